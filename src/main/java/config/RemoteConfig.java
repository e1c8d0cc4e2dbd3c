/*
 * Parses a JSON array of entries into three maps that share each entry's key: an AdHeader, the
 * groups of AdRequests, and one weight per group at the same index. The LinkedHashMaps iterate in
 * parse order; a repeated key overwrites its values but keeps its first position. getEntry returns
 * a fallback header for unknown keys. A single instance is shared through the holder class.
 */
package config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.model.AdHeader;
import ads.model.AdRequest;
import strings.StringDecoder;

public final class RemoteConfig {
    public static final RemoteConfig INSTANCE = InstanceHolder.INSTANCE;

    public String language;
    public final LinkedHashMap<String, AdHeader> headers;
    public final LinkedHashMap<String, List<List<AdRequest>>> entryLists;
    public String region;
    public final LinkedHashMap<String, List<Integer>> weights;

    public RemoteConfig() {
        this.language = "";
        this.region = "";
        this.entryLists = new LinkedHashMap<>();
        this.headers = new LinkedHashMap<>();
        this.weights = new LinkedHashMap<>();
    }

    // Each entry yields a header, its groups of requests and one weight per group.
    public final void parseConfig(JSONArray configArray) throws JSONException {
        // A missing groups or requests array throws JSONException and stops parsing. Entries
        // stored before it remain, while the failing entry stores nothing because its puts come
        // after the loops.
        int length = configArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = configArray.getJSONObject(i);
            String key = item.optString(StringDecoder.decode("", ""), "");
            int headerFirst = item.optInt(StringDecoder.decode("", ""), 0);
            // optInt without a fallback returns 0 when the field is absent or not numeric.
            int headerSecond = item.optInt(StringDecoder.decode("", ""));
            boolean headerFlag = item.optBoolean(StringDecoder.decode("", ""), false);
            JSONArray groups = item.getJSONArray(StringDecoder.decode("", ""));
            int groupCount = groups.length();
            ArrayList groupWeights = new ArrayList();
            ArrayList groupList = new ArrayList();
            for (int j = 0; j < groupCount; j++) {
                JSONObject group = groups.getJSONObject(j);
                // Groups without a weight count as 100.
                int weight = group.optInt(StringDecoder.decode("", ""), 100);
                JSONArray requests = group.getJSONArray(StringDecoder.decode("", ""));
                int requestCount = requests.length();
                ArrayList requestList = new ArrayList();
                for (int r = 0; r < requestCount; r++) {
                    JSONObject request = requests.getJSONObject(r);
                    // Each request carries its entry's key, four strings defaulting to empty and
                    // an int defaulting to 0.
                    requestList.add(new AdRequest(key,
                            request.optString(StringDecoder.decode("", ""), ""),
                            request.optString(StringDecoder.decode("", ""), ""),
                            request.optString(StringDecoder.decode("", ""), ""),
                            request.optString(StringDecoder.decode("", ""), ""),
                            request.optInt(StringDecoder.decode("", ""), 0)));
                }
                groupList.add(requestList);
                // Added in step with groupList, so weight j belongs to group j.
                groupWeights.add(Integer.valueOf(weight));
            }
            this.weights.put(key, groupWeights);
            this.entryLists.put(key, groupList);
            this.headers.put(key, new AdHeader(headerFirst, headerSecond, headerFlag));
        }
    }

    public final AdHeader getEntry(String key) {
        AdHeader adHeader = this.headers.get(key);
        // Unknown keys get a new default AdHeader on each call, never null.
        return adHeader != null ? adHeader : new AdHeader(0);
    }

    public static final class InstanceHolder {
        public static final RemoteConfig INSTANCE = new RemoteConfig();
    }
}
