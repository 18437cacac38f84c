/*
 * Groups a feature check that always reports disabled, a success continuation that ignores its
 * input and returns an already completed Task with a null result, a two-string concatenation
 * helper, and a Long validator chosen by mode.
 */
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
        return false;
    }

    public ConfigUpdateContinuation(int mode) {
        this.mode = mode;
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(null);
    }

    @Override
    public final boolean valid(Object obj) {
        Long value = (Long) obj;
        // Mode 1 rejects zero and needs a positive value. Every other mode accepts zero and above.
        switch (this.mode) {
            case 0:
                return value >= 0;
            case 1:
                return value > 0;
            case 2:
                return value >= 0;
            default:
                return value >= 0;
        }
    }
}
