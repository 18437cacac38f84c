/*
 * Fills each view field of PreviewActivity from a given root view. The constructor looks up every
 * required id under that root and casts the result to the field's type, so ButterKnife.bind in
 * onCreate has filled all nine fields before any of them is used.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

public class PreviewActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is absent from the layout, and each cast throws if the view has
     * another type. The quoted field name is the text used in that error.
     */
    public PreviewActivity_ViewBinding(PreviewActivity previewActivity, View view) {
        previewActivity.mDemoRc = Utils.castView(Utils.findRequiredView(view, R.id.rc_demo, "field 'mDemoRc'"), R.id.rc_demo, "field 'mDemoRc'", RecyclerView.class);
        previewActivity.mBanner = Utils.castView(Utils.findRequiredView(view, R.id.img_banner, "field 'mBanner'"), R.id.img_banner, "field 'mBanner'", ImageView.class);
        previewActivity.mAppBarLayout = Utils.castView(Utils.findRequiredView(view, R.id.app_bar, "field 'mAppBarLayout'"), R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        previewActivity.mAdBanner = Utils.castView(Utils.findRequiredView(view, R.id.adView, "field 'mAdBanner'"), R.id.adView, "field 'mAdBanner'", AdView.class);
        previewActivity.mTotal = Utils.castView(Utils.findRequiredView(view, R.id.txt_exercise_count, "field 'mTotal'"), R.id.txt_exercise_count, "field 'mTotal'", TextView.class);
        previewActivity.mKcal = Utils.castView(Utils.findRequiredView(view, R.id.txt_kcal, "field 'mKcal'"), R.id.txt_kcal, "field 'mKcal'", TextView.class);
        previewActivity.mExecutionTime = Utils.castView(Utils.findRequiredView(view, R.id.txt_time_execution, "field 'mExecutionTime'"), R.id.txt_time_execution, "field 'mExecutionTime'", TextView.class);
        previewActivity.mPlanLevel = Utils.castView(Utils.findRequiredView(view, R.id.txt_level, "field 'mPlanLevel'"), R.id.txt_level, "field 'mPlanLevel'", TextView.class);
        previewActivity.mCbX2 = Utils.castView(Utils.findRequiredView(view, R.id.cb_x2, "field 'mCbX2'"), R.id.cb_x2, "field 'mCbX2'", CheckBox.class);
    }

    /**
     * Clears no fields, so the activity keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
