// Stand-in for AppCompatActivity under its obfuscated name, as MainActivity calls it: a(toolbar) is
// setSupportActionBar, s() the support fragment manager (b.k.a.i).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

import b.k.a.i;

public class o extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public i s() {
        return new i(getSupportFragmentManager());
    }
}
