package touch;

/**
 * A row that reacts when ItemTouchHelper picks it up for a drag and when it lets it go.
 */
public interface ItemTouchViewHolder {
    /**
     * Called when the row is picked up for dragging.
     */
    void onItemSelected();

    /**
     * Called when the drag ends and the row is released.
     */
    void onItemClear();
}
