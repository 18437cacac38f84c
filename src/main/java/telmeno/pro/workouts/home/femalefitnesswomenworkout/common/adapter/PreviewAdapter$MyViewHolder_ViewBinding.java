/*
 * Implements ButterKnife's Unbinder for PreviewAdapter$MyViewHolder; the constructor looks up the
 * tv_name TextView in the row view, and unbind releases nothing.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class PreviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public PreviewAdapter$MyViewHolder_ViewBinding(PreviewAdapter$MyViewHolder holder, View view) {
        TextView exerciseName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mExerciseName'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }
}
