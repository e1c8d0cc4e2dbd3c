// Stand-in for the ad SDK's event-log core (not published): how the upload of one batch of events went.
package com.bytedance.sdk.component.dispatch.thread;

public class BatchResponse {
    public final boolean success;
    public final int code;
    public final String message;
    /** The batch is dropped rather than kept for another try. */
    public final boolean cancelled;
    public final String extra;
    /** The number of tries the batch took. */
    public int attempts;

    public BatchResponse(boolean success, int code, String message, boolean cancelled, String extra) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.cancelled = cancelled;
        this.extra = extra;
    }
}
