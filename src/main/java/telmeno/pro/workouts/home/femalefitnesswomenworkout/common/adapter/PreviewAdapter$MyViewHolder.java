/*
 * Declares a subclass of a_2 whose only constructor hands null to the superclass.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import X5.a_2;

class PreviewAdapter$MyViewHolder extends a_2 {
    protected PreviewAdapter$MyViewHolder() {
        super(null);
    }
}
