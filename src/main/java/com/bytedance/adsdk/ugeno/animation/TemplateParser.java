/*
 * Builds a tree of TemplateNode objects from a template document. The constructor takes a root
 * node object, a map of named templates and an id from decoded keys of the document, and keeps the
 * data used to resolve expressions. parseRoot parses the root object, and parseAll parses every
 * named template as a separate tree. Both rely on parseNode, which copies a node's JSON minus one
 * decoded key, records type, name, parent and the document id, and recurses into the slot array. A
 * slot of one decoded type is replaced by the named template its resolved key points to, so the
 * data decides which template fills it.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateParser {
    private JSONObject rootJson;
    private JSONObject templatesJson;
    private JSONObject data;
    private String id;

    public String getId() {
        return id;
    }

    public static class TemplateNode {
        private String name;
        private String type;
        private String key;
        private JSONObject json;
        private TemplateNode parent;
        private List<TemplateNode> children;

        public JSONObject getJson() {
            return json;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public List<TemplateNode> getChildren() {
            return children;
        }

        /**
         * The list is created on the first add, so getChildren returns null for a node without
         * children.
         */
        public void addChild(TemplateNode child) {
            if (children == null) {
                children = new ArrayList<>();
            }
            children.add(child);
        }

        @Override
        public String toString() {
            // Starts from a decoded prefix, then appends the name and type, each followed by a
            // quote, and closes with a brace.
            final StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
            sb.append(name).append('\'').append("").append("").append(type)
                    .append('\'').append('}');
            return sb.toString();
        }

        public static String setName(TemplateNode node, String name) {
            node.name = name;
            return name;
        }

        public static String setType(TemplateNode node, String type) {
            node.type = type;
            return type;
        }

        public static String setKey(TemplateNode node, String key) {
            node.key = key;
            return key;
        }

        public static JSONObject setJson(TemplateNode node, JSONObject json) {
            node.json = json;
            return json;
        }

        public static TemplateNode setParent(TemplateNode node, TemplateNode parent) {
            node.parent = parent;
            return parent;
        }

        public static JSONObject jsonOf(TemplateNode node) {
            return node.json;
        }
    }

    /**
     * A null root leaves every field null, so parseRoot and parseAll both return null.
     */
    public TemplateParser(JSONObject root, JSONObject data) {
        if (root == null) return;
        this.rootJson = root.optJSONObject(StringDecoder.decode("", ""));
        this.templatesJson = root.optJSONObject(StringDecoder.decode("", ""));
        // The id comes from a nested object; when that object is absent the id stays null, and so
        // does every node's key.
        JSONObject idJSON = root.optJSONObject(StringDecoder.decode("", ""));
        if (idJSON != null) {
            this.id = idJSON.optString(StringDecoder.decode("", ""));
        }

        this.data = data;
    }

    public TemplateNode parseRoot() {
        return parseNode(rootJson, null);
    }

    /**
     * Returns null when no templates map exists; otherwise one tree per key in the JSONObject's
     * iteration order, skipping values that are not objects.
     */
    public List<TemplateNode> parseAll() {
        if (templatesJson == null) return null;
        List<TemplateNode> list = new ArrayList<>();
        final Iterator<String> keys = templatesJson.keys();
        while (keys.hasNext()) {
            final String next = keys.next();
            JSONObject componentJson = templatesJson.optJSONObject(next);
            TemplateNode root = parseNode(componentJson, null);
            if (root != null) list.add(root);
        }
        return list;
    }

    private TemplateNode parseNode(JSONObject json, TemplateNode parent) {
        if (json == null) return null;
        String type = json.optString(StringDecoder.decode("", ""));
        String name = json.optString(StringDecoder.decode("", ""));

        // The node keeps a shallow copy: nested objects and arrays are shared with the source
        // JSON, not duplicated.
        JSONObject newJson = new JSONObject();
        final Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            final String next = keys.next();
            if (TextUtils.equals(next, StringDecoder.decode("", ""))) continue;
            try {
                // A value that put rejects is printed and left out of the copy, and the loop
                // continues.
                newJson.put(next, json.opt(next));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        TemplateNode node = new TemplateNode();
        TemplateNode.setName(node, name);
        TemplateNode.setType(node, type);
        TemplateNode.setJson(node, newJson);
        TemplateNode.setParent(node, parent);
        // Every node, children included, takes the document-level id as its key.
        TemplateNode.setKey(node, this.id);

        JSONArray slots = json.optJSONArray(StringDecoder.decode("", ""));
        if (slots != null && slots.length() > 0) {
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slot = slots.optJSONObject(i);
                String slotType = slot.optString(StringDecoder.decode("", ""));
                // 实际展示的模板节点
                String key = ExpressionEvaluator.resolve(slot.optString(StringDecoder.decode("", "")), data);
                TemplateNode childNode = null;
                // For the decoded reference type, the resolved key names an entry in the templates
                // map, and a missing entry or map yields no child. Any other slot is parsed inline
                // as a node of its own.
                if (TextUtils.equals(slotType, StringDecoder.decode("", ""))) {
                    if (templatesJson != null) {
                        JSONObject targetTemplateJson = templatesJson.optJSONObject(key);
                        childNode = parseNode(targetTemplateJson, node);
                    }
                } else {
                    childNode = parseNode(slot, node);
                }
                // Slots that produce no node are dropped instead of being stored as null children.
                if (childNode != null) node.addChild(childNode);
            }
        }
        return node;
    }

    /**
     * parseNode always attaches a JSON copy, so this is false only for a null node or one whose
     * JSON was never set.
     */
    public static boolean isValid(TemplateNode templateNode) {
        return templateNode != null && TemplateNode.jsonOf(templateNode) != null;
    }
}
