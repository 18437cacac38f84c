/*
 * Fills HomeFragment's category section: a header, a title row and one row per category. Each row
 * has text, a derived total line, a plan progress bar, a lock icon and an image from the assets.
 * Context and the AppPreferences instance are captured in createItemViewHolder and used by every
 * later bind. A row click becomes an ActionClickListener of kind 0, which maps the holder back to
 * a category through the fragment and reports it to the fragment's listener.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.home.HomeFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

import java.util.ArrayList;

import app.db.queries.AppPreferences;
import image.CenteredImageOptions;
import image.ImageOptions;
import section.SectionAdapter;
import section.SectionConfig;

public final class HomeCategoryAdapter extends SectionAdapter {

    public final String title;
    /**
     * A raw list of CategoryObject entries, cast back on each read. ActionClickListener reads this
     * list directly to find the clicked category.
     */
    public final ArrayList categories;
    public final HomeFragment fragment;
    /**
     * context and dataStore stay null until the first item view is created, and bindItemViewHolder
     * depends on both.
     */
    public Context context;
    public AppPreferences dataStore;


    public HomeCategoryAdapter(String title, ArrayList<CategoryObject> categories, HomeFragment homeFragment) {
        super(createConfig());
        this.title = title;
        this.categories = categories;
        this.fragment = homeFragment;
    }

    private static SectionConfig createConfig() {
        SectionConfig.Builder builder = new SectionConfig.Builder();
        builder.itemLayoutId = 2131558631;
        builder.titleLayoutId = R.layout.item_section_title;
        builder.headerLayoutId = 2131558561;
        return new SectionConfig(builder);
    }

    @Override
    public final int getSectionItemCount() {
        return categories.size();
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createTitleViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(View view) {
        context = view.getContext();
        dataStore = AppPreferences.getInstance(context);
        return new HomeCategoryViewHolder(view);
    }

    /**
     * Hides the header row rather than binding it; GONE removes it from layout, so it leaves no
     * gap.
     */
    @Override
    public final void hideHeader(RecyclerView.ViewHolder viewHolder) {
        ((HeaderViewHolder) viewHolder).rootView.setVisibility(View.GONE);
    }

    @Override
    public final void bindTitleViewHolder(RecyclerView.ViewHolder viewHolder) {
        ((TitleViewHolder) viewHolder).titleView.setText(title);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeCategoryViewHolder categoryViewHolder = (HomeCategoryViewHolder) viewHolder;
        CategoryObject categoryObject = (CategoryObject) categories.get(position);
        ImageOptions options = new CenteredImageOptions();
        options.configure();
        categoryViewHolder.nameText.setText(categoryObject.name);
        categoryViewHolder.bodyText.setText(categoryObject.body);
        categoryViewHolder.levelText.setText("Level " + categoryObject.level);
        categoryViewHolder.focusText.setText(categoryObject.focus);
        // Only categories with total above 1 get a visible progress bar, whose max is total and
        // whose progress is the stored value for the category id. For example, total 28 gives "4 "
        // plus a string resource and a bar out of 28. Otherwise the bar is set INVISIBLE, which
        // keeps its space, and a text resource replaces the total line.
        if (categoryObject.total > 1) {
            categoryViewHolder.totalText.setText(categoryObject.total / 7 + " " + context.getString(2132018074));
            categoryViewHolder.progressBar.setMax(categoryObject.total);
            categoryViewHolder.progressBar.setProgress(dataStore.getPlanProgress(categoryObject.id));
            categoryViewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.progressBar.setVisibility(View.INVISIBLE);
            categoryViewHolder.totalText.setText(context.getText(2132017800));
        }

        // The lock icon is shown only when lock equals 2.
        if (categoryObject.lock == 2) {
            categoryViewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            categoryViewHolder.lockIcon.setVisibility(View.GONE);
        }

        Glide.with(context).load(Uri.parse("file:///android_asset/demo/" + categoryObject.image)).apply(options).into(categoryViewHolder.image);
        // The listener carries the holder rather than the bound position, so a click resolves
        // whatever position the row has at that moment.
        categoryViewHolder.clickArea.setOnClickListener(new ActionClickListener(0, this, categoryViewHolder));
    }

}
