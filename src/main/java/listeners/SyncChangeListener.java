/*
 * Preference change listener whose behaviour is chosen by kind. Only kind 9 acts, and every kind
 * accepts the change. For kind 9 the target must be a SettingFragment, and the permission request
 * goes through its host activity.
 */
package listeners;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.settings.SettingFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.settings.SettingsActivity;

/**
 * Change handler of a settings switch; kind 9 is the Health Connect sync switch of SettingFragment:
 * turning it on asks Health Connect for its permissions, and the answer arrives in the host's
 * healthConnectState. The new value is always stored.
 */
public final class SyncChangeListener implements Preference.OnPreferenceChangeListener {
    public final Object target;
    public final int kind;

    public SyncChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (kind) {
            case 9:
                // The target is cast to SettingFragment only in this case; getActivity can be null
                // for a detached fragment, and the instanceof check below then skips the request.
                FragmentActivity activity = ((SettingFragment) target).getActivity();
                // Turning the switch off asks nothing, and neither does turning it on under a host
                // that is not a SettingsActivity.
                if (Boolean.TRUE.equals(newValue) && activity instanceof SettingsActivity) {
                    ((SettingsActivity) activity).requestHealthConnect();
                }
                break;
        }
        // true is returned before Health Connect answers, since the request is asynchronous and
        // its result reaches the host later.
        return true;
    }
}
