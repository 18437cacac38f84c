/*
 * Handles the yes-or-no answer of a Health Connect permission check. A grant goes straight to the
 * callback. A denial increments util.deniedCount, then either starts the permission request again
 * or opens the Health Connect settings screen, and parks the callback in util.pendingCallback so
 * the launcher's result can answer it later. If the launch throws, the callback gets false at
 * once.
 */
package app.healthconnect;

import android.content.Intent;

import androidx.health.connect.client.HealthConnectClient;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;

public final class PermissionResultCallback implements Function1 {
    public final Function1 callback;
    public final HealthConnectUtil util;
    public final CoroutineScope scope;

    public PermissionResultCallback(HealthConnectUtil util, CoroutineScope scope, Function1 callback) {
        this.util = util;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object granted) {
        // Unboxing the argument means a null answer throws here rather than counting as a denial.
        if (!(Boolean) granted) {
            // The count persists between calls, and ToggleCallback resets it to 0 on a grant; the
            // first denial gives 1 and asks again, the second gives 2 and opens settings.
            int count = util.deniedCount + 1;
            util.deniedCount = count;
            // after more than one denial the intent is launched instead of asking again
            if (count > 1) {
                Object result;
                try {
                    util.settingsLauncher.launch(new Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS));
                    // The callback is stored only after launch returns, so a throwing launch never
                    // leaves a stale pending callback behind.
                    util.pendingCallback = callback;
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    callback.invoke(Boolean.FALSE);
                }
            } else {
                Object result;
                try {
                    util.permissionLauncher.launch(util.permissions);
                    util.pendingCallback = callback;
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        } else {
            callback.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
