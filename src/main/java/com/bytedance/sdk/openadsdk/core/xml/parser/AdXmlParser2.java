/*
 * Fills an ad object from an XML pull parser that is positioned inside an ad element. parseAdNode
 * is the entry point: it walks child elements until the expected end tag and hands each recognised
 * child to a helper, which reads that child's content and returns. The helpers cover a duration
 * value, a tracking-event block, a media block, a media-file list and a video creative. The ad
 * object and the PlaybackTracker returned by its a() are shared state: both the tracking-event
 * helper and the media-tag helper append URLs to that tracker. Event codes follow XmlPullParser,
 * where 2 is START_TAG and 3 is END_TAG.
 */
package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.ad.PlaybackTracker;
import com.bytedance.sdk.openadsdk.core.h.b_2;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.core.tracking.offset.TimeOffset;
import com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3;
import com.bytedance.sdk.openadsdk.core.tracking.url.RatioScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import strings.StringDecoder;

/**
 * Holds only static helpers and no fields, so calls share nothing except the ad object and parser
 * passed in.
 */
public class AdXmlParser2 {
    /**
     * Returns at the first END_TAG whose name matches the expected ad element name. targetSize and
     * targetRatio are not used here and are only passed on to selectMediaFile.
     */
    public static void parseAdNode(XmlPullParser xmlPullParser, a_2 ad, int targetSize, double targetRatio) throws IOException, XmlPullParserException {
        // Set once the media-file child has been handled, and never cleared for the rest of this
        // ad.
        boolean mediaSelected = false;
        while (true) {
            // Each pass advances the parser by exactly one event, and only START_TAG events are
            // dispatched. Text, other end tags and the contents of skipped elements are all passed
            // over by the helpers or by skipElement.
            if (xmlPullParser.next() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                if (xmlPullParser.getEventType() == 2) {
                    // After the media-file block has been handled, every later child start tag is
                    // skipped whenever ad.g() returns an empty value. Children that appear before
                    // that block are still read normally.
                    if (mediaSelected && TextUtils.isEmpty(ad.g())) {
                        XmlAdParser.skipElement(xmlPullParser);
                        continue;
                    }
                    String name = xmlPullParser.getName();
                    int tagIndex = -1;
                    // The tag name is bucketed by hashCode and then confirmed with equals. A name
                    // that shares a hash with a known tag but is not equal to it keeps tagIndex at
                    // -1 and is skipped.
                    switch (name.hashCode()) {
                        case -2049897434:
                            if (name.equals(StringDecoder.decode("", ""))) {
                                tagIndex = 2;
                                break;
                            }
                            break;
                        case -1927368268:
                            if (name.equals(StringDecoder.decode("", ""))) {
                                tagIndex = 0;
                                break;
                            }
                            break;
                        case -385055469:
                            if (name.equals(StringDecoder.decode("", ""))) {
                                tagIndex = 3;
                                break;
                            }
                            break;
                        case 70476538:
                            if (name.equals(StringDecoder.decode("", ""))) {
                                tagIndex = 4;
                                break;
                            }
                            break;
                        case 611554000:
                            if (name.equals(StringDecoder.decode("", ""))) {
                                tagIndex = 1;
                                break;
                            }
                            break;
                    }
                    // tagIndex 0 reads a duration, 1 reads tracking events, 2 reads the media
                    // block, 3 selects a media file and 4 reads a video creative. Any other value
                    // skips the whole element, so its children are never seen by this loop.
                    if (tagIndex != 0) {
                        if (tagIndex != 1) {
                            if (tagIndex != 2) {
                                if (tagIndex != 3) {
                                    if (tagIndex != 4) {
                                        XmlAdParser.skipElement(xmlPullParser);
                                    } else {
                                        b_2 videoCreative = parseVideoCreative(xmlPullParser);
                                        // Only the first non-null creative is stored. A later
                                        // creative element is still parsed, which moves the parser
                                        // past it, but the result is dropped while ad.b() is
                                        // non-null.
                                        if (videoCreative != null && ad.b() == null) {
                                            ad.a(videoCreative);
                                        }
                                    }
                                } else {
                                    // The returned URL is ignored here; selectMediaFile writes its
                                    // choice straight into the ad.
                                    selectMediaFile(xmlPullParser, targetSize, targetRatio, ad);
                                    mediaSelected = true;
                                }
                            } else {
                                parseMediaTag(xmlPullParser, ad);
                            }
                        } else {
                            // Events are appended to the ad's own PlaybackTracker, the same one
                            // parseMediaTag adds close events to.
                            parseTrackingEvents(xmlPullParser, ad.a());
                        }
                    } else {
                        // A malformed value stores 0.0 rather than throwing, because parseDuration
                        // swallows parse errors.
                        ad.a(parseDuration(xmlPullParser));
                    }
                }
            } else {
                return;
            }
        }
    }

