// Stand-in for the ad SDK's named task (not published): a Runnable with a name and a priority; higher runs first.
package com.bytedance.sdk.component.executor;

public abstract class NamedRunnable implements Runnable, Comparable<NamedRunnable> {
    private String name;
    private int priority = 5;

    public NamedRunnable(String name) {
        this.name = name;
    }

    public NamedRunnable(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(NamedRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
