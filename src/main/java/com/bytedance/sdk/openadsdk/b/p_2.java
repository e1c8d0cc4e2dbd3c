/*
 * Collects timestamps and event data for one ad session into a JSON record, then hands the record
 * off as a log. The constructor seeds the record with the given key. Most interface callbacks post
 * a Runnable through h.a() that takes System.currentTimeMillis(), wraps it in a small JSONObject
 * and stores it in record under a fixed or caller-given key. i(), j() and the two four-argument
 * methods append entries to the pending and timeline arrays instead of writing to record. l()
 * sends only when isReadyToSend holds: it attaches the non-empty arrays, wraps record in an outer
 * object and passes that to c_2.b with adModel and tag; b(JSONObject), k() and a(boolean) set the
 * flags that decide this.
 */
package com.bytedance.sdk.openadsdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.h;
import com.bytedance.sdk.component.utils.l;
import com.bytedance.sdk.openadsdk.core.h_2;
import com.bytedance.sdk.openadsdk.core.model.q_2;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class p_2 implements com.bytedance.sdk.openadsdk.b.c.e_2 {

    /**
     * Replaced by the constructor argument and passed unchanged to c_2.b on every send.
     */
    private String tag = StringDecoder.decode("", "");
    private q_2 adModel;

    /**
     * Working report; putValue overwrites, so repeating a keyed event keeps only the latest
     * timestamp, except in e(), which keeps the first one.
     */
    private JSONObject record;
    /**
     * Filled only by i() and j() and copied into record by l() when it holds at least one entry.
     */
    private JSONArray pending;
    /**
     * Duration entries from the two four-argument methods, each holding begin, end, delta and end
     * minus begin.
     */
    private JSONArray timeline;

    /**
     * ready is set by k() and visible by b(JSONObject); both are written directly or inside posted
     * runnables and are never reset to false here.
     */
    private Boolean ready = false;
    private Boolean visible = false;
    private Boolean forced = false;

    /**
     * The only constructor that allocates record and both arrays; with the no-arg one they stay
     * null, and putValue and appendToArray then do nothing because they check for null.
     */
    public p_2(int key, String tag, q_2 adModel) {
        this.tag = tag;
        this.adModel = adModel;

        record = new JSONObject();
        pending = new JSONArray();
        timeline = new JSONArray();

        // Seeds the record with the caller's key before any event arrives.
        putValue(record, StringDecoder.decode("", ""), key);
    }

    public p_2() {
    }

    // The report is sent once forced, or once it is both visible and ready
    private boolean isReadyToSend() {
        return forced || (visible && ready);
    }

    // Arrays are capped at 10 entries
    private void appendToArray(JSONArray array, Object entry) {
        // With 10 entries already present, length() is 10, the test fails and the entry is dropped
        // without notice, so an eleventh call has no effect.
        if (array != null && array.length() < 10) {
            try {
                array.put(entry);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Overwriting variant used by almost every setter; a later write to the same key replaces the
     * earlier value.
     */
    private void putValue(JSONObject target, String key, Object value) {
        putValueIfAbsent(target, key, value, true);
    }

    /**
     * A null target or an empty or null key is skipped silently. With overwrite false an existing
     * key keeps its first value, and any exception thrown by JSONObject.put is swallowed, so a
     * failed write just leaves the record unchanged.
     */
    private void putValueIfAbsent(JSONObject target, String key, Object value, boolean overwrite) {
        if (target != null && !TextUtils.isEmpty(key)) {
            try {
                if (!overwrite && target.has(key)) {
                    return;
                }
                target.put(key, value);
            } catch (Exception ignored) {
            }
        }
    }

    @Override

    public void b(final JSONObject data) {
        // Merges the caller's fields, marks the report visible and asks l() to send. Because l()
        // posts its own Runnable, the send check runs in a later run, not inside this one.
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // Copy incoming top-level fields to working record
                if (record != null && data != null) {
                    Iterator<String> keys = data.keys();
                    String key;
                    while (keys.hasNext()) {
                        key = keys.next();
                        // Top-level keys already in record are replaced; for example, incoming
                        // {"x":1} overwrites an earlier x.
                        putValue(record, key, data.opt(key));
                    }

                    // Only reached when both record and data are non-null, so a null argument
                    // neither marks the report visible nor triggers l().
                    visible = true;
                    l();
                }
            }
        });
    }

    @Override

    public void a(final JSONObject entry) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // A null entry becomes an empty object so a timestamp is still recorded; a
                // non-null entry is the caller's own object and gains the timestamp field itself.
                JSONObject safe = entry == null ? new JSONObject() : entry;
                long now = System.currentTimeMillis();

                putValue(safe, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), safe);
            }
        });
    }

    @Override

    public void a() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                long now = System.currentTimeMillis();

                putValue(data, StringDecoder.decode("", ""), now);
                // adModel.x() and the two e_2.a() values are read when the Runnable runs, not when
                // a() is called.
                putValue(data, StringDecoder.decode("", ""), adModel.x());
                putValue(data, StringDecoder.decode("", ""), com.bytedance.sdk.component.adexpress.d.e_2.a().d());
                putValue(data, StringDecoder.decode("", ""), com.bytedance.sdk.component.adexpress.d.e_2.a().c());

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void b(final int cacheCount, final String template_name) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                long now = System.currentTimeMillis();

                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), cacheCount);

                // template_name is the key; if it is null or empty, putValue skips the write and
                // nothing is stored.
                putValue(record, template_name, data);
            }
        });
    }

    @Override

    public void a(final int callback, final String errorMessage) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                JSONObject data = new JSONObject();
                long now = System.currentTimeMillis();

                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), callback);
                // The callback code is always stored; the message is added only when it is
                // non-null.
                if (errorMessage != null)
                    putValue(data, StringDecoder.decode("", ""), errorMessage);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void a(final int value) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), value);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void b() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void c() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void d() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void e() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                // First call wins: with calls at t=100 and t=250, record keeps 100 because the
                // second write finds the key present.
                putValueIfAbsent(record, StringDecoder.decode("", ""), data, false);
            }
        });
    }

    @Override

    public void f() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void g() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void h() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void i() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // Appended to pending rather than stored in record, so repeated calls accumulate,
                // up to 10, instead of overwriting each other.
                appendToArray(pending, data);
            }
        });
    }

    @Override

    public void j() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                appendToArray(pending, data);
            }
        });
    }

    @Override

    public void k() {
        // Only sets the flag and does not call l(), so a send still needs a later l() call, for
        // example from b(JSONObject).
        ready = true;
    }

    @Override

    public void l() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // Returning early leaves everything collected so far in place, so a later l()
                // after the flags change sends all of it.
                if (!isReadyToSend())
                    return;

                // Attached under fixed keys only when non-empty; because put overwrites, repeated
                // l() calls replace the array entry rather than adding another.
                if (pending != null && pending.length() != 0)
                    try {
                        record.put(StringDecoder.decode("", ""), pending);
                    } catch (Exception ignored) {
                    }

                if (timeline != null && timeline.length() != 0)
                    try {
                        record.put(StringDecoder.decode("", ""), timeline);
                    } catch (Exception ignored) {
                    }

                // Outer wrapper holding record under one key; if that put throws, the error is
                // logged and the wrapper is sent without the record.
                JSONObject log = new JSONObject();

                try {
                    log.put(StringDecoder.decode("", ""), record);
                } catch (JSONException e) {
                    l.c(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                }

                // Writes the whole record to the log only when h_2.b().q() returns true.
                if (h_2.b().q() && record != null)
                    l.b(StringDecoder.decode("", ""), record.toString());

                // Neither record nor the flags are cleared afterwards, so every later l() call
                // that passes the check sends the accumulated record again.
                c_2.b(adModel, tag, StringDecoder.decode("", ""), log);
            }
        });
    }

    @Override

    public void m() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);

                // A second clock read, stored in a fresh object under a second key, so the two
                // entries are separate objects with their own timestamps.
                long laziness = System.currentTimeMillis();

                data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), laziness);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void n() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void o() {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void a(final boolean value) {
        // When true, l() may send regardless of visible and ready; setting it to false later does
        // not undo a send that already happened.
        forced = value;
    }

    @Override

    public void b(final String base, final long beg, final long end, final int delta) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // Drops the sample when the name is empty or end is before beg; with beg=1000 and
                // end=1250 the stored difference is 250, equal values give 0, and end=900 is
                // discarded.
                if (TextUtils.isEmpty(base) || end < beg)
                    return;

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), beg);
                putValue(data, StringDecoder.decode("", ""), end);
                putValue(data, StringDecoder.decode("", ""), delta);
                putValue(data, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                putValue(data, StringDecoder.decode("", ""), base);
                // Duration is end minus beg, computed here so the receiver need not subtract.
                putValue(data, StringDecoder.decode("", ""), end - beg);

                appendToArray(timeline, data);
            }
        });
    }

    @Override

    public void a(final String key, final long beg, final long end, final int delta) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // Same guard and entry layout as b(String, long, long, int); the entry goes to the
                // same capped timeline array.
                if (TextUtils.isEmpty(key) || end < beg)
                    return;

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), beg);
                putValue(data, StringDecoder.decode("", ""), end);
                putValue(data, StringDecoder.decode("", ""), delta);
                putValue(data, StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                putValue(data, StringDecoder.decode("", ""), key);
                putValue(data, StringDecoder.decode("", ""), end - beg);

                appendToArray(timeline, data);
            }
        });
    }

    @Override

    public void c(final String key) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                // The key is caller-chosen; a null or empty key is skipped, and a key matching an
                // existing field replaces it.
                putValue(record, key, data);
            }
        });
    }

    @Override

    public void d(final String key) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                // Same shape as c(String): one timestamp object stored under the caller's key.
                putValue(record, key, data);
            }
        });
    }

    @Override

    public void e(final String key) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);

                // Same shape as c(String) and d(String), with the same skip on an empty key.
                putValue(record, key, data);
            }
        });
    }

    @Override

    public void a(final String key) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // An empty or null key returns before any timestamp is taken, so nothing is
                // recorded.
                if (TextUtils.isEmpty(key))
                    return;

                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);
                // Here the caller's string is stored as a value under a fixed key, not used as the
                // key.
                putValue(data, StringDecoder.decode("", ""), key);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }

    @Override

    public void b(final String key) {
        h.a().post(new Runnable() {
            @Override
            public void run() {
                // Same empty-key guard as a(String); the string is again stored as a value next to
                // the timestamp.
                if (TextUtils.isEmpty(key))
                    return;

                long now = System.currentTimeMillis();

                JSONObject data = new JSONObject();
                putValue(data, StringDecoder.decode("", ""), now);
                putValue(data, StringDecoder.decode("", ""), key);

                putValue(record, StringDecoder.decode("", ""), data);
            }
        });
    }
}
