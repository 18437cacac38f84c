// Stand-in for kotlin.jvm.functions.Function2 under its obfuscated name, as app.healthconnect's
// suspend lambdas implement it: invoke(receiver, continuation).
package V9;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
}
