/*
 * Resolves a path expression against JSON data. The root object is taken from the objects map
 * under a fixed key. The path is split into segments, and each segment is looked up in the current
 * object, optionally selecting an array element by index. Intermediate values may be JSONObjects
 * or strings holding JSON text, which are parsed and descended into. Any missing step yields null.
 */
package com.bytedance.adsdk.expression.node;

import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.ValueType;
import strings.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PropertyNode implements ExpressionNode {

    private final String path;

    public PropertyNode(String path) {
        this.path = path;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        // A null or empty map means no data, so the result is null.
        if (objects == null || objects.size() <= 0) {
            return null;
        }

        Object object = resolve(path, objects.get(StringDecoder.decode("", "")));
        // JSONObject.NULL is converted to Java null so callers see one representation of a missing
        // value.
        if (object == JSONObject.NULL) {
            return null;
        }
        return object;
    }

    @Override
    public String toString() {
        return PrefixSuffixHelper.buildWithSuffix(new StringBuilder().append(StringDecoder.decode("", "")), path, "", "");
    }

    @Override
    public ValueType getResultType() {
        return NodeType.VARIABLE;
    }

    public Object resolve(String path, JSONObject json) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // String.split treats the decoded separator as a regular expression.
        String segs[] = path.split(StringDecoder.decode("", ""));
        return resolveSegments(segs, 0, json);
    }

    private Object resolveSegments(String[] segments, int index, JSONObject json) {
        // Recursion ends with null once the index passes the last segment or there are no
        // segments.
        if (segments == null || segments.length <= 0 || index >= segments.length) {
            return null;
        }

        if (json == null) {
            return null;
        }

        Object obj = null;
        String path = segments[index];

        // When both delimiters appear in order, the text before the first is the array field name
        // and the text between them is the index. For example, with delimiters at positions 4 and
        // 6, characters 0 to 3 name the field and character 5 is the index.
        int left = path.indexOf(StringDecoder.decode("", ""));
        int right = path.indexOf(StringDecoder.decode("", ""));
        if (left >= 0 && right >= 0 && left <= right) {
            String item = path.substring(0, left);
            String i = path.substring(left + 1, right);
            int idx;
            try {
                // A non-integer index aborts the whole lookup with null.
                idx = Integer.parseInt(i);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }

            Object childObject = json.opt(item);
            // If the field is not a JSONArray, obj stays null; opt returns null for an
            // out-of-range index.
            if (childObject instanceof JSONArray) {
                obj = ((JSONArray) childObject).opt(idx);
            }
        } else {
            obj = json.opt(path);
        }

        // The last segment returns whatever was found, whatever its type.
        if (index == segments.length - 1) {
            return obj;
        }

        // A string in the middle of the path is parsed as JSON to continue; if parsing fails, the
        // raw string is returned even though segments remain.
        if (obj instanceof String) {
            try {
                json = new JSONObject((String) obj);
                return resolveSegments(segments, index + 1, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return obj;
        }

        if (obj instanceof JSONObject) {
            json = (JSONObject) obj;
            return resolveSegments(segments, index + 1, json);
        }

        // Numbers, arrays and null cannot be descended into, so a longer path ends here with null.
        return null;
    }


    @Override
    public String toExpressionString() {
        return path;
    }
}
