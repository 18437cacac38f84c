// Stand-in for FragmentPagerAdapter under its obfuscated name, as DemoPagerAdapter extends it:
// c() is getCount, e(position) getPageTitle and m(position) getItem.
package androidx.fragment.app;

public abstract class E_2 extends FragmentPagerAdapter {
    public E_2(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    public CharSequence e(int position) {
        return null;
    }

    public abstract Fragment m(int position);

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return e(position);
    }

    @Override
    public final Fragment getItem(int position) {
        return m(position);
    }
}
