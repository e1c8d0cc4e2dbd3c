package com.bykv.vk.openvk.preload.geckox.adapter;

import com.bykv.vk.openvk.preload.json.o;
import com.bykv.vk.openvk.preload.json.t_2;
import com.bykv.vk.openvk.preload.json.stream.a_2;
import com.bykv.vk.openvk.preload.json.stream.b_2;
import com.bykv.vk.openvk.preload.json.stream.c_2;
import strings.Strings;

import java.io.IOException;

// Reads booleans from boolean, null or numeric tokens; a non-zero number is true.
public final class BooleanAdapter extends t_2 {
    @Override
    public final void a(c_2 jsonWriter, Object obj) throws IOException {
        Boolean value = (Boolean) obj;
        if (value == null) {
            jsonWriter.e();
        } else {
            jsonWriter.a(value);
        }
    }

    @Override
    public final Object a(a_2 jsonReader) throws IOException {
        b_2 token = jsonReader.f();
        boolean value = false;
        switch (token) {
            case h:
                return Boolean.valueOf(jsonReader.j());
            case i:
                jsonReader.k();
                return null;
            case g:
                if (jsonReader.n() != 0) {
                    value = true;
                }
                return Boolean.valueOf(value);
            default:
                throw new o(Strings.get("", "").concat(String.valueOf(token)));
        }
    }
}
