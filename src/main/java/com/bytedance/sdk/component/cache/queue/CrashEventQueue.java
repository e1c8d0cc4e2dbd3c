/*
 * Binds the shared queue logic to plain Request items, passing the policy and key queue through
 * along with a decoded tag used in this queue's report messages.
 */
package com.bytedance.sdk.component.cache.queue;

import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

import java.util.Queue;

import strings.StringDecoder;

public class CrashEventQueue extends AbstractEventQueue<Request> {
    public CrashEventQueue(RetryPolicy retryPolicy, Queue<String> queue) {
        super(retryPolicy, queue, StringDecoder.decode("gKaenag=", "1268638b4a0cbfe7b734ba64d0525784"));
    }
}
