/*
 * Converts Date, java.sql.Date and Timestamp values to and from JSON strings through a list of
 * DateFormat instances. The first format in the list is used for writing and for toString; reading
 * tries each format in order, falls back to an ISO 8601 parser, then converts the parsed Date to
 * the configured value type. All use of the formats happens while holding the list's lock, since
 * DateFormat objects keep mutable state.
 */
package com.bykv.vk.openvk.preload.json;

import strings.Strings;
import com.bykv.vk.openvk.preload.json.internal.DateFormatFactory;
import com.bykv.vk.openvk.preload.json.internal.RuntimeVersion;
import com.bykv.vk.openvk.preload.json.internal.bind.util.Iso8601Parser;
import com.bykv.vk.openvk.preload.json.stream.JsonReader2;
import com.google.gson.stream.JsonToken;
import com.bykv.vk.openvk.preload.json.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter {
  private final List<DateFormat> formats = new ArrayList<DateFormat>();
  private final Class<? extends Date> valueType;

  public DateTypeAdapter(Class<? extends Date> valueType, String datePattern) {
    valueType = checkValueType(valueType);
    this.valueType = valueType;
    // The US-locale format comes first so written output does not depend on the device locale; a
    // default-locale copy is added only when the default differs, letting reads accept locally
    // formatted dates.
    formats.add(new SimpleDateFormat(datePattern, Locale.US));
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(new SimpleDateFormat(datePattern));
    }
  }

  public DateTypeAdapter(Class<? extends Date> valueType, int dateStyle, int timeStyle) {
    valueType = checkValueType(valueType);
    this.valueType = valueType;
    formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US));
    if (!Locale.getDefault().equals(Locale.US)) {
      formats.add(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }
    // On Java 9 and later one more format is appended; it only serves reads, since writes always
    // use index 0.
    if (RuntimeVersion.isJava9OrLater()) {
      formats.add(DateFormatFactory.createDateTimeFormat(dateStyle, timeStyle));
    }
  }

  /**
   * Only these three exact classes are accepted; a subclass of Date or any other class is rejected
   * with IllegalArgumentException naming the allowed types and the given one.
   */
  private static Class<? extends Date> checkValueType(Class<? extends Date> valueType) {
    if (valueType == Date.class
            || valueType == java.sql.Date.class
            || valueType == Timestamp.class) {
      return valueType;
    }
    throw new IllegalArgumentException(new StringBuilder(Strings.StringDecoder.decode("","")).append(Date.class).append(Strings.StringDecoder.decode("","")).append(Timestamp.class).append(Strings.StringDecoder.decode("","")).append(java.sql.Date.class).append(Strings.StringDecoder.decode("","")).append(valueType).toString());
  }

  @Override public void write(JsonWriter out, Object value) throws IOException {
    Date date = (Date) value;
    if (date == null) {
      out.nullValue();
      return;
    }

    synchronized (formats) {
      String dateFormatAsString = formats.get(0).format(date);
      out.value(dateFormatAsString);
    }
  }

  private Date parseDate(String s) {
    synchronized (formats) {
      for (DateFormat dateFormat : formats) {
        try {
          // The first format that parses without ParseException wins, so list order sets priority;
          // DateFormat.parse(String) may succeed on a leading part of the text.
          return dateFormat.parse(s);
        } catch (ParseException ignored) {
        }
      }
      try {
        // When every format and this parser fail, the error is rethrown as JsonParseException2
        // carrying the input and the cause.
        return Iso8601Parser.parse(s, new ParsePosition(0));

      } catch (ParseException e) {
        throw new JsonParseException2(s, e);
      }
    }
  }

  @Override public Object read(JsonReader2 in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    String value = in.nextString();
    Date value1 = parseDate(value);

    // The subtypes are built from the parsed Date's milliseconds, so a parsed instant of 0 ms
    // becomes new Timestamp(0); checkValueType allows only these three types, so the
    // AssertionError is not reached.
    if (valueType == Date.class) {
      return value1;
    } else if (valueType == Timestamp.class) {
      return new Timestamp(value1.getTime());
    } else if (valueType == java.sql.Date.class) {
      return new java.sql.Date(value1.getTime());
    }
    throw new AssertionError();
  }

  @Override public String toString() {
    DateFormat defaultFormat = formats.get(0);
    if (defaultFormat instanceof SimpleDateFormat) {
      return new StringBuilder(Strings.StringDecoder.decode("","")).append(((SimpleDateFormat) defaultFormat).toPattern()).append(')').toString();
    } else {
      return new StringBuilder(Strings.StringDecoder.decode("","")).append(defaultFormat.getClass().getSimpleName()).append(')').toString();
    }
  }
}
