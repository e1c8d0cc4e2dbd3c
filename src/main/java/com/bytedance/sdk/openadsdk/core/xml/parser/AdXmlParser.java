/*
 * Reads one ad element from a pull parser into a new a_2 object and returns it. Each child start
 * tag is matched to a branch: some set text values, some gather tracking lists, some read resource
 * items, and unknown tags are skipped. parseNested walks one wrapper element and hands its
 * children to AdXmlParser2 or VastXmlParser. It fills each of two slots only while ad.g() is empty
 * or ad.c() is null. Tracking events collected along the way are added to ad.a() as init events
 * once the loop ends.
 */
package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;

import strings.Strings;

public class AdXmlParser {

    public static a_2 parseAd(Context context, XmlPullParser parser, List<AdEvent> events, int width, double ratio) throws IOException, XmlPullParserException {
        // Throws XmlPullParserException unless the parser is at a start tag with this namespace
        // and name, so callers must position it there first.
        parser.require(XmlPullParser.START_TAG, XmlAdParser.namespace, Strings.decode("", ""));
        a_2 ad = new a_2();
        // The loop only ends at the end tag with the same name as the opening tag, so closing tags
        // of children do not stop it.
        while (parser.next() != XmlPullParser.END_TAG || !Strings.decode("", "").equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Map the tag name to a branch index
            int index = -1;
            // The hash switch narrows the choice and equals confirms it, so a different name with
            // the same hash keeps index at -1 and is skipped.
            switch (name.hashCode()) {
                case -2077435339:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 6;
                    }
                    break;
                case -1692490108:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 4;
                    }
                    break;
                case -56677412:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 1;
                    }
                    break;
                case 67232232:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 2;
                    }
                    break;
                case 184043572:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 5;
                    }
                    break;
                case 501930965:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 0;
                    }
                    break;
                case 2114088489:
                    if (name.equals(Strings.decode("", ""))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    ad.a(XmlAdParser.readText(parser, name));
                    break;
                case 1:
                    ad.b(XmlAdParser.readText(parser, name));
                    break;
                case 2:
                    // Appends to the caller's list, which is later passed to addInitEvents, so
                    // that list grows as a side effect.
                    events.addAll(XmlAdParser.parseTrackList(parser, name));
                    break;
                case 3:
                    ad.a().addStartEvents(XmlAdParser.parseTrackList(parser, name));
                    break;
                case 4:
                    // Descends only while one of the two slots is unfilled; otherwise the whole
                    // element is skipped.
                    if (TextUtils.isEmpty(ad.g()) || ad.c() == null) {
                        // The first END_TAG reached here is this element's own close, since each
                        // child is consumed entirely by parseNested or skipElement.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }
                            String tag = parser.getName();
                            if (Strings.decode("", "").equals(tag)) {
                                parseNested(context, parser, ad, width, ratio);
                            } else {
                                XmlAdParser.skipElement(parser);
                            }
                        }
                    } else {
                        XmlAdParser.skipElement(parser);
                    }
                    break;
                case 5:
                    // Checks the current event before advancing, so the opening START_TAG passes
                    // the test and next() runs first.
                    while (parser.getEventType() != XmlPullParser.END_TAG || !Strings.decode("", "").equals(parser.getName())) {
                        parser.next();
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String tag = parser.getName();
                        if (Strings.decode("", "").equals(tag)) {
                            ad.a(ResourceSetParser.parseItems(parser));
                        }
                    }
                    break;
                case 6:
                    ad.a(ResourceSetParser.parseItems(parser));
                    break;
                default:
                    XmlAdParser.skipElement(parser);
                    break;
            }
        }
        // Runs after the loop, so events from any number of tracking-list tags, plus those the
        // caller passed in, are added together.
        ad.a().addInitEvents(events);
        return ad;
    }

    public static void parseNested(Context context, XmlPullParser parser, a_2 ad, int width, double ratio) throws IOException, XmlPullParserException {
        // Stops at this wrapper's end tag, since each child element is consumed fully by the
        // branch that handles it.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            // Once ad.g() is non-empty, later tags with this name fall through to the skip branch.
            if (Strings.decode("", "").equals(parser.getName()) && TextUtils.isEmpty(ad.g())) {
                AdXmlParser2.parseAdNode(parser, ad, width, ratio);
            } else if (Strings.decode("", "").equals(parser.getName()) && ad.c() == null) {
                ad.a(VastXmlParser.parseCreative(context, parser));
            } else {
                XmlAdParser.skipElement(parser);
            }
        }
    }
}
