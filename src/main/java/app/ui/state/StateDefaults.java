/*
 * A marker type with no members; EMPTY is one shared anonymous instance.
 */
package app.ui.state;

public interface StateDefaults {
    public static final StateDefaults EMPTY = new StateDefaults() {
    };
}
