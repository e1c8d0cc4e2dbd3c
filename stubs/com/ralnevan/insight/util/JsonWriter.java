// Stand-in for the crash SDK's JSON file writer: writes a JSON value to a writer.
package com.ralnevan.insight.util;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonWriter {
    private JsonWriter() {}

    public static void writeObject(JSONObject object, Writer out) throws IOException {
        out.write(object.toString());
        out.flush();
    }

    public static void writeArray(JSONArray array, Writer out) throws IOException {
        out.write(array.toString());
        out.flush();
    }
}
