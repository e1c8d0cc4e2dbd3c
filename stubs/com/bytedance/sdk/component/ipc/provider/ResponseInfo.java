// Stand-in for the ad SDK's event-log core (not published): what the host's network hook reports: a status code.
package com.bytedance.sdk.component.ipc.provider;

public class ResponseInfo {
    private final int code;

    public ResponseInfo(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
