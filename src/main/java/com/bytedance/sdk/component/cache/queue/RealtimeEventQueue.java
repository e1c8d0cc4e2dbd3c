/*
 * Binds the shared queue logic to plain Request items, passing the policy and key queue through
 * with a decoded tag for this queue's report messages.
 */
package com.bytedance.sdk.component.cache.queue;

import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

import java.util.Queue;

import strings.StringDecoder;

public class RealtimeEventQueue extends AbstractEventQueue<Request> {
    public RealtimeEventQueue(RetryPolicy retryPolicy, Queue<String> queue) {
        super(retryPolicy, queue, StringDecoder.decode("", ""));
    }
}
