// Stand-in for kotlin.Unit under its obfuscated name, as app.healthconnect calls it: a is the one
// Unit value.
package I9;

import kotlin.Unit;

public final class C_2 {
    public static final Unit a = Unit.INSTANCE;

    private C_2() {
    }
}
