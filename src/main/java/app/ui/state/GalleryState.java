/*
 * Holds a gallery's visible item index and scroll offset as an immutable value key for StateStore,
 * with equality and hash built from both numbers.
 */
package app.ui.state;

import text.TextUtil;

public final class GalleryState implements StateStore.StateKey {
    public final int visibleItemIndex;
    public final int scrollOffset;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryState)) {
            return false;
        }
        return visibleItemIndex == ((GalleryState) obj).visibleItemIndex && scrollOffset == ((GalleryState) obj).scrollOffset;
    }

    public final int hashCode() {
        // Index 2 with offset 5 hashes to 5 + 62 = 67; different pairs such as (1, 0) and (0, 31)
        // share a hash, but equals still tells them apart.
        return scrollOffset + (visibleItemIndex * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GalleryState(visibleItemIndex=");
        sb.append(visibleItemIndex);
        sb.append(", scrollOffset=");
        return TextUtil.appendWithSuffix(sb, scrollOffset, ')');
    }

    public GalleryState(int visibleItemIndex, int scrollOffset) {
        this.visibleItemIndex = visibleItemIndex;
        this.scrollOffset = scrollOffset;
    }
}
