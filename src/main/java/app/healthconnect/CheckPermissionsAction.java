/*
 * Runs a permission check as a Kotlin coroutine body that takes two parameters. create makes a
 * fresh copy carrying the same util, activity and callback, plus the new continuation and scope;
 * invoke builds that copy and runs invokeSuspend at once. invokeSuspend hands the activity to
 * util.checkPermissions together with a PermissionResultCallback built from util, the stored scope
 * and the callback, so the answer reaches the caller through that callback.
 */
package app.healthconnect;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;

@DebugMetadata(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil$checkPermissionsOrRequest$1", f = "HealthConnectUtil.kt", l = {}, m = "invokeSuspend")
public final class CheckPermissionsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // The constructor leaves this null and only create fills it, so invokeSuspend should run on an
    // instance made through create or invoke.
    public Object scope;
    public final AppCompatActivity activity;
    public final Function1<Boolean, Unit> callback;
    public final HealthConnectUtil util;

    public CheckPermissionsAction(HealthConnectUtil util, AppCompatActivity activity, Function1 callback, Continuation continuation) {
        // The arity 2 matches the two arguments that Function2.invoke receives.
        super(2, continuation);
        this.util = util;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
        CheckPermissionsAction action = new CheckPermissionsAction(this.util, this.activity, this.callback, continuation);
        // The field keeps the scope passed to create; invokeSuspend reads it back as a CoroutineScope.
        action.scope = scope;
        return (Continuation<Unit>) (Continuation) action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckPermissionsAction) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any work is done if the value passed on resume is a failure.
        ResultKt.throwOnFailure(result);
        // The body has no suspension point; it makes one call and completes with Unit.
        this.util.checkPermissions(this.activity, new PermissionResultCallback(this.util, (CoroutineScope) this.scope, this.callback));
        return Unit.INSTANCE;
    }
}
