/*
 * Turns an XML ad response string into an a_2 result and records an outcome code in errorCount.
 * parseResponse builds a pull parser over the string and hands it to parseRoot. parseRoot either
 * parses an ad through AdXmlParser.parseAd or calls parseBlock, which fetches further content with
 * requestContent and calls parseResponse again on it. parseBlock then merges the tracking it
 * collected into the nested result. The AdEvent list passed in is shared by every level and gains
 * events along the way. readText and skipElement are public and also called from
 * ResourceSetParser.
 */
package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.h.c_2;
import com.bytedance.sdk.openadsdk.core.ad.PlaybackTracker;
import com.bytedance.sdk.openadsdk.core.verification.request.AdLoader;
import com.bytedance.sdk.openadsdk.core.verification.request.EventListener;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3;
import com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import strings.StringDecoder;

/**
 * errorCount codes set here: -1 no context, -2 empty input or failed fetch, -3 exception while
 * parsing, -4 no ad element, -5 an ad element produced nothing, -6 a parsed ad with an empty g()
 * value.
 */
public class XmlAdParser extends AdLoader {
    // Ends up null, so tags are matched without a namespace.
    public static String namespace;

    static {
        namespace = StringDecoder.decode("", "");
        namespace = null;
    }

    /**
     * Holds one ad entry: a tag, two style values and separate show and click tracking lists
     * filled through addShowEvent and addClickEvent.
     */
    public static class ParsedAd {
        public a_3 showStyle;
        public b_2 clickStyle;
        public String label;
        public String tag;
        public final List<AdEvent> clickTracks = new ArrayList<>();
        public final List<AdEvent> showTracks = new ArrayList<>();
        /**
         * Float.MIN_VALUE is the smallest positive float, so the default weight is a tiny positive
         * number, not zero or negative.
         */
        public float weight = Float.MIN_VALUE;

        public ParsedAd() {
        }

        public ParsedAd(String str, a_3 adActionType, b_2 adRenderType) {
            setup(str, adActionType, adRenderType);
        }

        public void setup(String str, a_3 adActionType, b_2 adRenderType) {
            this.tag = str;
            this.showStyle = adActionType;
            this.clickStyle = adRenderType;
        }

        public void addClickEvent(String str) {
            // Each call appends one AdEvent with builder defaults; an empty string is still added,
            // unlike in buildEvents.
            this.clickTracks.add(new AdEvent.AdEventBuilder(str).build());
        }

        public void addShowEvent(String str) {
            this.showTracks.add(new AdEvent.AdEventBuilder(str).build());
        }
    }

    /**
     * Sends one tracking event for str at once, tagged WRAPPED_ERROR when retryCount is above zero
     * and DIRECT_ERROR otherwise; a null or empty string sends nothing.
     */
    private void reportEvent(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        AdEvent.track(AdEvent.prepare(Collections.singletonList(new AdEvent.AdEventBuilder(str).build()), this.retryCount > 0 ? EventListener.WRAPPED_ERROR : EventListener.DIRECT_ERROR, -1L, null), null);
    }

    public XmlAdParser(Context context, int i, int j) {
        super(context, i, j);
    }

