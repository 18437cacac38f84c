package app.ui.state;

import androidx.collection.ArrayMap;

/**
 * Pairs a key with its store; both fields are fixed at construction.
 */
public final class StateStore {
    public final long key;
    public final ArrayMap store;

    /**
     * Creates a new ArrayMap store of its own for this key.
     */
    public StateStore(long key) {
        this(key, new ArrayMap());
    }

    public static interface StateKey {
    }

    public StateStore(long key, ArrayMap store) {
        this.key = key;
        this.store = store;
    }
}
