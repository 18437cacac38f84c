// Stand-in for kotlin.coroutines.jvm.internal.DebugMetadata under its obfuscated name, as
// app.healthconnect's suspend lambdas carry it: the class c and method m they were compiled from, in
// file f at lines l.
package O9;

public @interface e_2 {
    String c();

    String f();

    int[] l();

    String m();
}
