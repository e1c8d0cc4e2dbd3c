// Stand-in for the shaded JSON library's ISO 8601 parser (not in the first commit); Gson's does the work.
package com.bykv.vk.openvk.preload.json.internal.bind.util;

import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

public final class Iso8601Parser {
  public static Date parse(String date, ParsePosition pos) throws ParseException {
    return ISO8601Utils.parse(date, pos);
  }
}
