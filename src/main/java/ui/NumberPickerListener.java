/*
 * Copies a NumberPicker's new value into a field on either the goal-setting activity or the
 * first-setup fragment, chosen by kind.
 */
package ui;

import android.widget.NumberPicker;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SetGoalActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.firstsetup.content.UserInfoSetupFragment;

public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    public final int kind;
    public final Object owner;

    public NumberPickerListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        switch (this.kind) {
            case 0:
                ((SetGoalActivity) this.owner).pickerValue = newVal;
                return;
            default:
                ((UserInfoSetupFragment) this.owner).setupData.pickerValue = newVal;
                return;
        }
    }
}
