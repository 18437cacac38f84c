package app.healthconnect;

import androidx.lifecycle.Observer;
import androidx.preference.SwitchPreference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;

/**
 * kind selects the behaviour: 0 treats target as HealthConnectUtil, and any other value treats it
 * as a SwitchPreference. As an Observer it takes the same values from a LiveData.
 */
public final class ToggleCallback implements Function1, Observer<Boolean> {
    public final int kind;
    public final Object target;

    public ToggleCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        boolean granted = (Boolean) value;
        switch (this.kind) {
            case 0:
                HealthConnectUtil util = (HealthConnectUtil) this.target;
                if (granted) {
                    // A grant resets the denial count, so a later refusal asks again before using
                    // settingsLauncher.
                    util.deniedCount = 0;
                }
                Function1 pending = util.pendingCallback;
                if (pending != null) {
                    pending.invoke(granted);
                }
                // Cleared after delivery, so the pending callback runs at most once.
                util.pendingCallback = null;
                return Unit.INSTANCE;
            default:
                if (!granted) {
                    ((SwitchPreference) this.target).setChecked(false);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final void onChanged(Boolean value) {
        invoke(value);
    }
}
