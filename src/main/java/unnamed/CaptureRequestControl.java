/*
 * Sends capture requests with the registered capture callbacks.
 */
package unnamed;

public class CaptureRequestControl {
    public final CaptureCallbackSet callbackSet;
    public final UseCaseThreads threads;
    /**
     * callbackSet holds callbacks attached to requests, and callbackList holds those registered by
     * the use-case side. The two have different types, so they cannot be swapped.
     */
    public final CallbackList callbackList;

    public CaptureRequestControl(CaptureCallbackSet callbackSet, UseCaseThreads threads, CallbackList callbackList) {
        this.callbackSet = callbackSet;
        this.threads = threads;
        this.callbackList = callbackList;
    }
}
