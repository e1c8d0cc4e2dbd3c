// Stand-in for the crash SDK's report post-processing: drops the empty values of a report's top level.
package com.ralnevan.insight.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class EntityPostProcessor {
    private EntityPostProcessor() {}

    public static void process(JSONObject body) {
        List<String> empty = new ArrayList<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String k = it.next();
            if (body.isNull(k)) empty.add(k);
        }
        for (String k : empty) body.remove(k);
    }
}
