/*
 * Maps a direction code to the swipe flags this callback reports, passing the RecyclerView
 * straight to ItemTouchCallback.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeDirectionCallback extends ItemTouchCallback {
    public SwipeDirectionCallback(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public final int getSwipeFlags(int direction) {
        if (direction == 0) {
            return 1;
        }
        if (direction == 1) {
            return 3;
        }
        throw new IllegalArgumentException();
    }
}
