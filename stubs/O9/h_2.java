// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda under its obfuscated name, as
// app.healthconnect's suspend lambdas over a D_2 (CoroutineScope) receiver extend it. A coroutine
// started from one calls create(receiver, completion) with kotlinx's scope and continuation; they are
// handed on as D_2 and d_2 to the lambda's own create.
package O9;

import M9.d_2;
import ga.D_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class h_2 extends SuspendLambda implements d_2<Object> {
    public h_2(int arity, d_2 completion) {
        super(arity, completion);
    }

    public abstract d_2<?> create(Object receiver, d_2<?> completion);

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation<Object> outer = (Continuation<Object>) completion;
        return (Continuation) create((D_2) scope::getCoroutineContext, new d_2<Object>() {
            @Override
            public CoroutineContext getContext() {
                return outer.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                outer.resumeWith(result);
            }
        });
    }
}
