/*
 * Gives each Context one shared TaskQueue. The constructor looks the context up in a static
 * WeakHashMap and reuses the queue it finds; otherwise it creates one with the value 5 and stores
 * it. enqueue then hands tasks to that queue. An entry can drop out once its context is no longer
 * strongly referenced elsewhere.
 */
package com.anythink.expressad.foundation.cache2;

import android.content.Context;

import java.util.WeakHashMap;

import strings.StringDecoder;

public class CacheManager {
    private static String logTag;
    private static WeakHashMap<Context, TaskQueue> instances;
    private Context context;
    private TaskQueue manager;

    static {
        logTag = StringDecoder.decode("", "");
        logTag = "";
        instances = new WeakHashMap<>();
    }

    private CacheManager(Context context) {
        this.context = context;
        if (instances.get(context) != null) {
            this.manager = instances.get(this.context);
            return;
        }
        TaskQueue taskQueue = new TaskQueue(this.context, 5);
        this.manager = taskQueue;
        instances.put(this.context, taskQueue);
    }

    private void enqueue(Task task) {
        this.manager.add(task);
    }
}
