/*
 * Runs exposure tasks on one lazily started background HandlerThread. post starts the thread if
 * needed and queues each task as a delayed message whose what is the task id. handleMessage runs
 * the task's check or recheck, then either drops it from ExposureTracker or queues it again. The
 * thread and handler are static and shared by all callers. cancel only removes pending messages
 * and leaves the task registered in the tracker.
 */
package com.bytedance.sdk.openadsdk.exposure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.component.utils.Logger2;
import strings.Strings;

/**
 * Lazily initializes a background thread/handler pipeline and dispatches exposure tasks.
 * <p>
 * 延迟初始化后台线程与 Handler，并派发曝光任务的消息队列。
 */
public class ExposureHandler {
    private static HandlerThread handlerThread;
    private static MessageHandler handler;


    public static void post(ExposureTask task) {
        if (task == null) {
            return;
        }

        ensureThread();
        // Stays null if starting the thread threw, in which case the task is dropped without
        // notice.
        if (handler != null) {
            handler.enqueue(task);
        }
    }

    public static void cancel(ExposureTask task) {
        if (task == null) {
            return;
        }
        if (handler != null) {
            try {
                int what = task.getId();
                // Messages are keyed by task id, so this removes every pending run of that task.
                if (handler.hasMessages(what)) {
                    handler.removeMessages(what);
                }
            } catch (Exception e) {

            }
        }
    }

    public static void ensureThread() {
        if (handler != null) {
            return;
        }

        try {
            Thread th = handlerThread;
            // Checked again inside the lock so two racing threads start only one thread; a thread
            // that has died is replaced along with its handler.
            if (th == null || !th.isAlive()) {
                synchronized (ExposureHandler.class) {
                    th = handlerThread;
                    if (th == null || !th.isAlive()) {
                        handlerThread = new HandlerThread(
                                Strings.decode("", ""));
                        handlerThread.start();
                        // getLooper blocks until the new thread has prepared its looper, so the
                        // handler is bound to a running queue.
                        handler = new MessageHandler(handlerThread.getLooper());
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.e(Strings.decode("", ""), e.getMessage());
        }
    }

    public static void prepare() {

    }

    public static class MessageHandler extends Handler {

        public MessageHandler(Looper l) {
            super(l);
        }

        public void enqueue(ExposureTask task) {
            if (task == null) {
                return;
            }
            int what = task.getId();
            // At most one pending message per task id: a second post before the first runs is
            // ignored, and its delay is not applied.
            if (!hasMessages(what)) {
                Message msg = Message.obtain();
                msg.what = what;
                msg.obj = task;
                Handler h = this;
                h.sendMessageDelayed(msg, task.getDelay());
            }
        }

        @Override
        public void handleMessage(Message msg) {
            ExposureTask task = (ExposureTask) msg.obj;
            if (task == null) return;
            int act = task.getAction();
            if (act == 1) {
                task.check();
            } else if (act == 2) {
                task.recheck();
            } else {
                // Any other action ends tracking for this task.
                ExposureTracker.remove(task.getId());
                return;
            }
            if (task.isFinished()) {
                ExposureTracker.remove(task.getId());
            } else if (task.shouldRepeat()) {
                // The message being handled has already left the queue, so the hasMessages check
                // in enqueue passes unless the task was posted again meanwhile.
                this.enqueue(task);
            }
        }
    }
}
