// Stand-in for the shaded JSON library's US date format maker (not in the first commit); Gson's does the work.
package com.bykv.vk.openvk.preload.json.internal;

import com.google.gson.internal.PreJava9DateFormatProvider;

import java.text.DateFormat;

public final class DateFormatFactory {
  public static DateFormat createDateTimeFormat(int dateStyle, int timeStyle) {
    return PreJava9DateFormatProvider.getUSDateTimeFormat(dateStyle, timeStyle);
  }
}
