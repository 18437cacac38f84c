// Stand-in for kotlin.coroutines.Continuation under its obfuscated name, as app.healthconnect's
// suspend lambdas take and return it.
package M9;

import kotlin.coroutines.Continuation;

public interface d_2<T> extends Continuation<T> {
}
