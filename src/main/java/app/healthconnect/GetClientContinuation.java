/*
 * Keeps the state of a suspended HealthConnectUtil.getClient call and resumes it: invokeSuspend
 * stores the value in result, sets the sign bit of label to mark a resume as Kotlin continuations
 * do, and calls getClient again with this continuation.
 */
package app.healthconnect;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil", f = "HealthConnectUtil.kt", l = 73, m = "getClient")
public final class GetClientContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HealthConnectUtil owner;

    public GetClientContinuation(HealthConnectUtil util, ContinuationImpl continuation) {
        super(continuation);
        this.owner = util;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtil.getClient(this.owner, null, this);
    }
}
