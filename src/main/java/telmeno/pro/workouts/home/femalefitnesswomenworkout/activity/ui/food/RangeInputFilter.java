package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter to ensure the entered numeric value falls within a defined range.
 */
public final class RangeInputFilter implements InputFilter {
    public final float min;
    public final float max;

    /**
     * Constructor for RangeInputFilter.
     *
     * @param max Maximum allowed float value.
     */
    public RangeInputFilter(String max) {
        // min is always 0. max must parse as a float, or the constructor throws
        // NumberFormatException.
        this.min = Float.parseFloat("0");
        this.max = Float.parseFloat(max);
    }

    /**
     * Filters the input to allow only values within the specified range.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // This builds the text as it would look after the edit. For example, dest "1." with
            // "5" typed at the end gives "1.5".
            float value = Float.parseFloat(dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()));
            // When max is not above min, the bounds are swapped. For example, max "-5" accepts -5
            // to 0, and max "0" accepts only 0.
            if (max > min) {
                if (value >= min && value <= max) {
                    return null;
                }
                return "";
            } else if (value >= max && value <= min) {
                return null;
            } else {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
