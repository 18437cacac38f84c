// Stand-in for the support FragmentTransaction under its obfuscated name, as MainActivity calls
// it: a(containerId, fragment) is replace, a() commit.
package b.k.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class B {
    private final FragmentTransaction transaction;

    public B(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public B a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int a() {
        return transaction.commit();
    }
}
