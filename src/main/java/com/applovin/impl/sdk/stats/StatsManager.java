/*
 * Keeps named long counters in memory and mirrors them to a JSON string that the SDK stores under
 * SettingKey2.stringKey15. Every method that changes the map also queues persistNow on the SDK
 * task queue, which writes a fresh JSON snapshot of the whole map. load parses that string and
 * puts each entry into the map, overwriting in-memory values that share a name, so calling it
 * after counting has started discards those counts. All map access synchronizes on the map itself.
 */
package com.applovin.impl.sdk.stats;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class StatsManager
{
    private final Sdk sdk;
    /**
     * Guarded by synchronizing on this map; keys are StatKey names, not StatKey objects.
     */
    private final Map<String, Long> stats = new HashMap<>();

    public StatsManager(Sdk sdk)
    {
        if (sdk == null)
        {
            throw new IllegalArgumentException(Strings.StringDecoder.decode("", ""));
        }

        this.sdk = sdk;
    }

    public void reset()
    {
        synchronized (stats)
        {
            stats.clear();
        }
        // Persisting after the clear stores an empty object, so the cleared state survives a
        // reload.
        saveAsync();
    }

    public void clearTracked()
    {
        synchronized (stats)
        {
            // Only keys registered as persistent are dropped; all other counters stay.
            for (StatKey key : StatKey.getPersistentKeys())
            {
                stats.remove(key.getName());
            }
            saveAsync();
        }
    }

    public JSONObject toJson()
    {
        synchronized (stats)
        {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Long> entry : stats.entrySet())
            {
                JsonUtils.putLong(json, entry.getKey(), entry.getValue());
            }
            return json;
        }
    }

    public void load()
    {
        // If the stored string fails to parse, the failure is logged and the map is left
        // unchanged, because parsing happens before any entry is put.
        String str = sdk.get(SettingKey2.stringKey15, Strings.StringDecoder.decode("", ""));
        try
        {
            JSONObject json = new JSONObject(str);
            synchronized (stats)
            {
                Iterator<String> it = json.keys();
                while (it.hasNext())
                {
                    try
                    {
                        String key = it.next();
                        // An entry whose value cannot be read as a long throws JSONException and
                        // is skipped, while the remaining entries still load.
                        long value = json.getLong(key);
                        stats.put(key, value);
                    } catch (JSONException e)
                    {
                    }
                }
            }
        } catch (Throwable th)
        {
            sdk.getLogger();
            if (Logger2.isEnabled())
            {
                sdk.getLogger().error(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), th);
            }
        }
    }

    public long increment(StatKey key)
    {
        return add(key, 1);
    }

    public long get(StatKey key)
    {
        synchronized (stats)
        {
            Long value = stats.get(key.getName());
            // An absent key reads as 0, matching how add treats it.
            return value == null ? 0 : value;
        }
    }

    public void remove(StatKey key)
    {
        synchronized (stats)
        {
            stats.remove(key.getName());
        }
        saveAsync();
    }

    public long add(StatKey key, long delta)
    {
        long value;
        synchronized (stats)
        {
            Long existing = stats.get(key.getName());
            // A missing counter starts from 0: existing 4 with delta 3 stores and returns 7, and a
            // first increment returns 1. Overflow wraps without a check.
            value = (existing == null ? 0 : existing) + delta;
            stats.put(key.getName(), value);
        }
        // Queued after the lock is released; the task reads the map again when it runs, so it
        // stores whatever the map holds at that moment.
        saveAsync();
        return value;
    }

    public void set(StatKey key, long value)
    {
        synchronized (stats)
        {
            stats.put(key.getName(), value);
        }
        saveAsync();
    }

    private void saveAsync()
    {
        sdk.getTaskQueue()
                .add(() -> persistNow(this), TaskQueue.TaskPriority.NORMAL);
    }

    /**
     * Errors from serializing or storing are logged and not rethrown.
     */
    private void persist()
    {
        try
        {
            JSONObject json = toJson();
            sdk.put(SettingKey2.stringKey15, json.toString());
        } catch (Throwable th)
        {
            sdk.getLogger();
            if (Logger2.isEnabled())
            {
                sdk.getLogger().error(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), th);
            }
        }
    }

    public static void persistNow(StatsManager manager)
    {
        manager.persist();
    }
}
