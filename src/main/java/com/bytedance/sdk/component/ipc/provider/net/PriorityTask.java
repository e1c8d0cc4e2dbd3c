/*
 * Gives each runnable task a priority (default 5) and a unique id made from a random UUID plus
 * nanoTime. Tasks are ordered so that larger priority values compare first.
 */
package com.bytedance.sdk.component.ipc.provider.net;

import strings.StringDecoder;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {

    private int priority = 5; 
    private String id;
    private String name;

    public PriorityTask(String tName) {
        this.id = UUID.randomUUID().toString() + StringDecoder.decode("", "") + String.valueOf(System.nanoTime());
        this.name = tName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }


    /**
     * Reverse order: comparing priority 5 with 1 returns -1, so in an ascending sort the 5 comes
     * ahead.
     */
    public int comparePriority(PriorityTask task1) {
        if (this.getPriority() < task1.getPriority()) {
            return 1;
        } else if (this.getPriority() > task1.getPriority()) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // Casts the argument, so comparing with anything that is not a PriorityTask throws
        // ClassCastException.
        return this.comparePriority((PriorityTask) o);
    }

}
