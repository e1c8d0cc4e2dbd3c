package com.applovin.impl.mediation.debugger.info;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.t_2;

import strings.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * An entry read from a JSONObject, with a name, an identifier and a visibility flag.
 */
public class JsonItem {

    private final boolean visible;
    private final String name;
    private final String identifier;

    public JsonItem(JSONObject jsonObject, final n_2 sdk) {
        name = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        identifier = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        List groupsJSON = JsonUtils.getList(jsonObject, StringDecoder.decode("", ""), null);
        if (groupsJSON != null) {
            visible = t_2.N(groupsJSON);
        } else {
            String groupJSON = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
            visible = t_2.dM(groupJSON);
        }
    }

    /**
     * Find out whether [value] lies within the range of [from] and [to].
     * A null value always matches; a null bound is not checked.
     * @return true if [value] is between the range of [from] and [to].
     */
    public static boolean matchesFilter(String value, String from, String to) {
        if (value == null) return true;

        if (from != null) {
            if (t_2.M(from, value) == 1) return false;
        }
        if (to != null) {
            if (t_2.M(to, value) == -1) return false;
        }
        return true;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isVisible() {
        return visible;
    }

}
