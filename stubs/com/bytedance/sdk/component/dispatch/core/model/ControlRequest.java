// Stand-in for the ad SDK's event-log core (not published): a message in the dispatch thread's queue that carries no
// event but tells the thread which stored events to read next (its action).
package com.bytedance.sdk.component.dispatch.core.model;

import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;

import org.json.JSONObject;

public class ControlRequest extends JsonRecord {
    private int action;

    public ControlRequest() {
        super(null, new JSONObject());
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
