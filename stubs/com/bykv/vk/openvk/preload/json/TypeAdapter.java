// Stand-in for the JSON library's type adapter as the resource updater SDK shades it (not in the
// first commit): writes a value to the shaded JsonWriter and reads one back.
package com.bykv.vk.openvk.preload.json;

import com.bykv.vk.openvk.preload.json.stream.JsonReader2;
import com.bykv.vk.openvk.preload.json.stream.JsonWriter;

import java.io.IOException;

public abstract class TypeAdapter {
  public abstract void write(JsonWriter out, Object value) throws IOException;

  public abstract Object read(JsonReader2 in) throws IOException;
}
