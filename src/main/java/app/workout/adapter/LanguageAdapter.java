/*
 * Lists languages with a flag, a name and a check image. The row whose index equals selectedIndex
 * gets one check image, and the caller reads the choice back through getSelectedCode. The fields
 * are public and set from outside, and selectedIndex starts at 0 unless assigned. Row clicks go to
 * LanguageClickListener, which moves selectedIndex and redraws every row.
 */
package app.workout.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.language.LanguageFirstOpenActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Language;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {

    public ArrayList languages;
    public LanguageFirstOpenActivity activity;
    public int selectedIndex;

    /**
     * onCreateViewHolder assigns the views after construction, so a holder built any other way has
     * null views.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkView;
        public ImageView flagView;
        public TextView nameView;

        public LanguageViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns the code of the selected language, or an empty string when selectedIndex is -1 or
     * past the end of the list.
     */
    public final String getSelectedCode() {
        return this.selectedIndex != -1 && this.selectedIndex < languages.size() ? ((Language) languages.get(selectedIndex)).getCode() : "";
    }

    @Override
    public final int getItemCount() {
        return languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        final Language language = (Language) languages.get(position);
        holder.nameView.setText(language.getName());
        holder.flagView.setImageResource(language.getIdIcon());
        // When selectedIndex is in range, exactly one row shows the selected image and all others
        // show the other image.
        if (position == this.selectedIndex) {
            holder.checkView.setImageResource(2131231277);
        } else {
            holder.checkView.setImageResource(2131231291);
        }

        // The listener captures the bind-time position. This stays correct because every selection
        // change rebinds all rows.
        holder.itemView.setOnClickListener(new LanguageClickListener(this, position, language));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558616, parent, false);
        LanguageViewHolder holder = new LanguageViewHolder(itemView);
        holder.nameView = (TextView) itemView.findViewById(2131363065);
        holder.flagView = (ImageView) itemView.findViewById(2131362379);
        holder.checkView = (ImageView) itemView.findViewById(2131362376);
        return holder;
    }
}
