// Stand-in for the crash SDK's ANR monitor thread: has the ANR manager check for an ANR every half second while it
// runs.
package com.ralnevan.insight.anr;

public class EventLogger {
    private static final long INTERVAL = 500L;
    private final AnrManager manager;
    private volatile boolean running = true;
    private final Thread thread;

    public EventLogger(AnrManager manager) {
        this.manager = manager;
        thread = new Thread(this::loop, "insight-anr");
        thread.setDaemon(true);
        thread.start();
    }

    private void loop() {
        while (running) {
            try {
                Thread.sleep(INTERVAL);
            } catch (InterruptedException e) {
                continue;
            }
            if (running) manager.forceCheck();
        }
    }

    /** Checks again at once. */
    public void resume() {
        thread.interrupt();
    }

    public void stop() {
        running = false;
        thread.interrupt();
    }
}
