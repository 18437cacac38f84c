// Stand-in for kotlin.Result under its obfuscated name, as app.healthconnect calls it: a(result) is
// exceptionOrNull, the exception a failed result holds, or null.
package I9;

import kotlin.Result;

public final class n_2 {
    private n_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
