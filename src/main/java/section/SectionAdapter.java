/*
 * Base for one list section. Subclasses supply the item count and create and fill the holders. A
 * section has a title exactly when its config's title layout id is nonzero.
 */
package section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a sectioned list: an optional title row followed by getSectionItemCount() item
 * rows, each made from the layouts of its SectionConfig. recycler.HistoryListAdapter strings the
 * sections together.
 */
public abstract class SectionAdapter {
    public final SectionConfig config;

    public SectionAdapter(SectionConfig config) {
        this.config = config;
    }

    public boolean hasTitle() {
        // Android resource ids are never 0, so 0 means no title layout.
        return config.titleLayoutId != 0;
    }

    public abstract int getSectionItemCount();

    public abstract RecyclerView.ViewHolder createTitleViewHolder(View view);

    public abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    public abstract void bindTitleViewHolder(RecyclerView.ViewHolder viewHolder);

    /**
     * position counts item rows only, from 0; HistoryListAdapter has already removed the title
     * row.
     */
    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
