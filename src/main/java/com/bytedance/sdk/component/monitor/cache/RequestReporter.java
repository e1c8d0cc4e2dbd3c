/*
 * Turns event requests into log lines and counters at insert, dispatch and upload time.
 * trackInsert and onDispatched time each stage into ComponentMetrics.stats. For type 0 requests
 * whose event key is not in the knownKeys set, they also write a short history into a JSON object
 * kept as a string inside the request's data. The field readers check the config's mode first:
 * modes other than 0 make the cost, time, size, code and tag readers return their fallback values,
 * and mode 2 also blanks the id, key and extra readers. The three history lists are static state
 * guarded by the class lock, and the key filter excludes nothing until initKnownKeys has run.
 */
package com.bytedance.sdk.component.monitor.cache;

import static strings.StringDecoder.decode;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.BuildAndLogHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.stats.StatsCollector;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestReporter {

    private static final LinkedList<String> recentIds = new LinkedList<>();

    /**
     * History for trackInsert: holds at most ten entries, each a key, a separator and a diffTime,
     * oldest first, trimmed by pushRecentKey.
     */
    private static final LinkedList<String> recentKeys = new LinkedList<>();

    /**
     * Same bounded history as recentKeys, but fed by trackDispatch through pushRecentHash, so
     * insert-time and dispatch-time annotations keep separate windows.
     */
    private static final LinkedList<String> recentHashes = new LinkedList<>();

    /**
     * Holds up to ten log lines built by recordLog; trackDispatch copies the joined list into each
     * annotation it writes, so entries logged before a dispatch travel with it.
     */
    private static final LinkedList<String> recentLogs = new LinkedList<>();

    private static final Map<String, Integer> countMap = new HashMap<>();

    /**
     * Stays null until initKnownKeys runs; while it is null, isKnownKey answers false for every
     * key, so every type 0 event gets annotated.
     */
    private static HashMap<String, Integer> knownKeys = null;

    private static String defaultKey = decode("", "");

    private static int sampleCount = 0;

    private static int sampleTotal = 0;

    public static void initKnownKeys() {
        // Repeat calls return at once, so the set is built only by the first call that finds the
        // field null.
        if (knownKeys != null) {
            return;
        }
        // The 446 slots are filled one by one and then copied into the map; if two slots hold the
        // same string they collapse into one map entry, so the map can end up with fewer than 446
        // keys.
        String[] array = new String[446];
        array[0] = decode("", "");
        array[1] = decode("", "");
        array[2] = decode("", "");
        array[3] = decode("", "");
        array[4] = decode("", "");
        array[5] = decode("", "");
        array[6] = decode("", "");
        array[7] = decode("", "");
        array[8] = decode("", "");
        array[9] = decode("", "");
        array[10] = decode("", "");
        array[11] = decode("", "");
        array[12] = decode("", "");
        array[13] = decode("", "");
        array[14] = decode("", "");
        array[15] = decode("", "");
        array[16] = decode("", "");
        array[17] = decode("", "");
        array[18] = decode("", "");
        array[19] = decode("", "");
        array[20] = decode("", "");
        array[21] = decode("", "");
        array[22] = decode("", "");
        array[23] = decode("", "");
        array[24] = decode("", "");
        array[25] = decode("", "");
        array[26] = decode("", "");
        array[27] = decode("", "");
        array[28] = decode("", "");
        array[29] = decode("", "");
        array[30] = decode("", "");
        array[31] = decode("", "");
        array[32] = decode("", "");
        array[33] = decode("", "");
        array[34] = decode("", "");
        array[35] = decode("", "");
        array[36] = decode("", "");
        array[37] = decode("", "");
        array[38] = decode("", "");
        array[39] = decode("", "");
        array[40] = decode("", "");
        array[41] = decode("", "");
        array[42] = decode("", "");
        array[43] = decode("", "");
        array[44] = decode("", "");
        array[45] = decode("", "");
        array[46] = decode("", "");
        array[47] = decode("", "");
        array[48] = decode("", "");
        array[49] = decode("", "");
        array[50] = decode("", "");
        array[51] = decode("", "");
        array[52] = decode("", "");
        array[53] = decode("", "");
        array[54] = decode("", "");
        array[55] = decode("", "");
        array[56] = decode("", "");
        array[57] = decode("", "");
        array[58] = decode("", "");
        array[59] = decode("", "");
        array[60] = decode("", "");
        array[61] = decode("", "");
        array[62] = decode("", "");
        array[63] = decode("", "");
        array[64] = decode("", "");
        array[65] = decode("", "");
        array[66] = decode("", "");
        array[67] = decode("", "");
        array[68] = decode("", "");
        array[69] = decode("", "");
        array[70] = decode("", "");
        array[71] = decode("", "");
        array[72] = decode("", "");
        array[73] = decode("", "");
        array[74] = decode("", "");
        array[75] = decode("", "");
        array[76] = decode("", "");
        array[77] = decode("", "");
        array[78] = decode("", "");
        array[79] = decode("", "");
        array[80] = decode("", "");
        array[81] = decode("", "");
        array[82] = decode("", "");
        array[83] = decode("", "");
        array[84] = decode("", "");
        array[85] = decode("", "");
        array[86] = decode("", "");
        array[87] = decode("", "");
        array[88] = decode("", "");
        array[89] = decode("", "");
        array[90] = decode("", "");
        array[91] = decode("", "");
        array[92] = decode("", "");
        array[93] = decode("", "");
        array[94] = decode("", "");
        array[95] = decode("", "");
        array[96] = decode("", "");
        array[97] = decode("", "");
        array[98] = decode("", "");
        array[99] = decode("", "");
        array[100] = decode("", "");
        array[101] = decode("", "");
        array[102] = decode("", "");
        array[103] = decode("", "");
        array[104] = decode("", "");
        array[105] = decode("", "");
        array[106] = decode("", "");
        array[107] = decode("", "");
        array[108] = decode("", "");
        array[109] = decode("", "");
        array[110] = decode("", "");
        array[111] = decode("", "");
        array[112] = decode("", "");
        array[113] = decode("", "");
        array[114] = decode("", "");
        array[115] = decode("", "");
        array[116] = decode("", "");
        array[117] = decode("", "");
        array[118] = decode("", "");
        array[119] = decode("", "");
        array[120] = decode("", "");
        array[121] = decode("", "");
        array[122] = decode("", "");
        array[123] = decode("", "");
        array[124] = decode("", "");
        array[125] = decode("", "");
        array[126] = decode("", "");
        array[127] = decode("", "");
        array[128] = decode("", "");
        array[129] = decode("", "");
        array[130] = decode("", "");
        array[131] = decode("", "");
        array[132] = decode("", "");
        array[133] = decode("", "");
        array[134] = decode("", "");
        array[135] = decode("", "");
        array[136] = decode("", "");
        array[137] = decode("", "");
        array[138] = decode("", "");
        array[139] = decode("", "");
        array[140] = decode("", "");
        array[141] = decode("", "");
        array[142] = decode("", "");
        array[143] = decode("", "");
        array[144] = decode("", "");
        array[145] = decode("", "");
        array[146] = decode("", "");
        array[147] = decode("", "");
        array[148] = decode("", "");
        array[149] = decode("", "");
        array[150] = decode("", "");
        array[151] = decode("", "");
        array[152] = decode("", "");
        array[153] = decode("", "");
        array[154] = decode("", "");
        array[155] = decode("", "");
        array[156] = decode("", "");
        array[157] = decode("", "");
        array[158] = decode("", "");
        array[159] = decode("", "");
        array[160] = decode("", "");
        array[161] = decode("", "");
        array[162] = decode("", "");
        array[163] = decode("", "");
        array[164] = decode("", "");
        array[165] = decode("", "");
        array[166] = decode("", "");
        array[167] = decode("", "");
        array[168] = decode("", "");
        array[169] = decode("", "");
        array[170] = decode("", "");
        array[171] = decode("", "");
        array[172] = decode("", "");
        array[173] = decode("", "");
        array[174] = decode("", "");
        array[175] = decode("", "");
        array[176] = decode("", "");
        array[177] = decode("", "");
        array[178] = decode("", "");
        array[179] = decode("", "");
        array[180] = decode("", "");
        array[181] = decode("", "");
        array[182] = decode("", "");
        array[183] = decode("", "");
        array[184] = decode("", "");
        array[185] = decode("", "");
        array[186] = decode("", "");
        array[187] = decode("", "");
        array[188] = decode("", "");
        array[189] = decode("", "");
        array[190] = decode("", "");
        array[191] = decode("", "");
        array[192] = decode("", "");
        array[193] = decode("", "");
        array[194] = decode("", "");
        array[195] = decode("", "");
        array[196] = decode("", "");
        array[197] = decode("", "");
        array[198] = decode("", "");
        array[199] = decode("", "");
        array[200] = decode("", "");
        array[201] = decode("", "");
        array[202] = decode("", "");
        array[203] = decode("", "");
        array[204] = decode("", "");
        array[205] = decode("", "");
        array[206] = decode("", "");
        array[207] = decode("", "");
        array[208] = decode("", "");
        array[209] = decode("", "");
        array[210] = decode("", "");
        array[211] = decode("", "");
        array[212] = decode("", "");
        array[213] = decode("", "");
        array[214] = decode("", "");
        array[215] = decode("", "");
        array[216] = decode("", "");
        array[217] = decode("", "");
        array[218] = decode("", "");
        array[219] = decode("", "");
        array[220] = decode("", "");
        array[221] = decode("", "");
        array[222] = decode("", "");
        array[223] = decode("", "");
        array[224] = decode("", "");
        array[225] = decode("", "");
        array[226] = decode("", "");
        array[227] = decode("", "");
        array[228] = decode("", "");
        array[229] = decode("", "");
        array[230] = decode("", "");
        array[231] = decode("", "");
        array[232] = decode("", "");
        array[233] = decode("", "");
        array[234] = decode("", "");
        array[235] = decode("", "");
        array[236] = decode("", "");
        array[237] = decode("", "");
        array[238] = decode("", "");
        array[239] = decode("", "");
        array[240] = decode("", "");
        array[241] = decode("", "");
        array[242] = decode("", "");
        array[243] = decode("", "");
        array[244] = decode("", "");
        array[245] = decode("", "");
        array[246] = decode("", "");
        array[247] = decode("", "");
        array[248] = decode("", "");
        array[249] = decode("", "");
        array[250] = decode("", "");
        array[251] = decode("", "");
        array[252] = decode("", "");
        array[253] = decode("", "");
        array[254] = decode("", "");
        array[255] = decode("", "");
        array[256] = decode("", "");
        array[257] = decode("", "");
        array[258] = decode("", "");
        array[259] = decode("", "");
        array[260] = decode("", "");
        array[261] = decode("", "");
        array[262] = decode("", "");
        array[263] = decode("", "");
        array[264] = decode("", "");
        array[265] = decode("", "");
        array[266] = decode("", "");
        array[267] = decode("", "");
        array[268] = decode("", "");
        array[269] = decode("", "");
        array[270] = decode("", "");
        array[271] = decode("", "");
        array[272] = decode("", "");
        array[273] = decode("", "");
        array[274] = decode("", "");
        array[275] = decode("", "");
        array[276] = decode("", "");
        array[277] = decode("", "");
        array[278] = decode("", "");
        array[279] = decode("", "");
        array[280] = decode("", "");
        array[281] = decode("", "");
        array[282] = decode("", "");
        array[283] = decode("", "");
        array[284] = decode("", "");
        array[285] = decode("", "");
        array[286] = decode("", "");
        array[287] = decode("", "");
        array[288] = decode("", "");
        array[289] = decode("", "");
        array[290] = decode("", "");
        array[291] = decode("", "");
        array[292] = decode("", "");
        array[293] = decode("", "");
        array[294] = decode("", "");
        array[295] = decode("", "");
        array[296] = decode("", "");
        array[297] = decode("", "");
        array[298] = decode("", "");
        array[299] = decode("", "");
        array[300] = decode("", "");
        array[301] = decode("", "");
        array[302] = decode("", "");
        array[303] = decode("", "");
        array[304] = decode("", "");
        array[305] = decode("", "");
        array[306] = decode("", "");
        array[307] = decode("", "");
        array[308] = decode("", "");
        array[309] = decode("", "");
        array[310] = decode("", "");
        array[311] = decode("", "");
        array[312] = decode("", "");
        array[313] = decode("", "");
        array[314] = decode("", "");
        array[315] = decode("", "");
        array[316] = decode("", "");
        array[317] = decode("", "");
        array[318] = decode("", "");
        array[319] = decode("", "");
        array[320] = decode("", "");
        array[321] = decode("", "");
        array[322] = decode("", "");
        array[323] = decode("", "");
        array[324] = decode("", "");
        array[325] = decode("", "");
        array[326] = decode("", "");
        array[327] = decode("", "");
        array[328] = decode("", "");
        array[329] = decode("", "");
        array[330] = decode("", "");
        array[331] = decode("", "");
        array[332] = decode("", "");
        array[333] = decode("", "");
        array[334] = decode("", "");
        array[335] = decode("", "");
        array[336] = decode("", "");
        array[337] = decode("", "");
        array[338] = decode("", "");
        array[339] = decode("", "");
        array[340] = decode("", "");
        array[341] = decode("", "");
        array[342] = decode("", "");
        array[343] = decode("", "");
        array[344] = decode("", "");
        array[345] = decode("", "");
        array[346] = decode("", "");
        array[347] = decode("", "");
        array[348] = decode("", "");
        array[349] = decode("", "");
        array[350] = decode("", "");
        array[351] = decode("", "");
        array[352] = decode("", "");
        array[353] = decode("", "");
        array[354] = decode("", "");
        array[355] = decode("", "");
        array[356] = decode("", "");
        array[357] = decode("", "");
        array[358] = decode("", "");
        array[359] = decode("", "");
        array[360] = decode("", "");
        array[361] = decode("", "");
        array[362] = decode("", "");
        array[363] = decode("", "");
        array[364] = decode("", "");
        array[365] = decode("", "");
        array[366] = decode("", "");
        array[367] = decode("", "");
        array[368] = decode("", "");
        array[369] = decode("", "");
        array[370] = decode("", "");
        array[371] = decode("", "");
        array[372] = decode("", "");
        array[373] = decode("", "");
        array[374] = decode("", "");
        array[375] = decode("", "");
        array[376] = decode("", "");
        array[377] = decode("", "");
        array[378] = decode("", "");
        array[379] = decode("", "");
        array[380] = decode("", "");
        array[381] = decode("", "");
        array[382] = decode("", "");
        array[383] = decode("", "");
        array[384] = decode("", "");
        array[385] = decode("", "");
        array[386] = decode("", "");
        array[387] = decode("", "");
        array[388] = decode("", "");
        array[389] = decode("", "");
        array[390] = decode("", "");
        array[391] = decode("", "");
        array[392] = decode("", "");
        array[393] = decode("", "");
        array[394] = decode("", "");
        array[395] = decode("", "");
        array[396] = decode("", "");
        array[397] = decode("", "");
        array[398] = decode("", "");
        array[399] = decode("", "");
        array[400] = decode("", "");
        array[401] = decode("", "");
        array[402] = decode("", "");
        array[403] = decode("", "");
        array[404] = decode("", "");
        array[405] = decode("", "");
        array[406] = decode("", "");
        array[407] = decode("", "");
        array[408] = decode("", "");
        array[409] = decode("", "");
        array[410] = decode("", "");
        array[411] = decode("", "");
        array[412] = decode("", "");
        array[413] = decode("", "");
        array[414] = decode("", "");
        array[415] = decode("", "");
        array[416] = decode("", "");
        array[417] = decode("", "");
        array[418] = decode("", "");
        array[419] = decode("", "");
        array[420] = decode("", "");
        array[421] = decode("", "");
        array[422] = decode("", "");
        array[423] = decode("", "");
        array[424] = decode("", "");
        array[425] = decode("", "");
        array[426] = decode("", "");
        array[427] = decode("", "");
        array[428] = decode("", "");
        array[429] = decode("", "");
        array[430] = decode("", "");
        array[431] = decode("", "");
        array[432] = decode("", "");
        array[433] = decode("", "");
        array[434] = decode("", "");
        array[435] = decode("", "");
        array[436] = decode("", "");
        array[437] = decode("", "");
        array[438] = decode("", "");
        array[439] = decode("", "");
        array[440] = decode("", "");
        array[441] = decode("", "");
        array[442] = decode("", "");
        array[443] = decode("", "");
        array[444] = decode("", "");
        array[445] = decode("", "");
        knownKeys = new HashMap<>(446);
        for (int i = 0; i < 446; i++) {
            String key = array[i];
            // Only membership matters: every key maps to 1, and isKnownKey uses containsKey
            // without reading the value.
            knownKeys.put(key, Integer.valueOf(1));
        }
    }

    // Keeps the last 10 entries and returns them joined
    private static synchronized String pushRecentKey(String key) {
        // The list is trimmed before adding, so after any call it holds between one and ten
        // entries; for example, with ten entries a through j, pushing k drops a and the result
        // lists b through k.
        LinkedList<String> list = recentKeys;
        if (list.size() >= 10) {
            list.removeFirst();
            list.add(key);
        } else {
            list.add(key);
        }
        // The separator follows every entry, including the last one, so the returned text always
        // ends with a separator when the list is non-empty.
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(decode("", ""));
        }
        return sb.toString();
    }

    // Keeps the last 10 entries and returns them joined
    private static synchronized String pushRecentHash(String key) {
        // Same ring logic as pushRecentKey but on recentHashes; both methods are static
        // synchronized and so share the class lock, which means a push and the join that follows
        // it cannot interleave with another thread's push.
        LinkedList<String> list = recentHashes;
        if (list.size() >= 10) {
            list.removeFirst();
            list.add(key);
        } else {
            list.add(key);
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(decode("", ""));
        }
        return sb.toString();
    }

    /**
     * Feeds recentLogs for recordLog; unlike the other two push methods it returns nothing, and
     * the history is read later through joinRecentLogs.
     */
    private static synchronized void pushRecentLog(String str) {
        LinkedList<String> list = recentLogs;
        if (list.size() >= 10) {
            list.removeFirst();
            list.add(str);
        } else {
            list.add(str);
        }
    }

    /**
     * Returns one field from a JSON object stored as a string inside the request's data. It gives
     * null when the request or its data is null, in mode 2, when the stored string is empty, or
     * when it fails to parse; a parsed object without the field yields the empty string from
     * optString.
     */
    public static String getExtraString(Request request) {
        if (request == null || request.getData() == null) {
            return null;
        }
        if (isSilentMode()) {
            return null;
        }
        String header = request.getData().optString(decode("", ""));
        // The empty check comes before parsing, so an absent field returns null without the stack
        // trace that parsing an empty string would print.
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        try {
            return new JSONObject(header).optString(decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Snapshots recentLogs under the class lock, so pushRecentLog cannot change the list
     * mid-iteration; an empty history gives the empty string, and otherwise every entry is
     * followed by the separator.
     */
    private static synchronized String joinRecentLogs() {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = recentLogs.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append(decode("", ""));
        }
        return sb.toString();
    }

    /**
     * Runs when a request is inserted. It times the span from creation to now into
     * ComponentMetrics.stats and stamps updatedAt. For a type 0 request with collection on whose
     * event key is not known, it also writes the insert history into the nested JSON string in the
     * request's data.
     */
    public static void trackInsert(Request request) {
        try {
            // The config is read here without a null check: a null config throws, and the catch
            // below swallows it, so nothing is recorded or stamped.
            if (SdkContext.getInstance().getConfig().isEnabled()) {
                // Example: a request created at 1000 ms and inserted at 1040 ms passes 40 to
                // recordRequest; updatedAt is stamped after the stats call.
                long cost = System.currentTimeMillis() - request.getCreatedAt();
                ComponentMetrics.stats.recordRequest(cost);
                request.setUpdatedAt(System.currentTimeMillis());
                if (request.getType() == 0 && SdkContext.getInstance().getConfig() != null && SdkContext.getInstance().getConfig().isCollecting()) {
                    // In mode 2 the key is null; isKnownKey(null) is false, so the request is
                    // still annotated, and the concatenation below writes the literal text null
                    // for the key.
                    String key = getEventKey(request);
                    if (!isKnownKey(key)) {
                        JSONObject jsonObject = request.getData();
                        // The nested value is a JSON object kept as a string, so it is parsed,
                        // changed and written back with toString; changing the parsed object alone
                        // would leave the stored string as it was.
                        String log = request.getData().optString(decode("", ""));
                        if (!TextUtils.isEmpty(log)) {
                            JSONObject extra = new JSONObject(log);
                            // A request whose history field is already set is left alone and adds
                            // nothing to recentKeys, so a second pass over the same request does
                            // not push it twice. getDiffTime gives 0 outside mode 0.
                            if (TextUtils.isEmpty(extra.optString(decode("", "")))) {
                                extra.put(decode("", ""), pushRecentKey(key + decode("", "") + getDiffTime(request)));
                            }
                            jsonObject.put(decode("", ""), extra.toString());
                        } else {
                            // With no nested string yet, a fresh object carrying only the history
                            // field is created and stored.
                            JSONObject extra = new JSONObject();
                            extra.put(decode("", ""), pushRecentKey(key + decode("", "") + getDiffTime(request)));
                            jsonObject.put(decode("", ""), extra.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // tracking failures are ignored
        }
    }

    /**
     * Reads a long from the nested JSON string, only in mode 0. A missing request or data, any
     * other mode, an empty or unparsable string, and a parsed object lacking the field all give 0,
     * so callers treat 0 as no value; parse failures are also sent to reportQuaternary.
     */
    public static long getCost(Request request) {
        if (request == null || request.getData() == null) {
            return 0;
        }
        if (!isFullMode()) {
            return 0;
        }
        try {
            // An absent field comes back as an empty string and parsing it throws, so every
            // request without the nested string takes the reporting path and returns 0.
            String header = request.getData().optString(decode("", ""));
            return new JSONObject(header).optLong(decode("", ""));
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
        return 0;
    }

    /**
     * Follows the same pattern as getCost but reads a different field of the same nested JSON
     * string; since 0 doubles as no value, logRequest and logBatch append it only when it is
     * nonzero.
     */
    public static long getDiffTime(Request request) {
        if (request == null || request.getData() == null) {
            return 0;
        }
        if (!isFullMode()) {
            return 0;
        }
        try {
            String header = request.getData().optString(decode("", ""));
            return new JSONObject(header).optLong(decode("", ""));
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
        return 0;
    }

    /**
     * Writes one verbose log line for a request, only in mode 0. Because the mode is checked
     * first, the getters called below can only fall back for missing data, never for the mode. Any
     * exception, such as one from a null request, goes to reportQuaternary.
     */
    public static void logRequest(Request request) {
        try {
            if (!isFullMode()) {
                return;
            }
            ComponentConfig config = SdkContext.getInstance().getConfig();
            // A non-empty request key passes the current cache-miss count and 1 to
            // StatsRecorder.addCacheMiss before the verbose check, so this counting happens even
            // when verbose logging is off.
            if (!TextUtils.isEmpty(request.getKey())) {
                StatsRecorder.addCacheMiss(ComponentMetrics.stats.getCacheMissCount(), 1);
            }
            if (config != null && config.isVerbose()) {
                // Type 1 requests log the id, code, key and tag; getCode gives -1 when its nested
                // string is missing or unparsable, and a null tag is appended as the text null.
                if (request.getType() == 1) {
                    String prefix = decode("", "");
                    String label = decode("", "");
                    String requestId = getRequestId(request);
                    String codeLabel = decode("", "");
                    int code = getCode(request);
                    String keyLabel = decode("", "");
                    String requestKey = request.getKey();
                    String tagLabel = decode("", "");
                    String tag = getExtraTag(request);
                    String suffix = decode("", "");
                    String content = prefix + label + requestId + codeLabel + code + keyLabel + requestKey + tagLabel + tag + suffix;
                    ReportHelper.reportPairTertiary(decode("", ""), content);
                } else if (request.getType() == 0) {
                    // Format 3 requests are described by a field of the data itself; cost and
                    // diffTime are added only when nonzero, so a request with neither lists just
                    // the data, key and tag.
                    if (request.getFormat() == 3) {
                        if (request.getData() != null) {
                            String data = request.getData().optString(decode("", ""));
                            StringBuilder sb = new StringBuilder();
                            sb.append(decode("", ""));
                            sb.append(decode("", ""));
                            sb.append(data);
                            long cost = getCost(request);
                            if (cost != 0) {
                                sb.append(decode("", ""));
                                sb.append(cost);
                            }
                            long diffTime = getDiffTime(request);
                            if (diffTime != 0) {
                                sb.append(decode("", ""));
                                sb.append(diffTime);
                            }
                            sb.append(decode("", "")).append(request.getKey()).append(decode("", "")).append(getExtraTag(request)).append(decode("", ""));
                            ReportHelper.reportPairTertiary(decode("", ""), sb.toString());
                        } else {
                            ReportHelper.reportPairTertiary(decode("", ""), decode("", ""));
                        }
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // For other formats the opening text depends on whether diffTime is
                        // nonzero; diffTime is fetched once and reused for the later suffix check,
                        // so both choices agree.
                        long diffTime = getDiffTime(request);
                        if (diffTime != 0) {
                            sb.append(decode("", ""));
                            sb.append(decode("", ""));
                            sb.append(getEventKey(request));
                        } else {
                            sb.append(decode("", ""));
                            sb.append(decode("", ""));
                            sb.append(getEventKey(request));
                        }
                        long cost = getCost(request);
                        if (cost != 0) {
                            sb.append(decode("", ""));
                            sb.append(cost);
                        }
                        if (diffTime != 0) {
                            sb.append(decode("", ""));
                            sb.append(diffTime);
                        }
                        sb.append(decode("", "")).append(request.getKey()).append(decode("", "")).append(getExtraTag(request)).append(decode("", ""));
                        ReportHelper.reportPairTertiary(decode("", ""), sb.toString());
                    }
                }
            }
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
    }

    /**
     * Type 1 and other types keep their nested JSON under different fields of data, and the tag
     * comes from the parsed object either way. The result is null outside mode 0, and also for an
     * empty or bad string, after the parse error is reported.
     */
    private static String getExtraTag(Request request) {
        if (request == null || request.getData() == null) {
            return null;
        }
        if (!isFullMode()) {
            return null;
        }
        JSONObject object = request.getData();
        String header = request.getType() == 1 ? object.optString(decode("", "")) : object.optString(decode("", ""));
        try {
            return new JSONObject(header).optString(decode("", ""));
        } catch (JSONException e) {
            ReportHelper.reportQuaternary(e.getMessage());
            return null;
        }
    }

    /**
     * Dispatch-time counterpart of trackInsert. For type 0 requests with collection on and an
     * unknown key, it writes into the nested JSON a history entry pushed onto recentHashes, plus a
     * snapshot of the joined recentLogs. Failures, including one from a request whose data is
     * null, are reported instead of thrown.
     */
    public static void trackDispatch(Request request) {
        try {
            if (request.getType() == 0 && SdkContext.getInstance().getConfig() != null && SdkContext.getInstance().getConfig().isCollecting()) {
                JSONObject jsonObject = request.getData();
                String key = getEventKey(request);
                if (!isKnownKey(key)) {
                    getExtraString(request);
                    String log = jsonObject.optString(decode("", ""));
                    if (!TextUtils.isEmpty(log)) {
                        JSONObject extra = new JSONObject(log);
                        // Both fields are added only when the history field is empty, so a request
                        // dispatched again keeps its first annotation and leaves recentHashes
                        // unchanged.
                        if (TextUtils.isEmpty(extra.optString(decode("", "")))) {
                            extra.put(decode("", ""), pushRecentHash(key + decode("", "") + getDiffTime(request)));
                            String recent = joinRecentLogs();
                            extra.put(decode("", ""), recent);
                        }
                        jsonObject.put(decode("", ""), extra.toString());
                    } else {
                        JSONObject extra = new JSONObject();
                        // getDiffTime is 0 outside mode 0, so there the entry reads the key, the
                        // separator and 0.
                        extra.put(decode("", ""), pushRecentHash(key + decode("", "") + getDiffTime(request)));
                        extra.put(decode("", ""), joinRecentLogs());
                        jsonObject.put(decode("", ""), extra.toString());
                    }
                }
            }
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
    }

    /**
     * Format 3 requests keep their event key under a different data field than other formats. Null
     * is returned for a null request or null data and in mode 2; optString gives the empty string
     * when the field is missing.
     */
    public static String getEventKey(Request request) {
        if (request == null || request.getData() == null) {
            return null;
        }
        if (isSilentMode()) {
            return null;
        }
        if (request.getFormat() == 3) {
            return request.getData().optString(decode("", ""));
        }
        return request.getData().optString(decode("", ""));
    }

    /**
     * Holds the class lock, like the history methods, while parsing. It returns the int from the
     * nested string in mode 0, and 0 for any missing input, other mode or parse failure; logBatch
     * treats that 0 as no size.
     */
    public static synchronized int getSize(Request request) {
        if (request == null || request.getData() == null) {
            return 0;
        }
        if (!isFullMode()) {
            return 0;
        }
        try {
            String header = request.getData().optString(decode("", ""));
            return new JSONObject(header).optInt(decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * True for modes 0 and 1; false for mode 2, for any other mode value, and for a null config.
     */
    public static boolean isLoggingMode() {
        return isFullMode() || isLiteMode();
    }

    /**
     * Reads a plain data field with no nested JSON, so it is available in every mode except 2 and
     * comes back empty rather than null when the field is absent.
     */
    public static String getRequestId(Request request) {
        if (request == null || request.getData() == null) {
            return null;
        }
        if (isSilentMode()) {
            return null;
        }
        return request.getData().optString(decode("", ""));
    }

    /**
     * -1 marks a missing request or data, a mode other than 0, and a bad nested string; a parsed
     * object lacking the field gives 0 from optInt, so the two cases stay apart.
     */
    public static int getCode(Request request) {
        if (request == null || request.getData() == null) {
            return -1;
        }
        if (!isFullMode()) {
            return -1;
        }
        // An empty header makes the JSONObject constructor throw, so requests without the nested
        // string print a stack trace and return -1.
        String header = request.getData().optString(decode("", ""));
        try {
            return new JSONObject(header).optInt(decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Tests membership in the set built by initKnownKeys; both a null key and an unbuilt set give
     * false, which callers read as not known and so go on to annotate.
     */
    public static boolean isKnownKey(String key) {
        HashMap<String, Integer> hashMap = knownKeys;
        if (hashMap == null || key == null) {
            return false;
        }
        return hashMap.containsKey(key);
    }

    /**
     * Each mode test reads the config on every call, so a mode change applies to the next request;
     * a null config makes all three mode tests false.
     */
    public static boolean isFullMode() {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        return config != null && config.getMode() == 0;
    }

    /**
     * Runs after a batch is dispatched. Each non-null request with a nonzero queuedAt adds one to
     * the request count and its queue time to getTotalPayloadBytes, then gets a dispatchedAt
     * stamp; each non-null request then goes through trackDispatch. A disabled config skips
     * everything, and exceptions such as those from a null list or null config are printed, not
     * thrown.
     */
    public static void onDispatched(List<Request> list, int status) {
        try {
            if (SdkContext.getInstance().getConfig().isEnabled()) {
                for (Request request : list) {
                    if (request != null && request.getQueuedAt() != 0) {
                        // Example: a request queued at 2000 ms and dispatched at 2300 ms adds 300;
                        // a queuedAt of 0 skips the stats and the stamp but still reaches
                        // trackDispatch.
                        long time = System.currentTimeMillis() - request.getQueuedAt();
                        StatsCollector stats = ComponentMetrics.stats;
                        stats.getRequestCount().incrementAndGet();
                        stats.getTotalPayloadBytes().getAndAdd(time);
                        request.setDispatchedAt(System.currentTimeMillis());
                    }
                    if (request == null) {
                        continue;
                    }
                    trackDispatch(request);
                }
                // Adds the list size with null entries included, so a list of three nulls still
                // adds 3.
                ComponentMetrics.stats.getSuccessCount().getAndAdd(list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isSilentMode() {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        return config != null && config.getMode() == 2;
    }

    public static boolean isLiteMode() {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        return config != null && config.getMode() == 1;
    }

    /**
     * Logs the given JSON field and the record's priority, cast to int and separated by a space,
     * only when verbose and in mode 0 or 1; a null jsonObject or json throws to the caller.
     */
    public static void logRecord(JSONObject jsonObject, JsonRecord json) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config != null && config.isVerbose() && isLoggingMode()) {
            ReportHelper.reportPrimary(decode("", "")
                    + jsonObject.optString(decode("", "")) + " " + (int) json.getPriority());
        }
    }

    /**
     * Builds one verbose line summarizing a batch: each type 0 request adds its key details, each
     * type 1 request adds its code and id, and other types add nothing. describeReason turns size
     * into text, and the requestId and list size end the line. Entries must be non-null, since the
     * loop calls getType on each one without a check.
     */
    public static void logBatch(List<Request> list, int size, String requestId) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || !config.isVerbose()) {
            return;
        }
        if (list == null) {
            return;
        }
        if (isSilentMode()) {
            return;
        }
        boolean isLog = false;
        StringBuilder sb = new StringBuilder();
        for (Request request : list) {
            if (request.getType() == 0) {
                JSONObject jsonObject = request.getData();
                String key = getEventKey(request);
                // Format 3 entries show the data field, falling back to the event key only when
                // data is null; other formats show the cost, key, optional diffTime and size.
                if (request.getFormat() == 3) {
                    PrefixSuffixHelper.appendBetween("", "", sb,
                            jsonObject != null ? jsonObject.optString(decode("", "")) : key,
                            "", "");
                } else {
                    long cost = getCost(request);
                    long diffTime = getDiffTime(request);
                    int size2 = getSize(request);
                    sb.append(decode("", ""));
                    sb.append(cost);
                    sb.append(decode("", ""));
                    sb.append(key);
                    if (diffTime != 0) {
                        sb.append(decode("", ""));
                        sb.append(diffTime);
                    }
                    // A size of 0, which getSize also returns outside mode 0, gets a fixed text
                    // instead of the number.
                    if (size2 == 0) {
                        sb.append(decode("", ""));
                    } else {
                        BuildAndLogHelper.appendBetween("", "", sb, size2, "", "");
                    }
                }
                isLog = true;
                continue;
            }
            if (request.getType() == 1) {
                String message = getRequestId(request);
                int code = getCode(request);
                sb.append(decode("", ""));
                sb.append(code);
                sb.append(decode("", ""));
                sb.append(message);
                sb.append(decode("", ""));
            }
        }
        // isLog records whether any type 0 entry was seen; the two branches differ only in their
        // fixed texts, so batches holding only type 1 or other entries get the second form.
        if (isLog) {
            ReportHelper.reportPairTertiary(decode("", ""),
                    decode("", "") + sb + describeReason(size)
                    + decode("", "") + requestId
                    + decode("", "") + list.size());
        } else {
            ReportHelper.reportPairTertiary(decode("", ""),
                    decode("", "") + sb + describeReason(size)
                    + decode("", "") + requestId
                    + decode("", "") + list.size());
        }
    }

    /**
     * Maps 1 through 7 to fixed texts and every other value, including 0 and negatives, to the
     * default text; logBatch passes its size here and logResult its code.
     */
    public static String describeReason(int size) {
        switch (size) {
            case 1:
                return decode("", "");
            case 2:
                return decode("", "");
            case 3:
                return decode("", "");
            case 4:
                return decode("", "");
            case 5:
                return decode("", "");
            case 6:
                return decode("", "");
            case 7:
                return decode("", "");
            default:
                return decode("", "");
        }
    }

    /**
     * For an unknown key on a type 0 request while collection is on, appends a line of key,
     * diffTime, extra string and message to recentLogs. The config must be non-null, which
     * recordLogs ensures.
     */
    private static void recordLog(Request request, String message, ComponentConfig config) {
        String key = getEventKey(request);
        if (isKnownKey(key)) {
            return;
        }
        String extra = getExtraString(request);
        if (request.getType() == 0 && config.isCollecting()) {
            pushRecentLog(BuilderHelper.newBuilder(key).append(decode("", "")).append(getDiffTime(request))
                    .append(decode("", "")).append(extra)
                    .append(decode("", "")).append(message).toString());
        }
    }

    /**
     * Logs the outcome of one request when verbose and not in mode 2. The code goes through
     * describeReason, and the id and key are appended only when non-empty.
     */
    public static void logResult(boolean status, int code, Request request) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (isSilentMode()) {
            return;
        }
        if (config == null || !config.isVerbose()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(decode("", ""));
        sb.append(status);
        sb.append(decode("", ""));
        sb.append(describeReason(code));
        String requestId = getRequestId(request);
        if (!TextUtils.isEmpty(requestId)) {
            sb.append(decode("", ""));
            sb.append(requestId);
        }
        String key = getEventKey(request);
        if (!TextUtils.isEmpty(key)) {
            sb.append(decode("", ""));
            sb.append(key);
        }
        ReportHelper.reportPairTertiary(decode("", ""), sb.toString());
    }

    /**
     * Records an upload's wall time and result. The config must be non-null, since it is read
     * without a check and nothing here catches; the list must also be non-null, as both branches
     * read its size.
     */
    public static void onUploadFinished(int code, List<Request> list, long startTime) {
        if (SdkContext.getInstance().getConfig().isEnabled()) {
            // Example: a startTime of 5000 ms and completion at 5300 ms gives a cost of 300, which
            // is reported first and then added to a duration counter chosen by the outcome.
            long cost = System.currentTimeMillis() - startTime;
            ReportHelper.reportPrimary(decode("", "") + cost);
            // Code 200 adds cost to getTotalDuration, one to getHttpErrorCount, and the list size
            // to both getHeaderBytes and getConnectionCount.
            if (code == 200) {
                StatsCollector stats = ComponentMetrics.stats;
                stats.getTotalDuration().getAndAdd(cost);
                stats.getHttpErrorCount().incrementAndGet();
                stats.getHeaderBytes().getAndAdd(list.size());
                stats.getConnectionCount().getAndAdd(list.size());
            } else {
                ReportHelper.reportQuaternary(decode("", "") + code
                        + decode("", ""));
                // A code of -1 adds the list size to getDnsTime, and any other non-200 code adds
                // it to getRetryCount; both failure paths then add cost to getActiveTimeTotal and
                // one to getActiveCount.
                if (code == -1) {
                    ComponentMetrics.stats.getDnsTime().getAndAdd(list.size());
                } else {
                    ComponentMetrics.stats.getRetryCount().getAndAdd(list.size());
                }
                StatsCollector stats = ComponentMetrics.stats;
                stats.getActiveTimeTotal().getAndAdd(cost);
                stats.getActiveCount().incrementAndGet();
            }
        }
    }

    /**
     * Fills recentLogs; its lines reach a dispatch annotation only if they are recorded before
     * that request passes through trackDispatch. A null config, a disabled config or a null list
     * does nothing, null entries are skipped, and any exception is reported rather than thrown.
     */
    public static void recordLogs(List<Request> list, String message) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config == null) {
                return;
            }
            if (config.isEnabled() && list != null) {
                for (Request request : list) {
                    if (request == null) {
                        continue;
                    }
                    recordLog(request, message, config);
                }
            }
        } catch (Exception e) {
            ReportHelper.reportQuaternary(e.getMessage());
        }
    }
}
