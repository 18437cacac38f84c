/*
 * Declares what a gallery layout needs from its host: placing, measuring and selecting child
 * views, reading the bound div, its items and its visible ids, asking for visible positions, pages
 * and counts, and scrolling to a position with a snap mode. The nested ScrollOffsets helper turns
 * an item alignment into the item's pixel offset inside its container.
 */
package app.div.layout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingContext;
import errors.UnhandledBranchException;
import items.GalleryItem;
import model.GalleryDiv;

import java.util.HashSet;

public interface DivItemCallbacks {
    void layoutChild(View child, int left, int top, int right, int bottom, boolean animated);

    void measureChild(View child, int widthMeasureSpec, int heightMeasureSpec, int parentLeft, int parentTop);

    void setChildSelected(View child, boolean selected);

    ViewBindingContext getBindingContext();

    GalleryItem getChildItem(int index);

    int getChildPosition(View view);

    GalleryDiv getDiv();

    HashSet getVisibleItemIds();

    RecyclerView.p_2 getLayoutManager();

    RecyclerView getView();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getCurrentPage();

    int getPageCount();

    int getVisibleItemCount();

    void scrollToPosition(int position, int offset, SnapMode snapMode);

    final class ScrollOffsets {
        // Offset of an item inside the container for the given alignment.
        public static final int calculateOffset(int containerSize, int itemSize, GalleryDiv.ItemAlignment alignment) {
            // END keeps the whole free space, CENTER halves it with integer division, and START
            // uses 0. For example, container 100 and item 40 give 60, 30 and 0. An item larger
            // than its container gives a negative offset: container 40 and item 100 give -60 for
            // END and -30 for CENTER.
            int offset = containerSize - itemSize;
            switch (alignment) {
                case START:
                    offset = 0;
                    break;
                case CENTER:
                    offset /= 2;
                    break;
                case END:
                    break;
                default:
                    // Any alignment constant other than the three handled here throws instead of
                    // returning an offset.
                    throw new UnhandledBranchException();
            }
            return offset;
        }
    }
}