    /**
     * Returns null on every failure, with errorCount set to -1 for no context, -2 for empty input
     * or -3 when parsing throws. parseBlock also calls this on fetched content, so each call
     * resets errorCount and overwrites lastResult.
     */
    @Override
    public a_2 parseResponse(String str, List<AdEvent> list) {
        InputStream inputStream = null;
        this.errorCount = 0;
        if (this.context == null) {
            this.errorCount = -1;
            return null;
        } else if (TextUtils.isEmpty(str)) {
            this.errorCount = -2;
            return null;
        } else {
            try {
                inputStream = new ByteArrayInputStream(str.getBytes(StringDecoder.decode("","")));
                XmlPullParser newPullParser = Xml.newPullParser();
                newPullParser.setFeature(StringDecoder.decode("",""), false);
                newPullParser.setInput(inputStream, StringDecoder.decode("",""));
                // nextTag moves past the prolog onto the root start tag, which parseRoot requires.
                newPullParser.nextTag();
                a_2 parseRoot = parseRoot(newPullParser, list);
                // Runs for a null result as well, so lastResult reflects this call either way.
                updateStatus(parseRoot);
                return parseRoot;
            } catch (Exception unused) {
                // Any exception from this level or from nested calls reached through it ends here
                // as -3.
                this.errorCount = -3;
                updateStatus((a_2) null);
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Copies errorCount into lastResult.width and retryCount into lastResult.height, creating
     * lastResult on first use. complete changes only for a non-null bundle and is true when its
     * pauseEvents list is empty; a null bundle leaves the previous value.
     */
    private void updateStatus(a_2 adBundle) {
        if (this.lastResult == null) {
            this.lastResult = new AdLoader.ResultInfo();
        }
        this.lastResult.width = this.errorCount;
        this.lastResult.height = this.retryCount;
        if (adBundle != null) {
            this.lastResult.complete = adBundle.a().pauseEvents.size() <= 0;
        }
    }

    /**
     * Reads to the end of the document and returns the first non-null ad from a qualifying ad
     * element, or null. str keeps one tag's text, which is reported only when no ad element
     * appears.
     */
    private a_2 parseRoot(XmlPullParser xmlPullParser,
            List<AdEvent> list) throws IOException, XmlPullParserException {
        // A root with another name throws XmlPullParserException, which parseResponse turns into
        // -3.
        xmlPullParser.require(2, namespace, StringDecoder.decode("", ""));
        boolean hasAd = false;
        String str = null;
        while (true) {
            if (xmlPullParser.next() == 1) {
                break;
            } else if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                if (StringDecoder.decode("", "").equals(name)) {
                    str = readText(xmlPullParser, name);
                } else if (StringDecoder.decode("", "")
                        .equals(name)) {
                    // isRetryAllowed is inherited; when it rejects the attribute, the element is
                    // skipped but still counts as present.
                    if (isRetryAllowed(xmlPullParser.getAttributeValue(namespace, StringDecoder.decode("", "")))) {
                        while (true) {
                            // Children are handled in document order, and the first that yields a
                            // result ends the whole parse.
                            if (xmlPullParser.next() == 3 && StringDecoder.decode("", "")
                                    .equals(xmlPullParser.getName())) {
                                break;
                            } else if (xmlPullParser.getEventType() == 2) {
                                String childName = xmlPullParser.getName();
                                if (StringDecoder.decode("", "")
                                        .equals(childName)) {
                                    a_2 parseAd = AdXmlParser.parseAd(this.context, xmlPullParser, list, this.widthDp, this.aspectRatio);
                                    if (parseAd != null) {
                                        // An ad with an empty g() value is rejected at once with
                                        // -6; later children are not tried.
                                        if (TextUtils.isEmpty(parseAd.g())) {
                                            this.errorCount = -6;
                                            return null;
                                        }
                                        return parseAd;
                                    }
                                } else if (StringDecoder.decode("", "")
                                        .equals(childName)) {
                                    // A null from parseBlock lets the loop go on to later
                                    // children.
                                    a_2 parseBlock = parseBlock(xmlPullParser, list);
                                    if (parseBlock != null) {
                                        return parseBlock;
                                    }
                                } else {
                                    skipElement(xmlPullParser);
                                }
                            }
                        }
                    } else {
                        skipElement(xmlPullParser);
                    }
                    // Set even when the element gave nothing, so the -4 path below fires only when
                    // no such element exists.
                    hasAd = true;
                } else {
                    skipElement(xmlPullParser);
                }
            }
        }
        // No ad element at all: report the text read earlier.
        if (!hasAd) {
            this.errorCount = -4;
            reportEvent(str);
        }
        // A code already set by a failed nested step, such as -2, is kept; otherwise the failure
        // is -5.
        if (this.errorCount == 0) {
            this.errorCount = -5;
        }
        return null;
    }

    /**
     * Entered on the start tag of a wrapping element and reads its children up to the matching end
     * tag. It collects fetched content, events for the shared list, tracking in a local
     * PlaybackTracker and an optional creative. It then parses the fetched content with
     * parseResponse and merges the tracking into that result.
     */
    private a_2 parseBlock(XmlPullParser xmlPullParser,
            List<AdEvent> list) throws XmlPullParserException, IOException {
        // Gives up once five nested levels have been followed.
        if (this.retryCount >= 5) {
            // Consumes the element so the caller's loop continues after it.
            skipElement(xmlPullParser);
            return null;
        }
        String str = null;
        // Tracking from this level waits here until a nested result exists to merge into.
        PlaybackTracker playbackTracker = new PlaybackTracker(null);
        c_2 adCreative = null;
        while (true) {
            if (xmlPullParser.getEventType() == 3 && StringDecoder.decode("", "")
                    .equals(xmlPullParser.getName())) {
                break;
            }
            xmlPullParser.next();
            if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                int tagIndex = -1;
                // The hash code narrows the name and equals confirms it; unmatched children keep
                // tagIndex -1 and are stepped over event by event.
                switch (name.hashCode()) {
                    case 2114088489:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 2;
                            break;
                        }
                        break;
                    case -587420703:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 0;
                            break;
                        }
                        break;
                    case 67232232:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 1;
                            break;
                        }
                        break;
                    case 611554000:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 3;
                            break;
                        }
                        break;
                    case 1150879268:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 5;
                            break;
                        }
                        break;
                    case 2107600959:
                        if (name.equals(StringDecoder.decode("",
                                ""))) {
                            tagIndex = 4;
                            break;
                        }
                        break;
                }
                if (tagIndex == 0) {
                    // requestContent is inherited, and its result is the document parsed after the
                    // loop; if this child repeats, only the last fetch is kept.
                    str = requestContent(readText(xmlPullParser, StringDecoder.decode("", "")), list);
                    if (TextUtils.isEmpty(str)) {
                        // Moving to this element's end tag leaves the parser where the caller's
                        // loop expects it before null is returned.
                        skipUntil(xmlPullParser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        this.errorCount = -2;
                        return null;
                    }
                } else if (tagIndex == 1) {
                    // These events go straight into the list shared with every level, not into the
                    // local tracker.
                    list.add(new AdEvent.AdEventBuilder(readText(xmlPullParser, StringDecoder.decode("", ""))).build());
                } else if (tagIndex == 2) {
                    playbackTracker.addStartEvents(parseTrackList(xmlPullParser, name));
                } else if (tagIndex == 3) {
                    AdXmlParser2.parseTrackingEvents(xmlPullParser, playbackTracker);
                } else if (tagIndex == 4) {
                    playbackTracker.addCloseEvents(parseTrackList(xmlPullParser, StringDecoder.decode("", "")));
                } else if (tagIndex == 5) {
                    // If this child appears more than once, the last creative wins.
                    adCreative = VastXmlParser.parseCreative(this.context, xmlPullParser);
                }
            }
        }
        // With no fetch child, str is still null and the nested call returns null with -2; the
        // nested call also resets errorCount before parsing.
        a_2 parseResponse = parseResponse(str, list);
        if (parseResponse != null) {
            // The local creative is used only when the nested result has none, so a deeper one
            // takes precedence.
            if (parseResponse.c() == null) {
                parseResponse.a(adCreative);
            }
            // Adds this level's tracking to the nested result's own, so a chain of references
            // accumulates events from every level.
            parseResponse.a().mergeFrom(playbackTracker);
        }
        return parseResponse;
    }

    /**
     * Returns the trimmed text of the named element, or "" when it is empty; for an element
     * holding " abc " it gives "abc". The parser ends on the element's end tag, and an element
     * whose first content is a child element fails the second require.
     */
    public static String readText(XmlPullParser xmlPullParser, String str) throws IOException, XmlPullParserException {
        xmlPullParser.require(XmlPullParser.START_TAG, namespace, str);
        String text = "";
        if (xmlPullParser.next() == 4) {
            text = xmlPullParser.getText().trim();
            xmlPullParser.nextTag();
        }
        xmlPullParser.require(XmlPullParser.END_TAG, namespace, str);
        return text;
    }

    /**
     * Integer.MIN_VALUE marks both missing and malformed input: "42" gives 42, while "" or "4.2"
     * give Integer.MIN_VALUE.
     */
    public static int parseIntSafe(String str) {
        if (TextUtils.isEmpty(str)) {
            return Integer.MIN_VALUE;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Advances until the current event has type eventType and name str, or until END_DOCUMENT; it
     * does not move if already there and throws nothing when the target never appears.
     */
    public static void skipUntil(XmlPullParser xmlPullParser, String str, int eventType) throws XmlPullParserException, IOException {
        while (xmlPullParser.getEventType() != 1 && (!str.equals(xmlPullParser.getName()) || xmlPullParser.getEventType() != eventType)) {
            xmlPullParser.next();
        }
    }

    /**
     * Counts nesting from the current start tag: for <a><b/></a> the depth goes 1, 2, 1, 0,
     * leaving the parser on </a>. On any event but a start tag it throws IllegalStateException.
     */
    public static void skipElement(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
            int depth = 1;
            while (depth != 0) {
                int next = xmlPullParser.next();
                if (next == 2) {
                    depth++;
                } else if (next == 3) {
                    depth--;
                }
            }
            return;
        }
        throw new IllegalStateException();
    }

    private static List<AdEvent> toEventList(String str) {
        return buildEvents(str, false);
    }

    /**
     * Empty input gives a new mutable list, while non-empty input gives an immutable one-element
     * list, so callers should not add to the result.
     */
    private static List<AdEvent> buildEvents(String str, boolean flag) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return Collections.singletonList(new AdEvent.AdEventBuilder(str).setFlag(flag).build());
    }

    /**
     * Reads the named element's text and wraps it as at most one AdEvent with flag false; an empty
     * element yields an empty list.
     */
    public static List<AdEvent> parseTrackList(XmlPullParser xmlPullParser, String str) throws
            IOException, XmlPullParserException {
        return toEventList(readText(xmlPullParser, str));
    }

}
