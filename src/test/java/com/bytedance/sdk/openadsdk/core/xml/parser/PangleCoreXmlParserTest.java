/*
 * Positions XmlPullParser instances at chosen elements of one small VAST document so that
 * XmlAdParser, ResourceSetParser and AdXmlParser can each be tested alone. It also calls c_2.a and
 * c_2.b with fixed inputs and checks XmlAdParser's wrapper count. parserAt gives each step a fresh
 * parser over the same text, so no test depends on where another left off.
 */
package com.bytedance.sdk.openadsdk.core.xml.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Xml;

import com.bytedance.sdk.openadsdk.core.h.c.a_2;
import com.bytedance.sdk.openadsdk.core.h.c_2;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// The parsers' charset and tag names are hidden strings that this build leaves empty: XmlAdParser stops where it
// encodes the document (String.getBytes("")), and below it every tag the parsers look for is "", which no element is.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreXmlParserTest {
  /**
   * The document holds one InLine ad with a title, one Linear creative lasting 00:00:15 and one
   * verification script resource. This gives every parser an element to start from.
   */
  private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><AdTitle>Sale</AdTitle>"
      + "<Creatives><Creative><Linear><Duration>00:00:15</Duration></Linear></Creative></Creatives>"
      + "<AdVerifications><Verification vendor=\"v\"><JavaScriptResource>https://example.test/v.js"
      + "</JavaScriptResource></Verification></AdVerifications></InLine></Ad></VAST>";

  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * The tag must occur in VAST, because the loop has no stop at the end of the document. It
   * returns on the START_TAG event of the first element with that name.
   */
  private XmlPullParser parserAt(String tag) throws Exception {
    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(new StringReader(VAST));
    while (parser.next() != XmlPullParser.START_TAG || !tag.equals(parser.getName())) {
    }
    return parser;
  }

  @Test
  public void readsTheDocumentUpToTheHiddenCharset() {
    XmlAdParser parser = new XmlAdParser(context, 640, 360);

    // A full parse yields null. The test then pins the values left in lastResult, width -3 and
    // complete false, and pins errorCount at -2 for an empty response.
    assertNull(parser.parseResponse(VAST, new ArrayList<>()));
    assertEquals(-3, parser.lastResult.width);
    assertFalse(parser.lastResult.complete);

    XmlAdParser empty = new XmlAdParser(context, 640, 360);
    assertNull(empty.parseResponse("", new ArrayList<>()));
    assertEquals(-2, empty.errorCount);
  }

  @Test
  public void walksTheDocumentsElementsButFindsNoHiddenTag() throws Exception {
    // readText returns the element's text and leaves the parser on that element's END_TAG, ready
    // for the caller's next read.
    XmlPullParser parser = parserAt("Duration");
    assertEquals("00:00:15", XmlAdParser.readText(parser, "Duration"));
    assertEquals(XmlPullParser.END_TAG, parser.getEventType());

    // No item is found, yet parseItems still consumes the section up to its END_TAG, so a caller
    // can continue after it.
    parser = parserAt("AdVerifications");
    assertTrue(ResourceSetParser.parseItems(parser).isEmpty());
    assertEquals("AdVerifications", parser.getName());
    assertEquals(XmlPullParser.END_TAG, parser.getEventType());

    XmlPullParser ad = parserAt("Ad");
    // The ratio 16 / 9d is a double division, giving about 1.778 instead of the integer 1.
    assertThrows(XmlPullParserException.class, () -> AdXmlParser.parseAd(context, ad, new ArrayList<>(), 640, 16 / 9d));
  }

  @Test
  public void scoresACreativeByItsKindAndHowWellItFitsTheSlot() {
    // Equal slot and creative sizes of 300x250 give 1.2, 1.0, 0.8 or 1.0 depending on the two enum
    // arguments. Doubling one width drops the first case below 1.2, and a zero height gives
    // exactly 0.
    assertEquals(1.2f, c_2.a(300, 250, 300, 250, a_2.b_2.a, a_2.a_3.a), 1e-6f);
    assertEquals(1.0f, c_2.a(300, 250, 300, 250, a_2.b_2.c, a_2.a_3.a), 1e-6f);
    assertEquals(0.8f, c_2.a(300, 250, 300, 250, a_2.b_2.b, a_2.a_3.b), 1e-6f);
    assertEquals(1.0f, c_2.a(300, 250, 300, 250, a_2.b_2.b, a_2.a_3.c), 1e-6f);
    assertTrue(c_2.a(300, 250, 600, 250, a_2.b_2.a, a_2.a_3.a) < 1.2f);
    assertEquals(0f, c_2.a(300, 0, 300, 250, a_2.b_2.a, a_2.a_3.a), 0f);
  }

  @Test
  public void readsACreativeThatHasNoEventLists() {
    // An empty JSONObject must yield empty f and g lists, not nulls.
    c_2 creative = c_2.b(new JSONObject());
    assertTrue(creative.f.isEmpty());
    assertTrue(creative.g.isEmpty());
  }

  @Test
  public void followsAWrapperUntilItsCountReachesTwo() {
    // A null count or "1" allows another retry and "2" refuses it. The non-numeric "x" is allowed
    // too.
    XmlAdParser parser = new XmlAdParser(context, 640, 360);
    assertTrue(parser.isRetryAllowed(null));
    assertTrue(parser.isRetryAllowed("1"));
    assertFalse(parser.isRetryAllowed("2"));
    assertTrue(parser.isRetryAllowed("x"));
  }
}
