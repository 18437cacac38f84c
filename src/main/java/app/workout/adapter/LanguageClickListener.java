/*
 * Moves the language selection to the clicked row. Clicking a different row stores its position in
 * the adapter's selectedIndex and calls notifyDataSetChanged, so the old check image is replaced
 * and the new one drawn. Clicking the row that is already selected does nothing.
 */
package app.workout.adapter;

import android.view.View;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Language;

public final class LanguageClickListener implements android.view.View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;
    public final Language language;

    public LanguageClickListener(LanguageAdapter adapter, int position, Language language) {
        this.adapter = adapter;
        this.position = position;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        if (position != adapter.selectedIndex) {
            adapter.selectedIndex = position;
            language.getCode();
            adapter.notifyDataSetChanged();
        }
    }
}
