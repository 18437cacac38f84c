/*
 * Starts an activity as a Kotlin coroutine body that takes two parameters: create copies the
 * context and intent with a new continuation, invoke builds that copy and runs it, and
 * invokeSuspend calls context.startActivity once and completes with Unit.
 */
package app.healthconnect;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil$getClient$2", f = "HealthConnectUtil.kt", l = {}, m = "invokeSuspend")
public final class StartActivityAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Intent intent;

    public StartActivityAction(Context context, Intent intent, Continuation<? super StartActivityAction> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        // Unlike CheckPermissionsAction, the scope argument is dropped, since the body never reads
        // it.
        return (Continuation<Unit>) (Continuation) new StartActivityAction(this.context, this.intent, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartActivityAction) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any exception from startActivity is not caught here and fails the coroutine that runs
        // this body.
        this.context.startActivity(this.intent);
        return Unit.INSTANCE;
    }
}
