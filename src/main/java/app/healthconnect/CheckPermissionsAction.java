package app.healthconnect;

import I9.C_2;
import I9.o_2;

import V9.l_2;
import V9.p_2;

import androidx.appcompat.app.AppCompatActivity;

import ga.D_2;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;

@O9.e_2(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil$checkPermissionsOrRequest$1", f = "HealthConnectUtil.kt", l = {}, m = "invokeSuspend")
public final class CheckPermissionsAction extends O9.h_2 implements p_2 {
    public Object L$0;
    public final AppCompatActivity activity;
    public final l_2<Boolean, C_2> callback;
    public final HealthConnectUtil owner;

    public CheckPermissionsAction(HealthConnectUtil util, AppCompatActivity appCompatActivity, l_2 callback, M9.d_2 continuation) {
        super(2, continuation);
        this.owner = util;
        this.activity = appCompatActivity;
        this.callback = callback;
    }

    @Override
    public final M9.d_2<C_2> create(Object obj, M9.d_2<?> continuation) {
        CheckPermissionsAction checkPermissionsAction = new CheckPermissionsAction(this.owner, this.activity, this.callback, continuation);
        // L$0 keeps the scope passed to create; invokeSuspend reads it back as D_2.
        checkPermissionsAction.L$0 = obj;
        return (M9.d_2<C_2>) (M9.d_2) checkPermissionsAction;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CheckPermissionsAction) (Object) create((D_2) obj, (M9.d_2) continuation)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        N9.a_2 coroutineSuspended = N9.a_2.COROUTINE_SUSPENDED;
        o_2.b(obj);
        // The body has no suspension point; it makes one call and completes with C_2.a.
        this.owner.checkPermissions(this.activity, new PermissionResultCallback(this.owner, (D_2) this.L$0, this.callback));
        return C_2.a;
    }
}
