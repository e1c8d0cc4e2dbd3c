/*
 * Immutable holder pairing a category and a value string with an optional extras map and a boolean
 * flag, plus a toString for logging.
 */
package com.applovin.impl.sdk.stats;

import android.support.v4.media.BuildAndLogHelper;

import java.util.Map;

import strings.Strings;

public class StatRecord
{

    private final String category;
    private final String value;
    /**
     * Kept by reference, so later changes to the caller's map show through getExtras; it may be
     * null.
     */
    private final Map<String, String> extras;
    private final boolean flag;

    /**
     * Shorthand for a record without extras: extras is null and flag is false.
     */
    public StatRecord(String category, String value)
    {
        this(category, value, null, false);
    }

    @Override
    public String toString()
    {
        // Wraps category and value in single quotes; extras prints through the map's own toString,
        // and a null map prints as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(Strings.StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithCharAndSuffix(sb, category, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(sb, value, '\'', "", "");
        sb.append(extras);
        sb.append('\'');
        sb.append(Strings.StringDecoder.decode("", "")).append(flag);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }


    public StatRecord(String category, String value, Map<String, String> extras, boolean flag)
    {
        this.category = category;
        this.value = value;
        this.extras = extras;
        this.flag = flag;
    }


    public Map<String, String> getExtras()
    {
        return extras;
    }


    public String getValue()
    {
        return value;
    }


    public boolean isFlag()
    {
        return flag;
    }


    public String getCategory()
    {
        return category;
    }
}