    /** Parses an "hours:minutes:seconds" value into seconds; 0 on malformed input. */
    public static double parseDuration(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        // The element text is split on a separator, and only an exact three-part result is used.
        // Any other count, including an empty string, falls through to 0.
        String[] parts = XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")).split(StringDecoder.decode("", ""));
        if (parts.length == 3) {
            try {
                int hoursInSeconds = Integer.parseInt(parts[0].trim()) * 60 * 60;
                // Hours and minutes are summed as int seconds, cast to float and then added to
                // fractional seconds. For example, parts "1", "2", "3.5" give 3600 + 120 = 3720,
                // plus 3.5, which is 3723.5. Float precision is kept before widening to double.
                return ((float) (Integer.parseInt(parts[1].trim()) * 60 + hoursInSeconds)) + Float.parseFloat(parts[2].trim());
            } catch (Exception ignored) {
            }
        }
        // Also reached when Integer.parseInt or Float.parseFloat throws on a non-numeric part,
        // since every exception in the block is ignored.
        return 0.0d;
    }

    /** Picks the media file with the best score and stores its url and size on the ad. */
    private static String selectMediaFile(XmlPullParser xmlPullParser, int targetSize, double targetRatio, a_2 ad) throws IOException, XmlPullParserException {
        // The score starts at negative infinity, so the first valid candidate with any finite
        // score becomes the best.
        double bestScore = Double.NEGATIVE_INFINITY;
        String bestUrl = null;
        int bestWidth = Integer.MIN_VALUE;
        int bestHeight = Integer.MIN_VALUE;
        while (true) {
            // Scans every child up to the closing tag of the media-file list, so the parser ends
            // after that block even when no candidate qualifies.
            if (xmlPullParser.next() == 3 && xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                break;
            } else if (xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                String mediaType = xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", ""));
                int width = XmlAdParser.parseIntSafe(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                int height = XmlAdParser.parseIntSafe(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                int bitrate = XmlAdParser.parseIntSafe(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                String mediaUrl = XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", ""));
                // A candidate counts only if width and height are both positive, its type is in
                // RatioScore.KNOWN_KINDS and its text is non-empty. Any other entry is read but
                // never scored.
                if (width > 0 && height > 0 && RatioScore.KNOWN_KINDS.contains(mediaType) && !TextUtils.isEmpty(mediaUrl)) {
                    double score = RatioScore.score(targetSize, targetRatio, width, height, bitrate, mediaType);
                    // The comparison is strict, so when two candidates score the same, the earlier
                    // one in the document is kept. A NaN score never replaces the current best.
                    if (score > bestScore) {
                        bestUrl = mediaUrl;
                        bestScore = score;
                        bestWidth = width;
                        bestHeight = height;
                    }
                }
            }
        }
        // With no valid candidate the ad is left untouched. Otherwise URL, width and height are
        // written together, so they always describe the same file.
        if (!TextUtils.isEmpty(bestUrl)) {
            ad.d(bestUrl);
            ad.a(bestWidth);
            ad.b(bestHeight);
        }
        // Returns null when nothing qualified. The only caller in this class does not use the
        // result.
        return bestUrl;
    }

    /**
     * Expects to be called with the parser on the creative element's start tag. The loop tests the
     * current event before advancing, so it does not step past that start tag before checking it.
     * Returns null if no child produced a creative.
     */
    public static b_2 parseVideoCreative(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        b_2 timedAdCreative = null;
        while (xmlPullParser.getEventType() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
            xmlPullParser.next();
            if (xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                int width = XmlAdParser.parseIntSafe(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                int height = XmlAdParser.parseIntSafe(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                // Only candidates with both width and height in 1..300 are read. For example,
                // 300x250 qualifies, while 320x50 is skipped whole at the skipElement below.
                if (width > 0 && width <= 300 && height > 0 && height <= 300) {
                    int offset = TimeOffset.parseTime(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                    int duration = TimeOffset.parseTime(xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
                    // These accumulators are created fresh for each qualifying candidate, so lists
                    // and the nested URL never carry over between candidates.
                    ArrayList<AdEvent> nestedEvents = new ArrayList<>();
                    ArrayList<AdEvent> trackingEvents = new ArrayList<>();
                    XmlAdParser.ParsedAd parsedAd = null;
                    String nestedUrl = null;
                    while (xmlPullParser.next() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                        if (xmlPullParser.getEventType() != 2) {
                            continue;
                        }
                        String name = xmlPullParser.getName();
                        char tagIndex = '\uffff';
                        switch (name.hashCode()) {
                            case -1044238411:
                                if (name.equals(StringDecoder.decode("", ""))) {
                                    tagIndex = 4;
                                    break;
                                }
                                break;
                            case -375340334:
                                if (name.equals(StringDecoder.decode("", ""))) {
                                    tagIndex = 1;
                                    break;
                                }
                                break;
                            case 676623548:
                                if (name.equals(StringDecoder.decode("", ""))) {
                                    tagIndex = 2;
                                    break;
                                }
                                break;
                            case 1030746596:
                                if (name.equals(StringDecoder.decode("", ""))) {
                                    tagIndex = 3;
                                    break;
                                }
                                break;
                            case 1928285401:
                                if (name.equals(StringDecoder.decode("", ""))) {
                                    tagIndex = 0;
                                    break;
                                }
                                break;
                        }
                        if (tagIndex != 0) {
                            if (tagIndex == 1) {
                                // This tag only fills an empty slot. Once parsedAd exists the
                                // element is skipped, though the index 0 tag may still replace
                                // what it set.
                                if (parsedAd != null) {
                                    XmlAdParser.skipElement(xmlPullParser);
                                } else {
                                    parsedAd = new XmlAdParser.ParsedAd(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), a_3.a, com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.c);
                                }
                            } else if (tagIndex == 2) {
                                a_3 adActionType = a_3.a;
                                String lowerCase = xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", ""));
                                lowerCase = lowerCase == null ? null : lowerCase.toLowerCase();
                                // Text is read only when the lower-cased attribute is in one of
                                // the two sets. Otherwise url is null and the element is not
                                // consumed here, so the inner loop walks through its children.
                                String url = (!com.bytedance.sdk.openadsdk.core.h.c.a_2.a.contains(lowerCase) && !com.bytedance.sdk.openadsdk.core.h.c.a_2.b.contains(lowerCase)) ? null : XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", ""));
                                // Membership in set a selects action b. Every other value,
                                // including one in neither set, selects action c.
                                if (com.bytedance.sdk.openadsdk.core.h.c.a_2.a.contains(lowerCase)) {
                                    adActionType = a_3.b;
                                } else {
                                    adActionType = a_3.c;
                                }
                                // Unlike tags 0 and 1, this branch always overwrites any parsedAd
                                // built earlier for this candidate.
                                parsedAd = new XmlAdParser.ParsedAd(url, adActionType, com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.b);
                            } else if (tagIndex == 3) {
                                // Reads the nested block's children up to its own end tag. Other
                                // child tags inside it are passed over event by event rather than
                                // skipped as a unit.
                                while (xmlPullParser.next() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                                    if (xmlPullParser.getEventType() != 2) {
                                        continue;
                                    }
                                    if (xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                                        // If the tag appears more than once, the last one wins.
                                        nestedUrl = XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", ""));
                                    } else if (xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
                                        nestedEvents.add(new AdEvent.AdEventBuilder(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", ""))).build());
                                    }
                                }
                            } else if (tagIndex != 4) {
                                XmlAdParser.skipElement(xmlPullParser);
                            } else {
                                // Each occurrence appends one AdEvent built from the element text,
                                // and document order is kept.
                                trackingEvents.add(new AdEvent.AdEventBuilder(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", ""))).build());
                            }
                        } else if (parsedAd == null || parsedAd.clickStyle == com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.c) {
                            parsedAd = new XmlAdParser.ParsedAd(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), a_3.a, com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2.a);
                        } else {
                            XmlAdParser.skipElement(xmlPullParser);
                        }
                    }
                    // A creative is built only when some child set parsedAd. It replaces an
                    // earlier creative only while that one's f() is empty, so the first with a
                    // non-empty f() sticks.
                    if (parsedAd != null && (timedAdCreative == null || TextUtils.isEmpty(timedAdCreative.f()))) {
                        timedAdCreative = new b_2(width, height, (long) offset, (long) duration, parsedAd.showStyle, parsedAd.clickStyle, parsedAd.tag, nestedEvents, trackingEvents, nestedUrl);
                        // After a creative is built, the parser is moved on to an end tag of the
                        // given name with skipUntil before the outer loop resumes.
                        XmlAdParser.skipUntil(xmlPullParser, StringDecoder.decode("", ""), 3);
                    }
                    // The inner loop has already consumed this candidate through its end tag, so
                    // skipElement below must not run for it.
                    continue;
                }
                // Any other child, including a candidate outside the 1..300 size range, is skipped
                // whole.
                XmlAdParser.skipElement(xmlPullParser);
            }
        }
        return timedAdCreative;
    }

    /**
     * Reads tracking entries until the block's end tag and routes each one by its event attribute
     * into playbackTracker. Time and percent events carry a single URL from the element text,
     * while the others take a list from parseUrlList.
     */
    public static void parseTrackingEvents(XmlPullParser xmlPullParser, PlaybackTracker playbackTracker) throws IOException, XmlPullParserException {
        while (xmlPullParser.next() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
            if (xmlPullParser.getEventType() == 2) {
                if (StringDecoder.decode("", "").equals(xmlPullParser.getName())) {
                    String eventName = xmlPullParser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", ""));
                    // An entry with no event attribute is passed over up to its end tag, so its
                    // text never reaches the tracker.
                    if (TextUtils.isEmpty(eventName)) {
                        XmlAdParser.skipUntil(xmlPullParser, StringDecoder.decode("", ""), 3);
                    } else {
                        char eventIndex = '\uffff';
                        switch (eventName.hashCode()) {
                            case -1638835128:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 3;
                                    break;
                                }
                                break;
                            case -1337830390:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 4;
                                    break;
                                }
                                break;
                            case -934426579:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 9;
                                    break;
                                }
                                break;
                            case -840405966:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 11;
                                    break;
                                }
                                break;
                            case -599445191:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 5;
                                    break;
                                }
                                break;
                            case 3363353:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 10;
                                    break;
                                }
                                break;
                            case 3532159:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 7;
                                    break;
                                }
                                break;
                            case 94756344:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 6;
                                    break;
                                }
                                break;
                            case 106440182:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = '\b';
                                    break;
                                }
                                break;
                            case 109757538:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 1;
                                    break;
                                }
                                break;
                            case 560220243:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 2;
                                    break;
                                }
                                break;
                            case 1778167540:
                                if (eventName.equals(StringDecoder.decode("", ""))) {
                                    eventIndex = 0;
                                    break;
                                }
                                break;
                        }
                        // Two different event names both map to a time event at offset 0.
                        if (eventIndex == 0 || eventIndex == 1) {
                            playbackTracker.addTimeEvent(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), 0L);
                        } else if (eventIndex == 2) {
                            // Indices 2 to 4 map to fixed progress fractions of 0.25, 0.5 and 0.75
                            // of playback.
                            playbackTracker.addPercentEvent(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), 0.25f);
                        } else if (eventIndex == 3) {
                            playbackTracker.addPercentEvent(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), 0.5f);
                        } else if (eventIndex == 4) {
                            playbackTracker.addPercentEvent(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")), 0.75f);
                        } else if (eventIndex == 5) {
                            // Indices 5 to 11 each feed a different tracker list, collected
                            // through XmlAdParser.parseTrackList.
                            playbackTracker.addSkipEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == 6) {
                            playbackTracker.addCompleteEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == 7) {
                            playbackTracker.addMuteEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == '\b') {
                            playbackTracker.addPauseEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == 9) {
                            playbackTracker.addResumeEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == 10) {
                            playbackTracker.addClickEvents(parseUrlList(xmlPullParser));
                        } else if (eventIndex == 11) {
                            playbackTracker.addEndEvents(parseUrlList(xmlPullParser));
                        }
                    }
                } else if (xmlPullParser.getEventType() == 4) {
                    xmlPullParser.nextTag();
                } else {
                    // Any start tag other than a tracking entry is skipped whole, including
                    // anything nested inside it.
                    XmlAdParser.skipElement(xmlPullParser);
                }
            }
        }
    }

    /**
     * Reads the media block's children up to its end tag. One child sets a value on the ad through
     * c(), and the other appends close events to the shared tracker.
     */
    private static void parseMediaTag(XmlPullParser xmlPullParser, a_2 ad) throws IOException, XmlPullParserException {
        while (xmlPullParser.next() != 3 || !xmlPullParser.getName().equals(StringDecoder.decode("", ""))) {
            if (xmlPullParser.getEventType() == 2) {
                String name = xmlPullParser.getName();
                char tagIndex = '\uffff';
                int hashCode = name.hashCode();
                if (hashCode != -617879491) {
                    if (hashCode == 2107600959 && name.equals(StringDecoder.decode("", ""))) {
                        tagIndex = 1;
                    }
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    tagIndex = 0;
                }
                if (tagIndex == 0) {
                    ad.c(XmlAdParser.readText(xmlPullParser, StringDecoder.decode("", "")));
                } else if (tagIndex != 1) {
                    XmlAdParser.skipElement(xmlPullParser);
                } else {
                    // These close events go to the same PlaybackTracker that parseTrackingEvents
                    // fills.
                    ad.a().addCloseEvents(XmlAdParser.parseTrackList(xmlPullParser, StringDecoder.decode("", "")));
                }
            }
        }
    }

    /**
     * Collects the list for the current tracking entry under one fixed element name, which all
     * list-based event types share.
     */
    private static List<AdEvent> parseUrlList(XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        return XmlAdParser.parseTrackList(xmlPullParser, StringDecoder.decode("", ""));
    }
}
