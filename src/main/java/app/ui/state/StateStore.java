package app.ui.state;

/**
 * Pairs a key with its store; both fields are fixed at construction.
 */
public final class StateStore {
    public final long key;
    public final r.b_2 store;

    /**
     * Creates a new r.b_2 store of its own for this key.
     */
    public StateStore(long key) {
        this(key, new r.b_2());
    }

    public static interface StateKey {
    }

    public StateStore(long key, r.b_2 store) {
        this.key = key;
        this.store = store;
    }
}
