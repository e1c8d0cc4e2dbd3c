/*
 * Holds an id and an optional description, read from a JSON object by two decoded keys, with ""
 * and null as their respective defaults.
 */
package com.applovin.impl.mediation.debugger.model;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class SourceItem
{
    private final String  id;
    @Nullable private final String  description;

    public SourceItem(JSONObject jsonObject, Sdk sdk)
    {
        String parameter = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        String extra = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), null);

        this.id = parameter;
        // The description can be null, because null is its default, so callers of getDescription
        // must check for it.
        this.description = extra;
    }

    public String getId()
    {
        return id;
    }

    @Nullable
    public String getDescription()
    {
        return description;
    }
}
