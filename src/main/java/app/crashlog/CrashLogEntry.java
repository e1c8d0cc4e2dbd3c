/*
 * Represents one crash report as a timestamp in seconds, a message and a file name, and turns it
 * into JSON and back. One constructor makes a fresh entry from a message and stamps it with the
 * current time. The other restores an entry from a saved file through InstrumentUtility.readFile,
 * and toString produces the JSON text such a file holds. The JSON keys come from static fields
 * that are set once at class load.
 */
package app.crashlog;

import androidx.annotation.RestrictTo;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.instrument.InstrumentUtility;


import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CrashLogEntry {

    public String fileName;
    public String message;
    public Long timestamp;
    public static String errorMessageKey;
    public static String timestampKey;

    static {
        errorMessageKey = "error_message";
        timestampKey = "timestamp";
        errorMessageKey = StringDecoder.decode("", "");
        timestampKey = StringDecoder.decode("", "");
    }

    public CrashLogEntry(String message) {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s, and
        // the file name below embeds this same value.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.message = message;
        String fileName = new StringBuffer().append(StringDecoder.decode("", "")).append(this.timestamp).append(StringDecoder.decode("", "")).toString();
        Intrinsics.checkNotNullExpressionValue(fileName, StringDecoder.decode("", ""));
        this.fileName = fileName;
    }

    @Override public String toString() {
        JSONObject entry = new JSONObject();
        try {
            // A null timestamp is left out of the JSON rather than written as a value.
            if (this.timestamp != null) {
                entry.put(timestampKey, this.timestamp);
            }
            entry.put(errorMessageKey, this.message);
        } catch (JSONException e) {
            // If building the JSON fails, the Object default string is returned instead.
            entry = null;
        }

        if (entry == null) {
            return super.toString();
        } else {
            String json = entry.toString();
            Intrinsics.checkNotNullExpressionValue(json, StringDecoder.decode("", ""));
            return json;
        }
    }
    public CrashLogEntry(File file) {
        Intrinsics.checkNotNullParameter(file, StringDecoder.decode("", ""));
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode("", ""));
        this.fileName = name;
        JSONObject jsonObj = InstrumentUtility.readFile(fileName, true);
        // When the file can't be read, timestamp and message stay null; a readable file missing a
        // field gives 0 for the timestamp and null for the message.
        if (jsonObj != null) {
            this.timestamp = jsonObj.optLong(StringDecoder.decode("", ""), 0L);
            this.message = jsonObj.optString(StringDecoder.decode("", ""), null);
        }

    }
}
