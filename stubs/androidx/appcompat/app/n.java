// Stand-in for AlertDialog under its obfuscated name; MainActivity uses its Builder n.a_2:
// a(message) setMessage, a(text, listener) negative button, b(text, listener) positive button,
// c() show.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class n {
    private n() {
    }

    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }

        public a_2 a(CharSequence message) {
            setMessage(message);
            return this;
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            setNegativeButton(text, listener);
            return this;
        }

        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog c() {
            return show();
        }
    }
}
