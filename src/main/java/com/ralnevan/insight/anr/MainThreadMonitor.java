/*
 * Watches main-thread message dispatch to record slow stretches and to sample the main thread's
 * stack before an ANR. start installs a MsgListener through LooperMonitor. Its dispatch-start and
 * dispatch-end callbacks update the current message and call onMessageEnd, which bumps seq and
 * pushes Records into a fixed-size RecordQueue when time gaps exceed slowMs. Separately, the
 * LooperThread created by the constructor runs sampleRunnable every 300 ms. If seq has not changed
 * for long enough, the runnable captures the main thread's stack into a SamplePool. getRecordsJson
 * reads the records back, oldest first.
 */
package com.ralnevan.insight.anr;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ralnevan.insight.runtime.CpuTimes;
import com.ralnevan.insight.runtime.LooperThread;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 用于监控消息处理，进而发现超时触发ANR前的主线程状态
 */
public class MainThreadMonitor {
    // feature : 监控超时阈值
    private static final int THRESHOLD_DEFAULT = 2;
    /**
     * Number of 300 ms ticks that must see an unchanged seq before a stack is captured.
     */
    private static int threshold = THRESHOLD_DEFAULT;
    /**
     * Unless force is passed, the constructor creates the sampler only when this is true.
     */
    public static boolean enabled = false;

    private MsgListener listener;
    private RecordQueue recordQueue;
    private SamplePool sampleQueue;
    // feature: 消息信息及状态
    private String currentTag;
    private String currentMessage;
    /**
     * Changes on every dispatch start and end. The sampler thread compares it between ticks, which
     * is why it is volatile.
     */
    private volatile int seq = 0;
    private int msgCount = 0;
    /**
     * True from onDispatchStart until onDispatchEnd. The sampler captures a stack only while it is
     * true.
     */
    private volatile boolean inBusy = false;
    private volatile boolean started = false;

    private int threadId = -1;

    // feature: 当前线程cpu耗时
    private long threadCpuStart = -1;
    // feature: 主线程处理消息阈值
    private int queueCapacity = 100;
    /**
     * Gap in ms above which onMessageEnd records an event. start replaces it with 300 through
     * initThresholds.
     */
    private int slowMs = 200;
    // feature: 任务开始时间，最近一次吞吐时间
    private long startTime = -1;
    /**
     * Time of the previous dispatch callback. It lets a long gap since the last callback be told
     * apart from a long run of short messages.
     */
    private long lastTime = -1;


    private final LooperThread sampler;


    public MainThreadMonitor(final int frequency) {
        this(frequency, false);
    }

    /**
     * With both force and enabled false, no sampler thread, pool or sampling exists. Otherwise the
     * thread starts and runs sampleRunnable first after 300 ms.
     */
    public MainThreadMonitor(final int frequency, boolean force) {
        if (!force && !enabled) {
            sampler = null;
            return;
        }
        sampler = new LooperThread(StringDecoder.decode("", ""));
        sampler.startLooper();
        sampleQueue = new SamplePool(300);
        sampler.postDelayed(sampleRunnable, 300);
    }

    /**
     * Returns 0 both for a negative thread id and when CpuTimes throws, so callers never see an
     * exception from here.
     */
    private static long threadCpuTime(int tid) {
        if (tid < 0) {
            return 0;
        }
        long cpuTime = 0;
        try {
            cpuTime = CpuTimes.getThreadCpuTime(tid);
        } catch (Throwable e) {
            //ignore
        }
        return cpuTime;
    }

