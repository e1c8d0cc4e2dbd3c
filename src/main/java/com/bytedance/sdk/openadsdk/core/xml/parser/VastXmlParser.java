package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.core.h.c_2;
import com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3;
import com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import strings.StringDecoder;

public class VastXmlParser {

    /***
     * Creative 解析，返回整个cached creative的数据
     */
    public static c_2 parseCreative(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        // Without a context the whole element is skipped, so the parser is still left past it.
        if (context == null) {
            XmlAdParser.skipElement(parser);
            return null;
        }
        c_2 cachedCreative = null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Screen size is converted to dp, so 1080 px at density 3.0 gives 360.
        final int screenWidth = (int) (metrics.widthPixels / metrics.density);
        final int screenHeight = (int) (metrics.heightPixels / metrics.density);

        // Cached creative 的得分，后续取高于最低得分并且要高于已有cached creative的得分
        float cachedScore = Float.MIN_VALUE;
        while (true) {
            // The loop ends only at the end tag of the outer element. Other events just advance
            // the parser one step.
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(StringDecoder.decode("", ""))) {
                break;
            }
            if (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                continue;
            }

            int adWidth = XmlAdParser.parseIntSafe(parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
            int adHeight = XmlAdParser.parseIntSafe(parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
            // Children smaller than 300 by 250 are skipped entirely, including their nested
            // resources and tracking.
            if (adWidth < 300 || adHeight < 250) {
                XmlAdParser.skipElement(parser);
                continue;
            }

            // Holds the best resource found so far for this child, plus its label and click and
            // show tracking lists.
            XmlAdParser.ParsedAd parsedAd = new XmlAdParser.ParsedAd();
            // Walks every event inside the child until its own end tag. Only START_TAG events are
            // dispatched.
            do {
                parser.next();
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                // The first two resource branches always use a_3.a as the action type.
                a_3 actionType = a_3.a;
                String name = parser.getName();
                if (name.equals(StringDecoder.decode("", ""))) {
                    float sizeScore = 0;
                    String imgUrl = null;
                    Point resolvedSize = com.bytedance.sdk.openadsdk.core.h.c.a_2.a(context, adWidth, adHeight, b_2.a);
                    sizeScore = c_2.a(screenWidth, screenHeight, resolvedSize.x, resolvedSize.y, b_2.a, a_3.a);
                    imgUrl = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    // A resource must score strictly above both this child's best and the cached
                    // creative's score. Otherwise parsing skips to the resource's end tag.
                    if (TextUtils.isEmpty(imgUrl) || sizeScore <= parsedAd.weight || sizeScore <= cachedScore) {
                        XmlAdParser.skipUntil(parser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        continue;
                    }
                    parsedAd.weight = sizeScore;
                    parsedAd.setup(imgUrl, actionType, b_2.a);
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    float sizeScore = 0;

                    Point resolvedSize = com.bytedance.sdk.openadsdk.core.h.c.a_2.a(context, adWidth, adHeight, b_2.a);
                    sizeScore = c_2.a(screenWidth, screenHeight, resolvedSize.x,
                            resolvedSize.y, b_2.c, a_3.a);
                    String html = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    if (TextUtils.isEmpty(html) || sizeScore <= parsedAd.weight || sizeScore <= cachedScore) {
                        XmlAdParser.skipUntil(parser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        continue;
                    }

                    parsedAd.weight = sizeScore;
                    parsedAd.setup(html, actionType, b_2.c);
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    parsedAd.label = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    parsedAd.addClickEvent(XmlAdParser.readText(parser, StringDecoder.decode("", "")));
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    // Collects each nested tracking entry until the container's end tag.
                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                        if (parser.getEventType() != XmlPullParser.START_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                            continue;
                        }
                        parsedAd.addShowEvent(XmlAdParser.readText(parser, StringDecoder.decode("", "")));
                    }
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    actionType = a_3.a;
                    String adType = parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", ""));
                    adType = adType == null ? null : adType.toLowerCase();
                    // The type value is lowercased before the set lookup. A match in a_2.a gives
                    // a_3.b, and anything else gives a_3.c.
                    actionType = com.bytedance.sdk.openadsdk.core.h.c.a_2.a.contains(adType) ? a_3.b : a_3.c;
                    b_2 showStyle = b_2.b;
                    Point resolvedSize = com.bytedance.sdk.openadsdk.core.h.c.a_2.a(context, adWidth, adHeight, showStyle);
                    float sizeScore = c_2.a(screenWidth, screenHeight, resolvedSize.x, resolvedSize.y, showStyle, actionType);
                    String html = null;

                    // Text is read only for types in either set. For other types html stays null,
                    // so the element is skipped below.
                    if (com.bytedance.sdk.openadsdk.core.h.c.a_2.a.contains(adType) || com.bytedance.sdk.openadsdk.core.h.c.a_2.b.contains(adType)) {
                        html = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    }
                    // This branch compares with "<", so a score equal to the current best still
                    // replaces it. The other two branches need a higher score.
                    if (sizeScore < parsedAd.weight || sizeScore <= cachedScore || TextUtils.isEmpty(html)) {
                        XmlAdParser.skipUntil(parser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        continue;
                    }
                    parsedAd.weight = sizeScore;
                    parsedAd.setup(html, actionType, showStyle);
                } else {
                    // skip any other element
                    XmlAdParser.skipElement(parser);
                }
            } while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode("", "")));
            // Because the check uses ">=", a later child with an equal score replaces the earlier
            // one. A child without any accepted resource leaves tag empty and is ignored.
            if (!TextUtils.isEmpty(parsedAd.tag) && parsedAd.weight >= cachedScore) {
                cachedCreative = new c_2(adWidth, adHeight, parsedAd.showStyle, parsedAd.clickStyle, parsedAd.tag, parsedAd.clickTracks, parsedAd.showTracks, parsedAd.label);
                cachedScore = parsedAd.weight;
            }
        }
        // Returns null when no child met the size limit and produced a scoring resource.
        return cachedCreative;
    }

}
