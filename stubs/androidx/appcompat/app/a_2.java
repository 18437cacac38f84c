// Stand-in for ActionBar under its obfuscated name, as SelectAdapter calls it: it wraps the
// activity's action bar, and s(title) is setTitle.
package androidx.appcompat.app;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void s(CharSequence title) {
        actionBar.setTitle(title);
    }
}
