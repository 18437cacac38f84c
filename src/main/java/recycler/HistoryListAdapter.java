/*
 * RecyclerView adapter that lays SectionAdapter objects end to end and maps each flat position to
 * a section and a row within it. Each lookup walks the sections in order and subtracts each one's
 * row count until the position falls inside one. A row count is the section's items plus one when
 * it has a title. A holder is created by the first section whose title or item layout matches the
 * view type, and it is bound by the section that owns the position.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import section.SectionAdapter;

/**
 * The history list: its sections one after another, each a title row and its item rows. The view
 * type of a row is its layout id, so rows of the same layout share holders across sections.
 */
public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * List order is display order; clearItems and addItem do not notify, so callers must call
     * notifyDataSetChanged after changing the list.
     */
    private final List<SectionAdapter> sections = new ArrayList<>();

    public void clearItems() {
        sections.clear();
    }

    public void addItem(SectionAdapter section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections) {
            count += rowsOf(section);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (SectionAdapter section : sections) {
            int rows = rowsOf(section);
            if (position < rows) {
                // Example: a section with a title and 2 items, then one with no title and 3 items.
                // Position 4 is past the first section's 3 rows, so 3 is subtracted and row 1 of
                // the second section gives its item layout.
                return section.hasTitle() && position == 0 ? section.config.titleLayoutId : section.config.itemLayoutId;
            }
            position -= rows;
        }
        // Reached only for a position at or beyond getItemCount.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id, so it is inflated directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // When sections share a layout id, the first matching section creates the holder, so
        // sections that share a layout must accept each other's holders.
        for (SectionAdapter section : sections) {
            if (section.hasTitle() && section.config.titleLayoutId == viewType) {
                return section.createTitleViewHolder(view);
            }
            if (section.config.itemLayoutId == viewType) {
                return section.createItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("no section has layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SectionAdapter section : sections) {
            int rows = rowsOf(section);
            if (position < rows) {
                if (section.hasTitle()) {
                    if (position == 0) {
                        section.bindTitleViewHolder(holder);
                        return;
                    }
                    // Removes the title row so item positions within the section start at 0.
                    position--;
                }
                section.bindItemViewHolder(holder, position);
                return;
            }
            position -= rows;
        }
    }

    /**
     * Title row plus items: a titled section with 2 items takes 3 rows, an untitled one with 0
     * items takes none.
     */
    private static int rowsOf(SectionAdapter section) {
        return section.getSectionItemCount() + (section.hasTitle() ? 1 : 0);
    }
}
