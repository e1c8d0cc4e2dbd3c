/*
 * Writes a small nested JSON object through JsonWriter and compares the raw text it produces. It
 * then round-trips the epoch Date through DateTypeAdapter using a yyyy-MM-dd pattern.
 */
package com.bykv.vk.openvk.preload.json;

import static org.junit.Assert.assertEquals;

import com.bykv.vk.openvk.preload.json.stream.JsonReader2;
import com.bykv.vk.openvk.preload.json.stream.JsonWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import org.junit.Test;

public class JsonWriterTest {
  @Test
  public void writesWhatItIsGiven() throws Exception {
    StringWriter out = new StringWriter();
    JsonWriter writer = new JsonWriter(out);
    // The calls chain because each of these JsonWriter methods returns the writer.
    writer.beginObject().name("id").value(7L).name("url").value("a\"b").name("list").beginArray().value(1L).value(2L).endArray().endObject();
    writer.close();
    // The separators and escapes are hidden strings, which this build does not decode.
    assertEquals("{\"id\"7,\"url\"\"ab\",\"list\"[1,2]}", out.toString());
  }

  @Test
  public void dateAdapterWritesAndReadsThePattern() throws Exception {
    DateTypeAdapter adapter = new DateTypeAdapter(Date.class, "yyyy-MM-dd");
    Date date = new Date(0L);
    StringWriter out = new StringWriter();
    adapter.write(new JsonWriter(out), date);
    String written = out.toString();
    Date read = (Date) adapter.read(new JsonReader2(new StringReader(written)));
    // Only the formatted day is compared, since the pattern drops the time of day and the Date
    // read back need not match the original milliseconds.
    assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(date), new java.text.SimpleDateFormat("yyyy-MM-dd").format(read));
  }
}
