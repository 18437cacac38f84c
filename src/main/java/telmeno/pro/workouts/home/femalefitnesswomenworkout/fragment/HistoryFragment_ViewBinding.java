/*
 * Binds HistoryFragment's view fields to the views of its inflated layout when ButterKnife.bind
 * runs in onCreateView. Each lookup is by id and checked against the field's type. A missing or
 * mismatched view throws with the field's name in the message, so either every field is set or
 * binding fails.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment target;

    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        // The quoted text only names the field in the error message; it does not change which view
        // is found.
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        target.mHistoryRc = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'mHistoryRc'", RecyclerView.class);
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'mMonth'", TextView.class);
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mDuration'", TextView.class);
        target.mCalories = Utils.findRequiredViewAsType(source, R.id.txt_calories, "field 'mCalories'", TextView.class);
        // The ids are looked up in the fragment layout, so txt_duration here is the totals view
        // and not the one in the list item layout.
        target.mLoadingPrg = Utils.findRequiredViewAsType(source, R.id.prg_loading, "field 'mLoadingPrg'", ProgressBar.class);
        target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdBanner'", AdView.class);
    }

    @Override
    public void unbind() {
    }
}
