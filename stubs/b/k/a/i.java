// Stand-in for the support FragmentManager under an obfuscated name, as o.s() hands it out: it
// wraps the activity's FragmentManager, and a() is beginTransaction.
package b.k.a;

import androidx.fragment.app.FragmentManager;

public class i {
    public final FragmentManager manager;

    public i(FragmentManager manager) {
        this.manager = manager;
    }

    public B a() {
        return new B(manager.beginTransaction());
    }
}
