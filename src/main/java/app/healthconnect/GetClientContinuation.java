package app.healthconnect;

@O9.e_2(c = "telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil", f = "HealthConnectUtil.kt", l = 73, m = "getClient")
public final class GetClientContinuation extends O9.c_2 {
    public Object result;
    public int label;
    public final HealthConnectUtil owner;

    public GetClientContinuation(HealthConnectUtil util, O9.c_2 continuation) {
        super(continuation);
        this.owner = util;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so getClient continues from the saved label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return HealthConnectUtil.getClient(this.owner, null, this);
    }
}
