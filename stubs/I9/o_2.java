// Stand-in for kotlin.ResultKt under its obfuscated name, as app.healthconnect calls it: a(exception)
// is createFailure, b(result) is throwOnFailure.
package I9;

import kotlin.ResultKt;

public final class o_2 {
    private o_2() {
    }

    public static Object a(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
