/*
 * Holds a pager's current page index as an immutable value key for StateStore, where equal indices
 * mean equal states.
 */
package app.ui.state;

import text.TextUtil;

public final class PagerState implements StateStore.StateKey {
    public final int currentPageIndex;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagerState)) {
            return false;
        }
        return currentPageIndex == ((PagerState) obj).currentPageIndex;
    }

    public final int hashCode() {
        // The index serves as its own hash, so page 3 hashes to 3.
        return currentPageIndex;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PagerState(currentPageIndex=");
        return TextUtil.appendWithSuffix(sb, currentPageIndex, ')');
    }

    public PagerState(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
}
