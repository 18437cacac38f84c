// Stand-in for ButterKnife's DebouncingOnClickListener under its obfuscated name: subclasses
// implement a(view), which is doClick.
package D1;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public abstract class b_2 extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public final void doClick(View view) {
        a(view);
    }
}
