// Stand-in for the crash SDK's app-supplied extra data for a report, as the copies call it.
package com.ralnevan.insight;

import org.json.JSONObject;

public interface AttachUserData {
    JSONObject getUserData(CrashType type);
}
