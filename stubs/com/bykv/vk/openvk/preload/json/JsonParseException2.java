// Stand-in for the shaded JSON library's parse error (not in the first commit); Gson's own does the work.
package com.bykv.vk.openvk.preload.json;

public final class JsonParseException2 extends com.google.gson.JsonParseException {
  public JsonParseException2(String message, Throwable cause) {
    super(message, cause);
  }
}
