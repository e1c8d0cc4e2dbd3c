/*
 * Keeps regular expressions read as a JSON array from a Firebase Remote Config value and rejects
 * text that matches any of them. The constructor loads the patterns, and loadPatterns may be
 * called again; it reparses only when the config string differs from the last one fully parsed.
 */
package app.download2;

import androidx.annotation.NonNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;

import strings.StringDecoder;

public final class PatternFilter {
    public String lastJson = "";
    public final ArrayList patterns = new ArrayList();

    public static final class InstanceHolder {
        public static final PatternFilter INSTANCE = new PatternFilter();
    }

    public PatternFilter() {
        loadPatterns();
    }

    /**
     * Throws a plain Exception at the first wrapped pattern found anywhere in text; with no
     * patterns it returns normally. Patterns are recompiled on every call, and a malformed one
     * raises PatternSyntaxException.
     */
    public final void assertNotBlocked(@NonNull String text) throws Exception {
        for (String pattern : (ArrayList<String>) this.patterns) {
            Pattern compiled = Pattern.compile(StringDecoder.decode("", "") + pattern + StringDecoder.decode("", ""));

            if (compiled.matcher(text).find()) {
                throw new Exception();
            }
        }
    }

    public final void loadPatterns() {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        String json = rc.getString(StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // lastJson changes only after the whole array parses, so a failing value is retried on the
        // next call. Entries added before a failure stay, and new entries are appended to those
        // already held.
        if (!this.lastJson.equals(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    String pattern = array.getString(i);
                    this.patterns.add(pattern);
                }
                this.lastJson = json;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
