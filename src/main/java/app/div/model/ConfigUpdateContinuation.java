package app.div.model;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import flags.FeatureToggle;
import validation.ValueValidator;

public final class ConfigUpdateContinuation implements ValueValidator, SuccessContinuation, FeatureToggle {
    public final int mode;

    @Override
    public final boolean isEnabled() {
        // This toggle always reports off.
        return false;
    }

    public ConfigUpdateContinuation(int i) {
        this.mode = i;
    }

    public static StringBuilder concat(String s, String s1) {
        return new StringBuilder().append(s).append(s1);
    }

    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 update = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The update is ignored and the task completes at once with a null result.
        return Tasks.forResult(null);
    }

    @Override
    public final boolean valid(Object obj) {
        Long j = (Long) obj;
        // Mode 1 rejects zero; all other modes accept it. A null value throws when it is unboxed.
        switch (this.mode) {
            case 0:
                return j >= 0;
            case 1:
                return j > 0;
            case 2:
                return j >= 0;
            default:
                return j >= 0;
        }
    }
}
