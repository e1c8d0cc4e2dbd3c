/*
 * Converts Boolean values to and from JSON. Writing emits either a null or a boolean literal, and
 * reading peeks at the next token to choose how to turn it into a Boolean.
 */
package com.bykv.vk.openvk.preload.geckox.adapter;

import com.bykv.vk.openvk.preload.json.JsonParseException2;
import com.bykv.vk.openvk.preload.json.TypeAdapter;
import com.bykv.vk.openvk.preload.json.stream.JsonReader2;
import com.bykv.vk.openvk.preload.json.stream.JsonWriter;
import com.google.gson.stream.JsonToken;
import strings.Strings;

import java.io.IOException;

// Reads booleans from boolean, null or numeric tokens; a non-zero number is true.
public final class BooleanAdapter extends TypeAdapter {
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // The cast throws ClassCastException if obj is not a Boolean.
        Boolean value = (Boolean) obj;
        if (value == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(value);
        }
    }

    @Override
    public final Object read(JsonReader2 jsonReader) throws IOException {
        // Peek does not consume the token, so each branch below must consume it with its own next
        // call.
        JsonToken token = jsonReader.peek();
        boolean value = false;
        switch (token) {
            case BOOLEAN:
                return Boolean.valueOf(jsonReader.nextBoolean());
            case NULL:
                jsonReader.nextNull();
                return null;
            case NUMBER:
                // For example, 2 or -1 gives true and 0 gives false.
                if (jsonReader.nextInt() != 0) {
                    value = true;
                }
                return Boolean.valueOf(value);
            default:
                // Strings, arrays, objects and other tokens are rejected with a parse error that
                // carries the token name.
                throw new JsonParseException2(Strings.get("", "").concat(String.valueOf(token)), null);
        }
    }
}
