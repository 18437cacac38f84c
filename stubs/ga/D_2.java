// Stand-in for kotlinx.coroutines.CoroutineScope under its obfuscated name, the receiver of
// app.healthconnect's suspend lambdas.
package ga;

import kotlinx.coroutines.CoroutineScope;

public interface D_2 extends CoroutineScope {
}
