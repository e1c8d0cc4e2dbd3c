package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.core.ad.AdCreative;
import com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums;
import com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdActionType;
import com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdRenderType;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import strings.StringDecoder;

public class VastXmlParser {

    /***
     * Creative 解析，返回整个cached creative的数据
     */
    public static AdCreative parseCreative(Context context, XmlPullParser parser) throws IOException, XmlPullParserException {
        if (context == null) {
            XmlAdParser.skipElement(parser);
            return null;
        }
        AdCreative cachedCreative = null;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int screenWidth = (int) (metrics.widthPixels / metrics.density);
        final int screenHeight = (int) (metrics.heightPixels / metrics.density);

        // Cached creative 的得分，后续取高于最低得分并且要高于已有cached creative的得分
        float cachedScore = Float.MIN_VALUE;
        while (true) {
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals(StringDecoder.decode("", ""))) {
                break;
            }
            if (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                continue;
            }

            int adWidth = XmlAdParser.parseIntSafe(parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
            int adHeight = XmlAdParser.parseIntSafe(parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")));
            if (adWidth < 300 || adHeight < 250) {
                XmlAdParser.skipElement(parser);
                continue;
            }

            XmlAdParser.ParsedAd parsedAd = new XmlAdParser.ParsedAd();
            do {
                parser.next();
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                AdActionType actionType = AdActionType.NONE;
                String name = parser.getName();
                if (name.equals(StringDecoder.decode("", ""))) {
                    float sizeScore = 0;
                    String imgUrl = null;
                    Point resolvedSize = AdEnums.resolveSize(context, adWidth, adHeight, AdRenderType.IMAGE);
                    sizeScore = AdCreative.computeScore(screenWidth, screenHeight, resolvedSize.x, resolvedSize.y, AdRenderType.IMAGE, AdActionType.NONE);
                    imgUrl = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    if (TextUtils.isEmpty(imgUrl) || sizeScore <= parsedAd.weight || sizeScore <= cachedScore) {
                        XmlAdParser.skipUntil(parser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        continue;
                    }
                    parsedAd.weight = sizeScore;
                    parsedAd.setup(imgUrl, actionType, AdRenderType.IMAGE);
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    float sizeScore = 0;

                    Point resolvedSize = AdEnums.resolveSize(context, adWidth, adHeight, AdRenderType.IMAGE);
                    sizeScore = AdCreative.computeScore(screenWidth, screenHeight, resolvedSize.x,
                            resolvedSize.y, AdRenderType.VIDEO, AdActionType.NONE);
                    String html = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    if (TextUtils.isEmpty(html) || sizeScore <= parsedAd.weight || sizeScore <= cachedScore) {
                        XmlAdParser.skipUntil(parser, StringDecoder.decode("", ""), XmlPullParser.END_TAG);
                        continue;
                    }

                    parsedAd.weight = sizeScore;
                    parsedAd.setup(html, actionType, AdRenderType.VIDEO);
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    parsedAd.label = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    parsedAd.addClickEvent(XmlAdParser.readText(parser, StringDecoder.decode("", "")));
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                        if (parser.getEventType() != XmlPullParser.START_TAG || !parser.getName().equals(StringDecoder.decode("", ""))) {
                            continue;
                        }
                        parsedAd.addShowEvent(XmlAdParser.readText(parser, StringDecoder.decode("", "")));
                    }
                } else if (name.equals(StringDecoder.decode("", ""))) {
                    actionType = AdActionType.NONE;
                    String adType = parser.getAttributeValue(XmlAdParser.namespace, StringDecoder.decode("", "")).toLowerCase();
                    actionType = AdEnums.primaryTypes.contains(adType) ? AdActionType.PRIMARY : AdActionType.SECONDARY;
                    AdRenderType showStyle = AdRenderType.HTML;
                    Point resolvedSize = AdEnums.resolveSize(context, adWidth, adHeight, showStyle);
                    float sizeScore = AdCreative.computeScore(screenWidth, screenHeight, resolvedSize.x, resolvedSize.y, showStyle, actionType);
                    String html = null;

                    if (AdEnums.primaryTypes.contains(adType) || AdEnums.secondaryTypes.contains(adType)) {
                        html = XmlAdParser.readText(parser, StringDecoder.decode("", ""));
                    }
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
            if (!TextUtils.isEmpty(parsedAd.tag) && parsedAd.weight >= cachedScore) {
                cachedCreative = new AdCreative(adWidth, adHeight, parsedAd.showStyle, parsedAd.clickStyle, parsedAd.tag, parsedAd.clickTracks, parsedAd.showTracks, parsedAd.label);
                cachedScore = parsedAd.weight;
            }
        }
        return cachedCreative;
    }

}