    /**
     * Splits the message on decoded separators. It keeps split[1] as a suffix only when there are
     * exactly two parts, then trims the core text in two passes. Empty input gives a fixed decoded
     * string. A failure in the first pass returns the raw message or the prefix, and a failure in
     * the second pass returns the prefix.
     */
    public static String parseMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return StringDecoder.decode("", "");
        }
        String level;
        String prefix;
        String c;
        try {
            String[] split = message.split(StringDecoder.decode("", ""));
            level = "";
            if (split.length == 2) {
                level = split[1];
            }
            if (!message.contains(StringDecoder.decode("", "")) || !message.contains(StringDecoder.decode("", ""))) {
                prefix = message;
                c = message;
            } else {
                prefix = message.split(StringDecoder.decode("", ""))[0];
                try {
                    c = prefix + message.split(StringDecoder.decode("", ""))[1];
                } catch (Throwable e) {
                    return prefix;
                }
            }
        } catch (Throwable e) {
            return message;
        }

        try {
            if (c.contains(StringDecoder.decode("", ""))) {

                String[] split2 = c.split(StringDecoder.decode("", ""));
                if (split2.length > 1) {
                    c = split2[0];
                }
            }

            if (c.contains(StringDecoder.decode("", ""))
                    && c.contains(StringDecoder.decode("", ""))
                    && !c.endsWith(StringDecoder.decode("", ""))) {
                String[] split2 = c.split(StringDecoder.decode("", ""));
                if (split2.length > 1) {
                    c = split2[1];
                }
                c = c.replace(StringDecoder.decode("", ""), "");
            }
            // replace removes every space in c, not only the leading one.
            if (c.startsWith(" ")) {
                c = c.replace(" ", "");
            }
            return c + level;
        } catch (Throwable e) {
            // 解析失败时返回截取前的内容
        }
        return prefix;
    }

    private void recordEvent(int type, long currentTime, String tag) {
        recordEventWithCpu(type, currentTime, tag, true);
    }

    /**
     * costTime is the time since startTime, the start of the current window. When recordCpuTime is
     * true, cpuTime is the calling thread's CPU time since the previous baseline, and the baseline
     * moves forward. Otherwise cpuTime is -1 and the baseline stays, so the next CPU-timed record
     * absorbs that time. Example: startTime 1000 and currentTime 1450 give costTime 450.
     */
    private void recordEventWithCpu(int type, long currentTime, String tag, boolean recordCpuTime) {

        dispatched = true;
        Record record = recordQueue.obtain(type);

        record.costTime = currentTime - startTime;

        if (recordCpuTime) {
            long currentThreadCpuTime = SystemClock.currentThreadTimeMillis();
            record.cpuTime = currentThreadCpuTime - threadCpuStart;
            threadCpuStart = currentThreadCpuTime;
        } else {
            record.cpuTime = -1;
        }

        // feature: 从启动监控到过程中消息吞吐计数
        record.count = this.msgCount;
        record.message = tag;
        record.tag = currentTag;
        record.startTime = startTime;
        record.endTime = currentTime;
        record.cpuStart = lastTime;
        recordQueue.push(record);
        // feature: 消息吞吐记录完成后重置计数
        msgCount = 0;
        startTime = currentTime;
    }

    /**
     * Called at dispatch start (start true) and at dispatch end. On the first call it sets
     * startTime, lastTime, the thread id and the CPU baseline. Nothing is recorded until the
     * window since startTime exceeds slowMs.
     */
    private void onMessageEnd(boolean start, long currentTime) {
        // feature: 保证消息和采样顺序
        seq = ++seq & 0xFFFF;
        dispatched = false;

        if (startTime < 0) {
            startTime = currentTime;
        }
        if (lastTime < 0) {
            lastTime = currentTime;
        }

        if (threadId < 0) {
            threadId = android.os.Process.myTid();
            threadCpuStart = SystemClock.currentThreadTimeMillis();
        }


        if (currentTime - startTime > slowMs) {
            // A gap since the previous callback that also exceeds slowMs means the gap itself was
            // slow. At a start, that gap is idle time before this message; at an end, it is this
            // message's own run.
            if (currentTime - lastTime > slowMs) {
                if (start) {
                    StringDecoder.decode("", "");
                    if (msgCount == 0) {
                        recordEvent(POST_MESSAGE, currentTime, StringDecoder.decode("", ""));
                    } else {
                        // feature: 记录之前的消息
                        recordEvent(END_MESSAGE, lastTime, currentTag);
                        recordEventWithCpu(POST_MESSAGE, currentTime, StringDecoder.decode("", ""), false);
                    }
                } else {
                    if (msgCount == 0) {
                        recordEventWithCpu(BEGIN_MESSAGE, currentTime, currentMessage, true);
                    } else {
                        // feature:记录之前消息结束
                        recordEventWithCpu(END_MESSAGE, lastTime, currentTag, false);
                        recordEventWithCpu(BEGIN_MESSAGE, currentTime, currentMessage, true);
                    }
                }
            } else {
                // The window grew long through many short messages. Example: slowMs 300, startTime
                // 1000, lastTime 1250, end at 1400 gives a window of 400 but a gap of 150, so one
                // END_MESSAGE record with costTime 400 closes the batch.
                recordEvent(END_MESSAGE, currentTime, currentMessage);
            }
        }
        lastTime = currentTime;
    }

    //心跳通过sampler触发后进入到此sampleRunnable中
    private Runnable sampleRunnable = new Runnable() {
        // Shadows the outer lastTime. It holds when the previous tick finished.
        private long lastTime = 0;
        private int lastSample = -1;
        private int sameSampleCount = 0;
        private long sameSampleStart;
        // The sameSampleCount value at the last stack capture, so repeated captures within one
        // message are spaced out.
        private int samplestartTimeed = 0;

        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            //采样获取对象
            final StackSample sample = sampleQueue.obtain();
            // An unchanged seq means no dispatch started or ended since the previous tick.
            if (lastSample == seq) {
                sameSampleCount++;
            } else {
                //记录当前消息发生时间
                sameSampleCount = 0;
                samplestartTimeed = 0;
                sameSampleStart = currentTime;
            }

            lastSample = seq;
            //若一直处于同一消息，且已超时
            if (sameSampleCount > 0 && sameSampleCount - samplestartTimeed >= threshold) {
                if (lastTime != 0 && currentTime - sameSampleStart > 700) {
                    //若当前正在处理消息，记录当前Stacktrace
                    if (inBusy) {
                        sample.stackTrace = Looper.getMainLooper().getThread()
                                .getStackTrace();
                        samplestartTimeed = sameSampleCount;
                    }

                }
            }
            sample.stalled = inBusy;
            // cpuTime here is the scheduling delay: the time since the previous tick finished,
            // minus the 300 ms post delay. endTime is how long this tick took, not a timestamp.
            sample.cpuTime = currentTime - lastTime - 300;
            sample.startTime = currentTime;
            lastTime = SystemClock.uptimeMillis();
            sample.endTime = lastTime - currentTime;
            sample.count = seq;
            //300ms执行一次
            sampler.postDelayed(sampleRunnable, 300);
            sampleQueue.recycle(sample);
        }
    };

    private boolean dispatched = false;

    /**
     * Called from start before the RecordQueue is created, so the queue's capacity comes from
     * here.
     */
    private void initThresholds() {
        queueCapacity = 100;
        slowMs = 300;
    }

    //==================监控相关回调====================//

    public interface Listener {
    }

    public Listener callback = new Listener() {
    };

    /**
     * StackSamplePool 保存StackTrace相关信息的对象池
     */
    public static class SamplePool {
        /**
         * Ring of the most recent samples. Once full, recycle overwrites the oldest slot, resets
         * the evicted sample and keeps it as spare, so the next obtain reuses it instead of
         * allocating.
         */
        public final int capacity;
        public final List<StackSample> samples;
        private int cursor = 0;
        public StackSample spare;

        public SamplePool(int capacity) {
            this.capacity = capacity;
            samples = new ArrayList<>(capacity);
        }

        public StackSample obtain() {
            StackSample sample;
            if (spare != null) {
                sample = spare;
                spare = null;
            } else {
                sample = new StackSample();
            }
            return sample;
        }

        public void recycle(StackSample sample) {
            if (samples.size() < capacity) {
                samples.add(sample);
                cursor = samples.size();
            } else {
                // After the pool first fills, cursor equals capacity, so the modulo wraps it back
                // to 0.
                cursor = cursor % capacity;
                StackSample old = samples.set(cursor, sample);
                old.reset();
                spare = old;
                cursor++;
            }
        }
    }


    /**
     * 关键点采样相关信息
     */
    public static class StackSample {
        public boolean stalled;
        public long cpuTime;
        public long startTime;
        public long endTime;
        public int count;
        public StackTraceElement[] stackTrace;

        private StackSample() {
        }

        public void reset() {
            stackTrace = null;
            cpuTime = -1;
            startTime = -1;
            endTime = -1;
            count = -1;
        }
    }

    /**
     * 消息各阶段的时间点
     */
    public static class Times {
        public long startNanos;
        public long endNanos;
        public long midNanos;
        public long lateNanos;
        public long lastNanos;
    }

    public static class Record {
        public int type;
        public int count;
        public long costTime;
        public long cpuTime;
        public long cpuStart;
        public long startTime;
        public long endTime;
        public String message;
        public Times times;
        public String stackInfo;
        public String tag;


        /**
         * Keys are decoded strings and message passes through parseMessage. endTime - cpuStart is
         * the span from the callback time preceding the record to its end. A JSONException is
         * printed, and the partly filled object is still returned.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode("", ""), parseMessage(message));
                json.put(StringDecoder.decode("", ""), cpuTime);
                json.put(StringDecoder.decode("", ""), costTime);
                json.put(StringDecoder.decode("", ""), type);
                json.put(StringDecoder.decode("", ""), count);
                json.put(StringDecoder.decode("", ""), count);
                json.put(StringDecoder.decode("", ""), endTime - cpuStart);
                json.put(StringDecoder.decode("", ""), startTime);
                json.put(StringDecoder.decode("", ""), endTime);
                fillTimes(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * Nanosecond phase times are divided by 1,000,000 to get ms, then written as consecutive
         * differences. A flag tells the reader whether times was present.
         */
        private void fillTimes(JSONObject json) throws JSONException {
            json.put(StringDecoder.decode("", ""), stackInfo);
            json.put(StringDecoder.decode("", ""), stackInfo);
            json.put(StringDecoder.decode("", ""), times != null);
            if (times != null) {
                json.put(StringDecoder.decode("", ""), cpuStart - times.startNanos / 1000000L);
                json.put(StringDecoder.decode("", ""), times.endNanos / 1000000L - cpuStart);
                json.put(StringDecoder.decode("", ""), times.midNanos / 1000000L - times.endNanos / 1000000L);
                json.put(StringDecoder.decode("", ""), times.lateNanos / 1000000L - times.midNanos / 1000000L);
                json.put(StringDecoder.decode("", ""), times.lastNanos / 1000000L - times.lateNanos / 1000000L);
                json.put(StringDecoder.decode("", ""), endTime - times.lastNanos / 1000000L);
            }
        }

        /**
         * Clears the fields that identify a record before it is reused as spare. The timing fields
         * are overwritten by the next recordEventWithCpu anyway.
         */
        public void clear() {
            type = -1;
            count = -1;
            costTime = -1;
            message = null;
            stackInfo = null;
            times = null;
            tag = null;
        }
    }


    public static class RecordQueue {
        public List<Record> records = new ArrayList<>();
        public int capacity;
        public int cursor;

        public Record spare;

        public RecordQueue(int capacity) {
            this.capacity = capacity;
        }

        /**
         * Returns the spare record left by push when there is one, so a full queue allocates
         * nothing new.
         */
        public Record obtain(int type) {
            Record record;
            if (spare != null) {
                record = spare;
                record.type = type;
                spare = null;
            } else {
                record = new Record();
                record.type = type;
            }
            return record;
        }

        public List<Record> getRecords() {
            List<Record> copy = new ArrayList<>();
            // When full, cursor points at the oldest slot, one past the newest, so copying from
            // cursor to the end and then from 0 to cursor gives oldest first. Example with
            // capacity 3 after pushes A, B, C, D: the list is [D, B, C] and cursor is 1, so the
            // copy is B, C, D.
            if (records.size() == capacity) {
                //从cursor开始输出
                for (int i = cursor; i < records.size(); i++) {
                    copy.add(records.get(i));
                }
                //补齐前面的元素
                for (int i = 0; i < cursor; i++) {
                    copy.add(records.get(i));
                }
            } else {
                for (int i = 0; i < records.size(); i++) {
                    copy.add(records.get(i));
                }
            }
            return copy;
        }

        public void push(Record record) {
            if (records.size() < capacity) {
                records.add(record);
                cursor = records.size();
            } else {
                //覆盖cursor处的旧元素并回收
                cursor = cursor % capacity;
                Record remove = records.set(cursor, record);
                remove.clear();
                spare = remove;
                cursor++;
            }
        }
    }


    /**
     * Guarded by started, so later calls do nothing. Records can only be pushed after this,
     * because recordQueue is created here.
     */
    public void start() {
        if (started) {
            return;
        }

        started = true;
        // feature: 监控参数设置
        initThresholds();
        recordQueue = new RecordQueue(queueCapacity);

        listener = new MsgListener() {
            @Override
            public void onDispatchStart(String message) {
                // inBusy is set before onMessageEnd, so a sampler tick during this message sees it
                // as busy.
                inBusy = true; // isBusy
                currentMessage = message;
                super.onDispatchStart(message);
                onMessageEnd(true, MsgListener.time);
            }

            @Override
            public boolean mTimeout() {
                return true;
            }

            @Override
            public void onDispatchEnd(String message) {
                super.onDispatchEnd(message);
                // 消息处理个数
                msgCount++;
                // 消息处理相关信息更新
                onMessageEnd(false, MsgListener.time);
                // Moved only after onMessageEnd, so records written during the end callback see
                // the ending message as currentMessage and the previous one as currentTag.
                currentTag = currentMessage;
                currentMessage = StringDecoder.decode("", "");
                inBusy = false;
            }
        };
        LooperMonitor.install();
        LooperMonitor.addPrinter(listener);

        MessageQueueReflector.firstMessage(MessageQueueReflector.getMainQueue());

    }


    public void startAgain() {
        start();
    }

    //根据当前状态构建一条记录
    public Record buildRecord(long currentTime) {
        // Builds a snapshot of the state in progress without pushing it to the queue. Before the
        // first dispatch callback, threadId is -1, so threadCpuTime yields 0.
        Record record = new Record();
        record.message = currentMessage;
        record.tag = currentTag;
        // 距上一次消息的耗时
        record.costTime = currentTime - lastTime;
        // 当前线程cost
        record.cpuTime = threadCpuTime(threadId) - threadCpuStart;
        // msgCount计数
        record.count = msgCount;
        return record;
    }


    /**
     * index counts non-null records from 1, oldest first. Any exception, including one from a null
     * queue before start, returns what was built so far.
     */
    public JSONArray getRecordsJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            List<Record> copy = recordQueue.getRecords();
            if (copy == null) {
                return jsonArray;
            }
            int index = 0;
            for (Record record : copy) {
                if (record == null) {
                    continue;
                }
                index++;
                JSONObject json = record.toJson();
                json.put(StringDecoder.decode("", ""), index);
                jsonArray.put(json);
            }
        } catch (Throwable e) {

        }
        return jsonArray;
    }

    /**
     * Record type codes stored in Record.type and written out in its JSON.
     */
    private static final int POST_MESSAGE = 1;
    private static final int BEGIN_MESSAGE = 8;
    private static final int END_MESSAGE = 9;

}
