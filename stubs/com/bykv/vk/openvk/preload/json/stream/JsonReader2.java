// Stand-in for the shaded JSON library's reader (not in the first commit); Gson's JsonReader does the work.
package com.bykv.vk.openvk.preload.json.stream;

import java.io.Reader;

public final class JsonReader2 extends com.google.gson.stream.JsonReader {
  public JsonReader2(Reader in) {
    super(in);
  }
}
