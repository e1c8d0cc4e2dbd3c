/*
 * Reads the hybrid ad's display settings (colors, dp sizes, display duration) from a JSON object
 * and returns a fixed default for any value the JSON lacks.
 */
package com.applovin.impl.mediation.hybrid;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class HybridAdConfig
{
    /**
     * Never null: a null argument is replaced with an empty object, so every getter then returns
     * its default.
     */
    private final JSONObject settings;

    public HybridAdConfig(@Nullable final JSONObject settings)
    {
        this.settings = settings == null ? new JSONObject() : settings;
    }

    public int getBackgroundColor()
    {
        // A missing color gives black. A present value goes to Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        final String color = JsonUtils.getString( settings, StringDecoder
                                                                  .decode(
                                                                          "",
                                                                          ""
        ), null );
        return color != null ? Color.parseColor( color ) : Color.BLACK;
    }

    /**
     * The dp getters default to margin 20, padding 5, size 30 and icon size 10 when their key is
     * absent.
     */
    public int getMarginDp()
    {
        return JsonUtils.getInt( settings, StringDecoder.decode(
                                                                          "",
                                                                          ""
        ), 20 );
    }

    public int getPaddingDp()
    {
        return JsonUtils.getInt( settings, StringDecoder.decode(
                                                                          "",
                                                                          ""
        ), 5 );
    }

    public int getSizeDp()
    {
        return JsonUtils.getInt( settings, StringDecoder.decode(
                                                                          "",
                                                                          ""
        ), 30 );
    }

    public int getIconSizeDp()
    {
        return JsonUtils.getInt( settings, StringDecoder.decode(
                                                                          "",
                                                                          ""
        ), 10 );
    }

    /**
     * Read by HybridAdActivity.onCreate; it is 3000 ms when absent.
     */
    public long getDisplayDurationMs()
    {
        return JsonUtils.getLong( settings, StringDecoder.decode(
                                                                          "",
                                                                          ""
        ), 3000 );
    }
}
