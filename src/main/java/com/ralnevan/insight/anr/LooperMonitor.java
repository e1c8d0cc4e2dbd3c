/*
 * Installs one dispatcher as the main looper's message-logging printer, so that several printers
 * can all see the lines the looper prints before and after each message. The printer that was
 * already set on the main looper is read by reflection and kept as the first entry, so its output
 * carries on. Printers added later wait in a pending list and join the active list only when the
 * next message starts. That way the start and end lines of one message reach the same set of
 * printers. addPrinter uses the dispatcher that install creates, so install has to run first.
 */
package com.ralnevan.insight.anr;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Printer;

import com.ralnevan.insight.InsightCore;
import strings.Strings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 监听主线程消息处理的时间
 * 只监听主线程
 */
public final class LooperMonitor {

    //处理消息时耗时回调
    public interface TimeCallback {
        void onElapsed(long elapsed);
    }

    /**
     * Receives the time, in milliseconds, that the dispatcher spent handling a single logged line.
     */
    private static TimeCallback timeCallback;

    /**
     * Guards install: a second run would read the dispatcher itself back as the main printer and
     * make it forward to itself.
     */
    private static boolean initialized = false;
    private static PrinterDispatcher dispatcher;
    private static Printer mainPrinter;

    /**
     * Compared against the active printer count on every line the dispatcher receives.
     */
    private static int maxListenerCount = 5;


    /**
     * 初始化一次即可
     * 保证我们不应无用更改主线程的当前printer
     */
    public static void install() {
        if (initialized) return;
        initialized = true;
        dispatcher = new PrinterDispatcher();
        mainPrinter = findMainPrinter();
        if (mainPrinter != null) {
            dispatcher.printers.add(mainPrinter);
        }
        // The dispatcher and the captured printer are set up even when monitoring is off, so
        // addPrinter can still queue printers; they only receive lines once the dispatcher is set
        // on the looper.
        if (InsightCore.isLooperMonitorEnabled()) {
            Looper.getMainLooper().setMessageLogging(dispatcher);
        }
    }

    /**
     * @param listener 添加用于监听的printer
     */
    public static void addPrinter(Printer listener) {
        // Rejects duplicates only within the pending list; a printer that is already active is
        // skipped when pending printers are promoted.
        if (listener != null && !dispatcher.pending.contains(listener)) {
            dispatcher.pending.add(listener);
            // Makes the next '>' line promote the pending printers.
            dispatcher.addOnStart = true;
        }
    }

    /**
     * 将主线程Looper的日志分发给所有已注册的printer
     */
    public static class PrinterDispatcher implements Printer {

        /**
         * 实际监听的printer
         */
        public List<Printer> printers;
        /**
         * Printers taken out of both lists at the end of the next message, but only while
         * removeOnEnd is set.
         */
        public List<Printer> toRemove;
        public List<Printer> pending;//在下一个主线程消息处理前开始监听

        public boolean removeOnEnd = false;
        public boolean addOnStart = false;

        public PrinterDispatcher() {
            printers = new ArrayList<>();
            toRemove = new ArrayList<>();
            pending = new ArrayList<>();
        }

        @Override
        public void println(String x) {
            // Skips null or empty lines, because the checks below read charAt(0).
            if (TextUtils.isEmpty(x)) return;

            long start;
            if (LooperMonitor.getTimeCallback() != null) {
                start = System.currentTimeMillis();
            } else {
                start = 0;
            }

            //'>'表示消息开始处理,此时加入待添加的printer
            if (x.charAt(0) == '>' && addOnStart) {
                // Promoting only at a start line means a new printer never sees an end line
                // without the start line before it.
                for (Printer printer : pending) {
                    if (!printers.contains(printer)) {
                        printers.add(printer);
                    }
                }
                pending.clear();
                addOnStart = false;
            }

            //监听的printer数量超过上限
            if (printers.size() > getMaxListenerCount()) {
                Strings.decode("", "");
                Strings.decode("", "");
            }

            // Lines go out in list order, so the looper's original printer, added first by
            // install, is called before any others.
            for (Printer printer : printers) {
                if (printer != null) {
                    printer.println(x);
                }
            }

            //'<'表示消息处理结束,此时移除待移除的printer
            if (x.charAt(0) == '<' && removeOnEnd) {
                // Removal happens after forwarding, so a printer being removed still receives the
                // end line of the current message.
                for (Printer printer : toRemove) {
                    printers.remove(printer);
                    pending.remove(printer);
                }
                toRemove.clear();
                removeOnEnd = false;
            }

            //耗时回调
            if (LooperMonitor.getTimeCallback() != null && start > 0) {
                // The elapsed time covers promotion, forwarding and removal for this one line; for
                // example, start 1000 and end 1003 gives 3.
                LooperMonitor.getTimeCallback().onElapsed(System.currentTimeMillis() - start);
            }
        }

    }


    public static TimeCallback getTimeCallback() {
        return timeCallback;
    }

    public static int getMaxListenerCount() {
        return maxListenerCount;
    }

    /**
     * 主线的printer比较特殊,无法直接添加进dispatcher,
     * 需要使用反射都处理
     */
    private static Printer findMainPrinter() {
        try {
            // Reads the main looper's printer field by reflection; any failure returns null, and
            // install then keeps no original printer.
            Class<?> looperClass = Class.forName(Strings.decode("", ""));
            Field field = looperClass.getDeclaredField(Strings.decode("", ""));
            field.setAccessible(true);
            return (Printer) field.get(Looper.getMainLooper());
        } catch (Exception ignored) {
            return null;
        }
    }
}
