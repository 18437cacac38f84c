// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under its obfuscated name, as
// app.healthconnect's suspend lambdas read it: COROUTINE_SUSPENDED marks a body that suspends. Their
// bodies never suspend, so it is read and never returned.
package N9;

public enum a_2 {
    COROUTINE_SUSPENDED
}
