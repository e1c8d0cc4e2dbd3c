/*
 * Reads the children of the current XML element into a set of VerificationScript objects.
 * parseItems walks the sibling start tags and, for one recognised tag, collects three text values
 * from its children through XmlAdParser.readText. Any other tag is consumed with
 * XmlAdParser.skipElement. Attributes are looked up in XmlAdParser.namespace.
 */
package com.bytedance.sdk.openadsdk.core.xml.parser;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.ad.VerificationScript;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import strings.StringDecoder;

public class ResourceSetParser {
    /**
     * The loop stops at the first END_TAG (event 3) returned by next(). Because each child is
     * consumed whole, that is the parent's closing tag. A null parser gives an empty set, and
     * scripts that are equal by VerificationScript's equals and hashCode are kept once.
     */
    public static Set<VerificationScript> parseItems(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        if (xmlPullParser != null) {
            HashSet<VerificationScript> hashSet = new HashSet<>();
            while (xmlPullParser.next() != 3) {
                if (xmlPullParser.getEventType() == 2) {
                    String name = xmlPullParser.getName();
                    if (StringDecoder.decode("", "").equals(name)) {
                        // Read while the parser still sits on this element's start tag, before the
                        // children are walked; it is passed to VerificationScript.create and may
                        // be null.
                        String attributeValue = xmlPullParser.getAttributeValue(XmlAdParser.namespace,
                                StringDecoder.decode("", ""));
                        // Each variable keeps the text of the last matching child, so a repeated
                        // child overwrites an earlier one.
                        String requiredText = null, extraText = null, conditionalText = null;
                        while (true) {
                            // The end check comes before next(), so the loop ends on this
                            // element's own closing tag and leaves the outer next() to move past
                            // it; unrecognised children are stepped over event by event.
                            if ((xmlPullParser.getEventType() == 3 && StringDecoder.decode("", "")
                                    .equals(xmlPullParser.getName()))) {
                                break;
                            }
                            xmlPullParser.next();
                            if (xmlPullParser.getEventType() == 2) {
                                String childName = xmlPullParser.getName();
                                // The hash code only narrows the candidates; equals confirms the
                                // name, since different strings can share a hash, and any other
                                // child leaves i at -1 and is ignored.
                                int hashCode = childName.hashCode();
                                int i = -1;
                                if (hashCode != 1561251035) {
                                    if (hashCode != 1335132887) {
                                        if (hashCode == 1749252741) {
                                            if (childName.equals(StringDecoder.decode("",
                                                    ""))) {
                                                i = 2;
                                            }
                                        }
                                    } else if (childName.equals(StringDecoder.decode("",
                                            ""))) {
                                        i = 1;
                                    }
                                } else if (childName.equals(StringDecoder.decode("", "")))
                                    i = 0;
                                if (i == 0) {
                                    // The text is taken only when the child's attribute equals the
                                    // expected value; otherwise requiredText keeps its earlier
                                    // value.
                                    if (StringDecoder.decode("", "")
                                            .equals(xmlPullParser.getAttributeValue(XmlAdParser.namespace,
                                                    StringDecoder.decode("",
                                                            ""))))
                                        requiredText = XmlAdParser.readText(xmlPullParser
                                                , StringDecoder.decode("", ""));
                                } else if (i == 1) {
                                    if (StringDecoder.decode("", "")
                                            .equals(xmlPullParser.getAttributeValue(XmlAdParser.namespace,
                                                    StringDecoder.decode("",
                                                            ""))))
                                        conditionalText = XmlAdParser.readText(xmlPullParser,
                                                StringDecoder.decode("", ""));
                                } else if (i == 2) {
                                    // Unlike the other two children, this one is read with no
                                    // attribute condition.
                                    extraText = XmlAdParser.readText(xmlPullParser,
                                            StringDecoder.decode("", ""));
                                }
                            }
                        }
                        // Without required text no script is built, so such an element adds
                        // nothing to the set.
                        if (!TextUtils.isEmpty(requiredText)) {
                            VerificationScript verificationScript =
                                    VerificationScript.create(StringDecoder.decode(
                                            "", "")
                                            , requiredText, attributeValue, extraText, conditionalText);
                            if (verificationScript != null) {
                                hashSet.add(verificationScript);
                            }
                        }
                    } else {
                        // Consumes the whole subtree so the outer next() resumes after this
                        // sibling.
                        XmlAdParser.skipElement(xmlPullParser);
                    }
                }
            }
            return hashSet;
        }
        return new HashSet<>();
    }
}
