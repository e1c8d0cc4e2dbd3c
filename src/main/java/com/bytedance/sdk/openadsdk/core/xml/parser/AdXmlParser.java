package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bytedance.sdk.openadsdk.core.ad.AdBundle;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;

import strings.Strings;

public class AdXmlParser {

    public static AdBundle parseAd(Context context, XmlPullParser parser, List<AdEvent> events, int width, double ratio) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, XmlAdParser.namespace, Strings.decode("", ""));
        AdBundle ad = new AdBundle();
        while (parser.next() != XmlPullParser.END_TAG || !Strings.decode("", "").equals(parser.getName())) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Map the tag name to a branch index
            int index = -1;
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
                    ad.setAdId(XmlAdParser.readText(parser, name));
                    break;
                case 1:
                    ad.setCodeId(XmlAdParser.readText(parser, name));
                    break;
                case 2:
                    events.addAll(XmlAdParser.parseTrackList(parser, name));
                    break;
                case 3:
                    ad.getRenderState().addStartEvents(XmlAdParser.parseTrackList(parser, name));
                    break;
                case 4:
                    if (TextUtils.isEmpty(ad.getDesc()) || ad.getSecondaryCreative() == null) {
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
                    while (parser.getEventType() != XmlPullParser.END_TAG || !Strings.decode("", "").equals(parser.getName())) {
                        parser.next();
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        String tag = parser.getName();
                        if (Strings.decode("", "").equals(tag)) {
                            ad.addCreatives(ResourceSetParser.parseItems(parser));
                        }
                    }
                    break;
                case 6:
                    ad.addCreatives(ResourceSetParser.parseItems(parser));
                    break;
                default:
                    XmlAdParser.skipElement(parser);
                    break;
            }
        }
        ad.getRenderState().addInitEvents(events);
        return ad;
    }

    public static void parseNested(Context context, XmlPullParser parser, AdBundle ad, int width, double ratio) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (Strings.decode("", "").equals(parser.getName()) && TextUtils.isEmpty(ad.getDesc())) {
                AdXmlParser2.parseAdNode(parser, ad, width, ratio);
            } else if (Strings.decode("", "").equals(parser.getName()) && ad.getSecondaryCreative() == null) {
                ad.setSecondaryCreative(VastXmlParser.parseCreative(context, parser));
            } else {
                XmlAdParser.skipElement(parser);
            }
        }
    }
}
