package app.healthconnect;

import I9.C_2;
import I9.o_2;

import V9.p_2;

import android.content.Context;
import android.content.Intent;

import ga.D_2;

@O9.e_2(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil$getClient$2", f = "HealthConnectUtil.kt", l = {}, m = "invokeSuspend")
public final class StartActivityAction extends O9.h_2 implements p_2 {
    public final Context context;
    public final Intent intent;

    public StartActivityAction(Context context, Intent intent, M9.d_2<? super StartActivityAction> continuation) {
        super(2, (M9.d_2) continuation);
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final M9.d_2<C_2> create(Object obj, M9.d_2<?> continuation) {
        // Each create builds a new instance with the same context and intent; the scope argument
        // is not used.
        return (M9.d_2<C_2>) (M9.d_2) new StartActivityAction(this.context, this.intent, (M9.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StartActivityAction) (Object) create((D_2) obj, (M9.d_2) continuation)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N9.a_2 coroutineSuspended = N9.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // An exception from startActivity propagates to whoever runs the coroutine.
        this.context.startActivity(this.intent);
        return C_2.a;
    }
}
