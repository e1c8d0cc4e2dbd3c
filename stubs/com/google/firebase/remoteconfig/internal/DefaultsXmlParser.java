// Stand-in for Firebase Remote Config's DefaultsXmlParser (not served): reads the key/value
// pairs of a <defaultsMap> XML resource.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public final class DefaultsXmlParser {

    public static HashMap<String, String> getDefaultsFromXml(Context context, int resourceId) {
        HashMap<String, String> defaults = new HashMap<>();
        try {
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            // This stub catches any exception and prints it to standard error, whereas Firebase
            // logs XML parse and IO errors to the Android log.
            e.printStackTrace();
        }
        return defaults;
    }
}
