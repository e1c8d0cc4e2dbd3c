/*
 * Provides two small JSON helpers. The first copies a JSONArray into a list of strings. The second
 * assembles a fixed-shape result document as text: a status, a message, and a nested body carrying
 * a state and a count object with four counters.
 */
package com.anythink.expressad.foundation.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public final class JsonUtil {

  private static final String defaultValue = Strings.StringDecoder.decode("", "");

  /**
   * 从JSONArray中抽取String成员转存到List中
   *
   * @param jsonArray JSON数组
   * @return 存放String成员的List，若jsonArray为null，返回null。
   */
  public static ArrayList<String> toStringList(JSONArray jsonArray) {
    // A null array gives null rather than an empty list; an empty array gives an empty list.
    ArrayList<String> stringList = null;
    if (jsonArray != null) {
      final int axesCount = jsonArray.length();
      // The list is pre-sized to the array length and keeps element order.
      stringList = new ArrayList<String>(axesCount);
      for (int i = 0; i < axesCount; i++) {
        stringList.add(jsonArray.optString(i));
      }
    }
    return stringList;
  }

  /**
   * 构造 JSON 字符串
   */
  public static String buildResultJson(int state, int code, int errorCode, int reqCount, int impCount) {
    JSONObject object = new JSONObject();
    try {
      // Status 0 and the first message form the normal result; the handler for non-Exception
      // throwables overwrites them with 1 and a second message.
      object.put(Strings.StringDecoder.decode("", ""), 0);
      object.put(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""));
      JSONObject resultBody = new JSONObject();
      resultBody.put(Strings.StringDecoder.decode("", ""), state);
      JSONObject countState = new JSONObject();
      countState.put(Strings.StringDecoder.decode("", ""), code);
      countState.put(Strings.StringDecoder.decode("", ""), errorCode);
      countState.put(Strings.StringDecoder.decode("", ""), reqCount);
      countState.put(Strings.StringDecoder.decode("", ""), impCount);
      resultBody.put(Strings.StringDecoder.decode("", ""), countState);
      object.put(Strings.StringDecoder.decode("", ""), resultBody);
    } catch (Exception e) {
      e.getMessage();
    } catch (Throwable e) {
      e.getMessage();
      try {
        object.put(Strings.StringDecoder.decode("", ""), 1);
        object.put(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""));
      } catch (JSONException e1) {
        e1.getMessage();
      }
    }
    return object.toString();
  }

}
