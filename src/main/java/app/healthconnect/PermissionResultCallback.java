package app.healthconnect;

import I9.C_2;
import I9.n_2;
import I9.o_2;

import V9.l_2;

import android.content.Intent;

import ga.D_2;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;

/**
 * Handles a permission check result: true passes straight through; false either asks again or,
 * after repeated denials, launches an intent.
 */
public final class PermissionResultCallback implements l_2 {
    public final l_2 callback;
    public final HealthConnectUtil owner;
    public final D_2 scope;

    public PermissionResultCallback(HealthConnectUtil util, D_2 scope, l_2 callback) {
        this.owner = util;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        final l_2 callback = this.callback;
        if (!((Boolean) obj).booleanValue()) {
            HealthConnectUtil util = this.owner;
            // deniedCount is kept on the owner, so it accumulates across checks until a grant
            // resets it.
            int count = util.deniedCount + 1;
            util.deniedCount = count;
            // after more than one denial the intent is launched instead of asking again
            if (count > 1) {
                Object result;
                try {
                    util.settingsLauncher.launch(new Intent(g0.a_2.b_2.b));
                    // pendingCallback is set only after the launch returns, so a throwing launch
                    // leaves it unchanged.
                    util.pendingCallback = callback;
                    result = C_2.a;
                } catch (Throwable th) {
                    result = o_2.a(th);
                }
                // A launch exception is captured rather than propagated and is reported to the
                // callback as false.
                Throwable failure = n_2.a(result);
                if (failure != null) {
                    callback.invoke(Boolean.FALSE);
                }
            } else {
                Object result;
                try {
                    util.permissionLauncher.launch(util.permissions);
                    util.pendingCallback = callback;
                    result = C_2.a;
                } catch (Throwable th2) {
                    result = o_2.a(th2);
                }
                Throwable failure = n_2.a(result);
                if (failure != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        } else {
            callback.invoke(Boolean.TRUE);
        }
        return C_2.a;
    }
}
