package zc;

/**
 * Host of the unlock gate: told to close when the user leaves the locked plan.
 */
public interface AdGateCallback {
    /**
     * The user closed the gate without unlocking; the host closes too.
     */
    void closeActivity();
}
