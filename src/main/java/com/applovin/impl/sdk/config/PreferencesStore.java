/*
 * Reads and writes typed settings in Android SharedPreferences, either in a per-SDK-key file
 * opened by the constructor or in a second file shared through a lazily cached static handle.
 * Typed calls map a SettingKey2 to its name and class, then funnel into write for stores and
 * readTypedLogged for reads. Writes and removals end in commitEditor, which queues an apply on the
 * SDK task queue when on the main thread and commits synchronously elsewhere. The sdk used for
 * that queue is a static field, so the most recently constructed instance decides it for every
 * caller, including the static methods.
 */
package com.applovin.impl.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.AdResolver;

import java.util.Set;

import strings.Strings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreferencesStore
{

    // Per-instance file whose name ends with the SDK key, so different keys keep separate
    // settings.
    private final SharedPreferences preferences;
    // Static and overwritten by each constructor; commitEditor reads it, and while it is null
    // main-thread writes fall back to a plain apply.
    private static com.applovin.impl.sdk.Sdk sdk;
    // Cached on the first getContextPrefs call; later calls ignore the context they pass in.
    private static SharedPreferences contextPrefs;

    public PreferencesStore(com.applovin.impl.sdk.Sdk sdk)
    {
        String fileName = Strings.StringDecoder.decode("", "") + sdk.getSdkKey();
        preferences = Sdk.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
        PreferencesStore.sdk = sdk;
    }

    private static SharedPreferences getContextPrefs(Context context)
    {
        if (contextPrefs == null)
            contextPrefs = context.getSharedPreferences(Strings.StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        return contextPrefs;
    }

    public <T> void put(SettingKey2<T> key, @Nullable T value)
    {
        putTo(key, value, preferences);
    }

    @Nullable
    public <T> T get(SettingKey2<T> key, @Nullable T defaultValue)
    {
        return getFrom(key, defaultValue, preferences);
    }

    // The caller owns the editor: write only stages the change into it and never commits, so
    // nothing is persisted until the caller commits or applies it. The editor must be non-null,
    // because no preferences object is passed from which to open one.
    public <T> void putWithEditor(String key, @Nullable T value, SharedPreferences.Editor editor)
    {
        write(key, value, null, editor);
    }

    @Nullable
    public <T> T getFrom(SettingKey2<T> key, @Nullable T defaultValue, SharedPreferences preferences)
    {
        return readTyped(key.getName(), defaultValue, key.getType(), preferences);
    }

    @Nullable
    public static <T> T getFromContext(SettingKey2<T> key, @Nullable T defaultValue, Context context)
    {
        return readTyped(key.getName(), defaultValue, key.getType(), getContextPrefs(context));
    }

    public <T> void putTo(SettingKey2<T> key, @Nullable T value, SharedPreferences preferences)
    {
        putByKey(key.getName(), value, preferences);
    }

    public <T> void putByKey(String key, @Nullable T value, SharedPreferences preferences)
    {
        write(key, value, preferences, null);
    }

    // Removal goes through commitEditor, so on the main thread it may complete after this method
    // returns.
    public <T> void remove3(SettingKey2<T> key)
    {
        commitEditor(preferences.edit().remove(key.getName()));
    }

    @SuppressWarnings("unchecked")
    public static <T> void putToContext(SettingKey2<T> key, @Nullable T value, Context context)
    {
        write(key.getName(), value, getContextPrefs(context), null);
    }

    // Dispatches on the runtime class of value, not on any declared key type. A null value removes
    // the key, and an unsupported type is logged and skipped. A supplied editor is left
    // uncommitted in every case.
    public static <T> void write(String key, @Nullable T value, SharedPreferences preferences, SharedPreferences.Editor suppliedEditor)
    {
        boolean suppliedEditorProvided = suppliedEditor != null;
        SharedPreferences.Editor editor = suppliedEditorProvided ? suppliedEditor : preferences.edit();
        boolean shouldApply = true;
        if (value != null)
        {
            if (value instanceof Boolean)
            {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float)
            {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Integer)
            {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long)
            {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Double)
            {
                // Doubles are stored as their raw long bits
                Double doubleValue = (Double) value;
                // For example 1.0 is stored as the long 0x3FF0000000000000; readTypedLogged
                // reverses this with longBitsToDouble, so reading the same name through a Long key
                // yields the raw bits.
                editor.putLong(key, Double.doubleToRawLongBits(doubleValue));
            } else if (value instanceof String)
            {
                editor.putString(key, (String) value);
            } else if (value instanceof Set<?>)
            {
                editor.putStringSet(key, (Set<String>) value);
            } else
            {
                shouldApply = false;
                Logger2.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", "") + value);
            }
        } else
        {
            editor.remove(key);
        }

        // A supplied editor is committed by its owner, and an unsupported value leaves an editor
        // opened here with nothing to write.
        if (shouldApply && !suppliedEditorProvided)
        {
            commitEditor(editor);
        }
    }

    @Nullable
    public static <T> T read(SettingKey2<T> key, @Nullable T defaultValue, SharedPreferences preferences, boolean suppressExceptions)
    {
        return readTypedLogged(key.getName(), defaultValue, key.getType(), preferences, suppressExceptions);
    }

    @Nullable
    public static <T> T readTyped(String key, @Nullable T defaultValue, Class type, SharedPreferences preferences)
    {
        return readTypedLogged(key, defaultValue, type, preferences, true);
    }

    @Nullable
    public static <T> T readTypedLogged(String key, @Nullable T defaultValue, Class type, SharedPreferences preferences, boolean suppressExceptions)
    {
        // Lifts StrictMode's disk-read check for this thread because the preferences access may
        // hit disk; the finally block restores the previous policy on every return path.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
        try
        {
            // An absent key returns defaultValue untouched, even when it is null.
            if (!preferences.contains(key))
            {
                return defaultValue;
            }

            Object readValue = null;

            if (Boolean.class.equals(type))
            {
                // With a null default a zero-like fallback is passed, but contains() has already
                // succeeded, so the stored value is what comes back.
                readValue = (defaultValue != null) ? preferences.getBoolean(key, (Boolean) defaultValue) : preferences.getBoolean(key, false);
            } else if (Float.class.equals(type))
            {
                readValue = (defaultValue != null) ? preferences.getFloat(key, (Float) defaultValue) : preferences.getFloat(key, 0.0f);
            } else if (Integer.class.equals(type))
            {
                // An Integer key accepts a Long default by narrowing it: a default of 5L becomes
                // getInt(key, 5). The Long branch below widens an Integer default the same way.
                readValue = (defaultValue != null) ? preferences.getInt(key, defaultValue.getClass().equals(Long.class) ? ((Long) defaultValue).intValue() : (Integer) defaultValue) : preferences.getInt(key, 0);
            } else if (Long.class.equals(type))
            {
                readValue = (defaultValue != null) ? preferences.getLong(key, defaultValue.getClass().equals(Integer.class) ? ((Integer) defaultValue).longValue() : (Long) defaultValue) : preferences.getLong(key, 0L);
            } else if (Double.class.equals(type))
            {
                readValue = (defaultValue != null) ? Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits((Double) defaultValue))) : Double.longBitsToDouble(preferences.getLong(key, 0L));
            } else if (String.class.equals(type))
            {
                readValue = preferences.getString(key, (String) defaultValue);
            } else if (Set.class.isAssignableFrom(type))
            {
                readValue = preferences.getStringSet(key, (Set<String>) defaultValue);
            } else
            {
                // Unsupported key types yield the default without reading the stored value.
                readValue = defaultValue;
            }

            if (readValue != null)
            {
                // type.cast checks the result; a stored value of another kind already throws
                // inside the getter (getInt on a stored String, for example), and the catch then
                // falls through to the default.
                return (T) type.cast(readValue);
            }
        } catch (Throwable th)
        {
            // When the flag is true the failure is logged; either way the exception is swallowed
            // and defaultValue is returned below.
            if (suppressExceptions)
            {
                Logger2.logError(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", "") + key, th);
            }
        } finally
        {
            StrictMode.setThreadPolicy(threadPolicy);
        }

        return defaultValue;
    }

    // Clears whichever preferences are passed in, not necessarily this instance's file.
    public void clear2(SharedPreferences preferences)
    {
        commitEditor(preferences.edit().clear());
    }

    private static void commitEditor(SharedPreferences.Editor editor)
    {
        try
        {
            // On the main thread the write is handed off as a queued or direct apply so it does
            // not block; on other threads commit writes synchronously before returning.
            if (AdResolver.isMainThread())
            {
                if (sdk != null && sdk.getTaskQueue() != null)
                {
                    com.applovin.impl.sdk.task.TaskQueue taskQueue = sdk.getTaskQueue();

                    // apply only runs once the queued task runs, so until then the change is not
                    // visible even in memory.
                    taskQueue
                            .add(new RunnableTask(
                                    sdk,
                                    true,
                                    Strings.StringDecoder.decode("", ""),
                                    editor::apply
                            ), TaskQueue.TaskPriority.NORMAL);
                } else
                {
                    editor.apply();
                }
            } else
            {
                editor.commit();
            }
        } catch (Throwable th)
        {
            // Failures are logged and not rethrown, so callers cannot tell whether the write
            // succeeded.
            Logger2.logError(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), th);
        }
    }
}
