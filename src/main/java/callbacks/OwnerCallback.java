/*
 * owner is typed Object, so handlers must cast it to the screen class they need.
 */
package callbacks;

/**
 * Holds the screen that owns a list, so the list's handlers can open dialogs and screens from it.
 */
public class OwnerCallback {
    public final Object owner;

    public OwnerCallback(Object owner) {
        this.owner = owner;
    }
}
