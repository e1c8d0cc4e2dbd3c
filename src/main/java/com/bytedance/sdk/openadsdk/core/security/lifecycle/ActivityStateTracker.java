/*
 * Tracks whether the app is in the foreground or background from activity start and stop events,
 * and turns that state into a JSON string of flags and timings when a report is built. The
 * singleton is created from an Application. At creation it records the debuggable flag and one
 * permission check, and it reads existing activity records by reflection so that activities
 * started before callbacks were registered are counted. ActivityTracker feeds activityStarted and
 * activityStopped. buildStateJson reads the state and then resets the timing fields for the next
 * report.
 */
package com.bytedance.sdk.openadsdk.core.security.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.ArrayMap;

import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import strings.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStateTracker {

    private static volatile ActivityStateTracker instance;

    /**
     * Names of activities that have started and not yet stopped, taken from getLocalClassName.
     * There is one entry per class name, not per instance.
     */
    private final ArrayList<String> activities = new ArrayList<>();
    private final AtomicBoolean inBackground = new AtomicBoolean(false);

    /**
     * Starts at construction time, so the first foreground transition measures background time
     * from when the tracker was created.
     */
    private long backgroundSince = System.currentTimeMillis();
    private long foregroundSince = 0;
    private long backgroundDuration = 0;
    private String startedActivity = "";
    private String stoppedActivity = "";
    private String lastActivity = "";
    private boolean debuggable = false;
    private boolean hasPermission = false;

    public static ActivityStateTracker getInstance(Application application) {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                    instance.debuggable = isDebuggable(application);
                    // True only when checkPermission returns 0, which is
                    // PackageManager.PERMISSION_GRANTED.
                    instance.hasPermission = 0 ==
                            checkPermission(application.getApplicationContext(),
                                    StringDecoder.decode("", ""));
                    // Runs inside the lock, after the flags are set and before the instance can be
                    // returned.
                    instance.scanExistingActivities();
                }
            }
        }

        return instance;
    }

    private static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }

        ApplicationInfo appInfo = context.getApplicationInfo();

        return null != appInfo &&
                0 < ((appInfo.flags) & (ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * If the check throws, the fallback is granted below API level 23 (M), where runtime
     * permissions do not exist, and denied from M onward.
     */
    private static int checkPermission(Context context, String permission) {
        try {
            return context.checkPermission(permission, android.os.Process.myPid(),
                    android.os.Process.myUid());
        } catch (Throwable tr) {
        }

        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
    }

    public void activityStarted(Activity activity) {
        String activityName = activity.getLocalClassName();
        // A start while the list is empty means the app is coming to the foreground. For example,
        // backgroundSince 10000 and a start at 16000 give a backgroundDuration of 6000.
        if (activities.size() == 0) {
            startedActivity = activityName;
            foregroundSince = System.currentTimeMillis();
            backgroundDuration = System.currentTimeMillis() - backgroundSince;
            inBackground.set(false);
        }

        if (!activities.contains(activityName)) {
            activities.add(activityName);
        }

        // lastActivity is updated only when the name contains neither of the two decoded
        // substrings.
        if (!activityName.contains(StringDecoder.decode("", "")
        ) && !activityName.contains(StringDecoder.decode("", ""))) {
            lastActivity = activityName;
        }
    }

    public void activityStopped(Activity activity) {
        String activityName = activity.getLocalClassName();
        if (activities.contains(activityName)) {
            activities.remove(activityName);
        }

        // Stopping the last listed activity marks the start of background time and remembers which
        // activity was stopped.
        if (activities.size() == 0) {
            backgroundSince = System.currentTimeMillis();
            inBackground.set(true);
            stoppedActivity = activityName;
        }
    }

    // Collects the names of activities that already exist when the tracker is created.
    private void scanExistingActivities() {
        try {
            // Loads a class by a decoded name, calls its static no-argument method for an
            // instance, and reads an ArrayMap field of records from it. Any exception ends the
            // scan silently and keeps the names collected so far.
            Class<?> hostClass = Class.forName(StringDecoder.decode("", ""));
            Method instanceMethod = hostClass
                    .getDeclaredMethod(StringDecoder.decode("", ""));
            instanceMethod.setAccessible(true);

            Object hostInstance = instanceMethod.invoke(null);

            Field recordsField = hostClass.
                    getDeclaredField(StringDecoder.decode("", ""));
            recordsField.setAccessible(true);
            ArrayMap records = (ArrayMap) recordsField.get(hostInstance);
            if (null == records) {
                return;
            }

            int recordCount = records.size();
            if (recordCount > 0) {
                Class<?> recordClass = Class.forName(
                        StringDecoder.decode("", ""));
                Field stateField = recordClass
                        .getDeclaredField(StringDecoder.decode("", ""));
                stateField.setAccessible(true);
                Field activityField = recordClass
                        .getDeclaredField(StringDecoder.decode("", ""));
                activityField.setAccessible(true);

                for (int i = 0; i < recordCount; i++) {
                    Object record = records.valueAt(i);
                    boolean stateFlag = (Boolean) stateField.get(record);
                    // Only records whose boolean field is false add their activity's name.
                    if (!stateFlag) {
                        Activity activity = (Activity) activityField.get(record);
                        String activityName = activity.getLocalClassName();

                        if (!activities.contains(activityName)) {
                            activities.add(activityName);
                        }
                    }
                }
                // Reached only when the map has records. It sets background to true if none of
                // those records qualified.
                inBackground.set(activities.size() <= 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Flag bits: 0x1 when fewer than 500 ms have passed since reportTime. 0x2 when in the
     * background and the permission is held. In the foreground, after at least 5 s in the
     * background and less than 1 s in the foreground, it adds 0x4 if the activity stopped on going
     * to the background equals lastActivity, and 0x8 if it does not. For example, reportTime 200
     * ms ago, foreground for 300 ms after 6000 ms in the background, and both names "A" give 0x5.
     */
    public String buildStateJson(String activityName, long reportTime,
                                 int eventType) {
        long now = System.currentTimeMillis();
        // When foregroundSince is 0, because no start has occurred or a reset has happened, this
        // equals the current epoch millis, so the under-one-second test fails.
        long foregroundDuration = now - foregroundSince;
        long timeInterval = now - reportTime;

        int flag = timeInterval < 500 ? 0x0001 : 0;
        flag = inBackground.get() && hasPermission ? flag | 0x0002 : flag;

        if (!inBackground.get() && backgroundDuration >= 5 * 1e3 &&
                foregroundDuration < 1e3) {
            flag = stoppedActivity.equals(lastActivity) ? flag | 0x0004 : flag | 0x0008;
        }

        String stateJson = "";
        try {
            stateJson = new JSONObject()
                    .put(StringDecoder.decode("", ""), flag)
                    .put(StringDecoder.decode("", ""), activityName)
                    .put(StringDecoder.decode("", ""), backgroundDuration)
                    .put(StringDecoder.decode("", ""), eventType)
                    .put(StringDecoder.decode("", ""), foregroundDuration)
                    .put(StringDecoder.decode("", ""), timeInterval)
                    .put(StringDecoder.decode("", ""), inBackground)
                    .put(StringDecoder.decode("", ""), hasPermission)
                    .put(StringDecoder.decode("", ""), debuggable)
                    .put(StringDecoder.decode("", ""), activities.size())
                    .put(StringDecoder.decode("", ""), MultiProcessUtils.getProcessMode())
                    .toString();

        } catch (JSONException jsonException) {
        }

        // Resets after every call. Until the next foreground transition, backgroundDuration and
        // foregroundSince are 0, so a second report cannot set 0x4 or 0x8. backgroundSince
        // restarts at now even while in the foreground.
        startedActivity = "";
        backgroundDuration = 0;
        foregroundSince = 0;
        backgroundSince = System.currentTimeMillis();

        return stateJson;
    }
}
