/*
 * Fills a one-section list of explore categories from the caller's list, which is stored without a
 * copy. Each row shows the category's text fields, a derived total line, an optional lock icon and
 * an image from the assets. The context is captured in createItemViewHolder and reused by every
 * bind, so binding relies on an item view having been created first. Clicks go to an
 * ExploreClickListener built with kind 0, this adapter and the holder.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import image.CenteredImageOptions;
import image.ImageOptions;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ExploreDetailActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import section.SectionAdapter;
import section.SectionConfig;

import java.util.ArrayList;

public final class ExploreCategoryAdapter extends SectionAdapter {
    public final String title = "d";
    public final ArrayList<CategoryObject> categories;
    public final ExploreDetailActivity activity;
    /**
     * Set in createItemViewHolder and null until the first item view exists.
     */
    public Context context;

    public ExploreCategoryAdapter(ArrayList<CategoryObject> categories, ExploreDetailActivity activity) {
        super(createConfig());
        this.categories = categories;
        this.activity = activity;
    }

    // Only the item layout is configured for this section.
    private static SectionConfig createConfig() {
        SectionConfig.Builder builder = new SectionConfig.Builder();
        builder.itemLayoutId = 2131558770;
        return new SectionConfig(builder);
    }

    @Override
    public final int getSectionItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder createTitleViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(View view) {
        context = view.getContext();
        return new ExploreCategoryViewHolder(view);
    }

    @Override
    public final void bindTitleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ((TitleViewHolder) viewHolder).titleView.setText(title);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ExploreCategoryViewHolder categoryViewHolder = (ExploreCategoryViewHolder) viewHolder;
        CategoryObject categoryObject = categories.get(position);
        ImageOptions options = new CenteredImageOptions();
        options.configure();
        categoryViewHolder.nameText.setText(categoryObject.name);
        categoryViewHolder.bodyText.setText(categoryObject.body);
        categoryViewHolder.levelText.setText("Level " + categoryObject.level);
        categoryViewHolder.focusText.setText(categoryObject.focus);
        // When total is above 1, the line shows total / 7 (integer division) followed by a string
        // resource. For example, total 28 gives "4 " plus that string, and total 10 gives "1 ". A
        // total of 1 or less shows a different text resource instead.
        if (categoryObject.total > 1) {
            categoryViewHolder.totalText.setText(categoryObject.total / 7 + " " + context.getString(2132018074));
        } else {
            categoryViewHolder.totalText.setText(context.getText(2132017800));
        }
        // The lock icon appears only when lock is exactly 2. Any other value hides it with GONE,
        // so it takes no space.
        if (categoryObject.lock == 2) {
            categoryViewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.lockIcon.setVisibility(View.GONE);
        }
        Glide.with(context).load(Uri.parse("file:///android_asset/demo/" + categoryObject.image)).apply(options).into(categoryViewHolder.image);
        // Each bind sets a new listener, which replaces the holder's previous one, so a recycled
        // holder never keeps the listener from its old row.
        categoryViewHolder.clickArea.setOnClickListener(new ExploreClickListener(0, this, categoryViewHolder));
    }
}
