/*
 * Fills a RecyclerView with one row per NutritionObject in items. Each row shows the name, the
 * progress to one decimal and the unit, a stacked progress view given the whole object, and a
 * source line. Rows are inflated and their three views looked up once in onCreateViewHolder, then
 * reused and rebound by position. updateProgress changes one item in place and asks for just that
 * row to be rebound.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.ProgressStackedView;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.NutritionObject;

import java.util.ArrayList;

public class NutritionAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the adapter is attached, since the item count and binding read it
     * directly; an empty list shows no rows.
     */
    public ArrayList<NutritionObject> items;
    public Context context;

    /**
     * Sets the progress of one row and redraws only that row. An index at or past the list size is
     * ignored.
     */
    public void updateProgress(float progress, int position) {

        if (position < items.size()) {
            items.get(position).setProgress(progress);
            notifyItemChanged(position);
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final NutritionViewHolder holder = (NutritionViewHolder) viewHolder;
        final NutritionObject item = items.get(position);

        // Formats with the default locale, so name Protein, progress 12.345 and unit g read
        // "Protein 12.3 g", with a comma where that locale uses one.
        holder.titleText.setText(String.format("%s %.1f %s", item.getName(), item.getProgress(), item.getUnit()));
        holder.progressView.setNutritionData(item);

        // The label string is followed by a colon and a line break, so the source sits on its own
        // line.
        String source = context.getString(2132017846) + ":\n" + item.getSource();
        holder.sourceText.setText(source);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept from the parent so binding can fetch the label string; each new row refreshes it.
        context = viewGroup.getContext();
        View rowView = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131558623, viewGroup, false);
        NutritionViewHolder holderView = new NutritionViewHolder(rowView);
        holderView.titleText = rowView.findViewById(R.id.title_text);
        holderView.progressView = rowView.findViewById(R.id.progress_view);
        holderView.sourceText = rowView.findViewById(R.id.source_text);

        return holderView;
    }

    public class NutritionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ProgressStackedView progressView;
        public TextView sourceText;

        public NutritionViewHolder(View view) {
            super(view);
        }
    }
}
