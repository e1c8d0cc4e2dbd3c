// Stand-in for the ad SDK's XML node (AppLovin SDK, not served; its copied internals name it so):
// a parsed element with its attributes, text and child elements.
package com.applovin.impl.sdk.utils;

import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SearchViewModel {
    /** The empty response of an XML request. */
    public static final SearchViewModel EMPTY = new SearchViewModel("");

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<SearchViewModel> children = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();

    public SearchViewModel(String name) {
        this.name = name;
    }

    /** Reads an XML document into its root element. */
    public static SearchViewModel parse(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        List<SearchViewModel> open = new ArrayList<>();
        SearchViewModel root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                SearchViewModel node = new SearchViewModel(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (open.isEmpty()) {
                    root = node;
                } else {
                    open.get(open.size() - 1).children.add(node);
                }
                open.add(node);
            } else if (event == XmlPullParser.END_TAG) {
                open.remove(open.size() - 1);
            } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && !open.isEmpty()) {
                open.get(open.size() - 1).text.append(parser.getText());
            }
        }
        return root;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Map<String, String> getMetaData() {
        return attributes;
    }

    public String getValue() {
        return text.toString().trim();
    }

    public String getUrl() {
        return getValue();
    }

    public List<SearchViewModel> getChildNodes() {
        return children;
    }

    /** The direct children with this name. */
    public List<SearchViewModel> getChildList(String childName) {
        List<SearchViewModel> list = new ArrayList<>();
        for (SearchViewModel child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                list.add(child);
            }
        }
        return list;
    }

    public List<SearchViewModel> getChildren(String childName) {
        return getChildList(childName);
    }

    /** The first direct child with this name, or null. */
    public SearchViewModel getOptionalChild(String childName) {
        for (SearchViewModel child : children) {
            if (child.name.equalsIgnoreCase(childName)) {
                return child;
            }
        }
        return null;
    }

    /** The first element with this name below this one, searched breadth first, or null. */
    public SearchViewModel getChild(String childName) {
        List<SearchViewModel> level = children;
        while (!level.isEmpty()) {
            List<SearchViewModel> next = new ArrayList<>();
            for (SearchViewModel child : level) {
                if (child.name.equalsIgnoreCase(childName)) {
                    return child;
                }
                next.addAll(child.children);
            }
            level = next;
        }
        return null;
    }
}
