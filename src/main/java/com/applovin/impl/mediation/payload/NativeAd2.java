/*
 * Holds the content of one native ad: text fields, a main image URL with its size, an icon URL, a
 * JSON array of media assets, and two lists of tracker strings, all kept in final fields. Callers
 * normally go through builder(), call any of the Builder setters in any order, and then call
 * build(). Flags in Builder record which string and container fields were set, and build() puts an
 * empty string or a fresh empty container in place of each one never set. The getters hand back
 * the stored references as they are.
 */
package com.applovin.impl.mediation.payload;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util.LayoutHelper;
import org.json.JSONArray;
import strings.StringDecoder;

/**
 * Lists and the JSON array are held by reference, not copied, so a change made through a getter's
 * result, or by whoever passed the object in, is seen by this ad too.
 */
public class NativeAd2 {
    private final String version;
    private final String title;
    private final String advertiser;
    private final String body;
    @Nullable private final String mainImageUrl;
    private final int mainImageWidth;
    private final int mainImageHeight;
    @Nullable private final String iconUrl;
    private final JSONArray mediaAssets;
    private final List<String> jsTrackers;
    private final List<String> clickTrackers;

    /**
     * Nothing is checked here, and null is stored as given; defaults only come in through
     * Builder.build().
     */
    public NativeAd2(final String current_version, 
             final String title,
             final String advertiser,
             final String body,
             @Nullable final String mainImageUrl,
             final int mainImageWidth,
             final int mainImageHeight,
             @Nullable final String iconUrl,
             final JSONArray mediaAssets,
             final List<String> jsTrackers,
             final List<String> clickTrackers)
    {
        this.version = current_version;
        this.title = title;
        this.advertiser = advertiser;
        this.body = body;
        this.mainImageUrl = mainImageUrl;
        this.mainImageWidth = mainImageWidth;
        this.mainImageHeight = mainImageHeight;

        this.iconUrl = iconUrl;
        this.mediaAssets = mediaAssets;
        this.jsTrackers = jsTrackers;   
        this.clickTrackers = clickTrackers;
    }

    /**
     * Public so that code outside the class can see the value build() uses for an unset version;
     * it returns the same empty string as the other text defaults.
     */
    public static String defaultVersion(){
        return defaultString();
    }

    private static String defaultTitle() {
        return "";
    }

    private static String defaultAdvertiser() {
        return "";
    }

    private static String defaultBody() {
        return "";
    }

    private static String defaultString() {
        return "";
    }

    /**
     * Each call makes a new JSONArray, so ads built without media assets never share one array.
     */
    public static JSONArray defaultMediaAssets(){
        return newMediaAssets();
    }

    private static JSONArray newMediaAssets(){
        return new JSONArray();
    }

    /**
     * The raw List return type is accepted where build() assigns it to List<String>; each call
     * yields a new ArrayList, so unset tracker lists are never shared between ads.
     */
    public static List defaultJsTrackers(){
        return newJsTrackers();
    }

    public static List defaultClickTrackers(){
        return newClickTrackers();
    }

    private static List<String> newJsTrackers(){
        return new ArrayList<>();
    }

    private static List<String> newClickTrackers(){
        return new ArrayList<>();
    }

    public static Builder builder(){
        return new Builder();
    }


    public String getAdvertiser() {
        return advertiser;
    }

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getJsTrackers() {
        return jsTrackers;
    }

    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public @Nullable String getMainImageUrl() {
        return mainImageUrl;
    }

    public int getMainImageWidth() {
        return mainImageWidth;
    }

    public int getMainImageHeight() {
        return mainImageHeight;
    }

    public @Nullable String getIconUrl() {
        return iconUrl;
    }

    public JSONArray getMediaAssets() {
        return mediaAssets;
    }

    /**
     * A Builder can be reused, and build() leaves its fields untouched; two builds from one
     * Builder share any list or array passed to a setter.
     */
    public static class Builder{
        private String version;
        /**
         * The flags, not null checks, decide when a default is used: setVersion(null) marks the
         * version as set, so the built ad keeps null instead of an empty string.
         */
        private boolean versionSet;
        private String title;
        private boolean titleSet;
        private String advertiser;
        private boolean advertiserSet;
        private String body;
        private boolean bodySet;
        private String mainImageUrl;
        /**
         * These fields and the two URL fields have no flag, so when no setter is called they are
         * built as 0 and null.
         */
        private int mainImageWidth;
        private int mainImageHeight;
        private String iconUrl;
        private JSONArray mediaAssets;
        private boolean mediaAssetsSet;
        private List<String> jsTrackers;
        private boolean jsTrackersSet;
        private List<String> clickTrackers;
        private boolean clickTrackersSet;

        public Builder() {
        }

        
        public Builder setJsTrackers(List<String> jsTrackers) {
            this.jsTrackers = jsTrackers;
            jsTrackersSet = true;
            return this;
        }

        public Builder setClickTrackers(List<String> clickTrackers) {
            this.clickTrackers = clickTrackers;
            clickTrackersSet = true;
            return this;
        }

        public Builder setMediaAssets(JSONArray mediaAssets) {
            this.mediaAssets = mediaAssets;
            mediaAssetsSet = true;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            versionSet = true;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            titleSet = true;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            advertiserSet = true;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            bodySet = true;
            return this;
        }

        public Builder setMainImageUrl(@Nullable String mainImageUrl) {
            this.mainImageUrl = mainImageUrl;
            return this;
        }

        public Builder setIconUrl(@Nullable String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setMainImageWidth(final int mainImageWidth) {
            this.mainImageWidth = mainImageWidth;
            return this;
        }

        public Builder setMainImageHeight(final int mainImageHeight) {
            this.mainImageHeight = mainImageHeight;
            return this;
        }

        /**
         * Example: builder().setTitle("Sale").build() gives version "", title "Sale", advertiser
         * "", body "", both URLs null, width and height 0, and a new empty JSONArray and two new
         * empty lists.
         */
        public NativeAd2 build(){
            // Fields are first copied to locals and the defaults are written only to these locals,
            // which is why the Builder stays unchanged by build().
            String current_version = version;
            String title = this.title;
            String advertiser = this.advertiser;
            String body = this.body;
            String mainImageUrl = this.mainImageUrl;
            int mainImageWidth = this.mainImageWidth;
            int mainImageHeight = this.mainImageHeight;
            String iconUrl = this.iconUrl;
            List<String> jsTrackers = this.jsTrackers;
            List<String> clickTrackers = this.clickTrackers;
            JSONArray ass = mediaAssets;

            if (!versionSet) {
                current_version = defaultVersion();
            }

            if (!titleSet) {
                title = defaultTitle();
            }

            if (!advertiserSet) {
                advertiser = defaultAdvertiser();
            }

            if (!bodySet) {
                body = defaultBody();
            }

            // The local named ass holds the media assets that are passed to the constructor.
            if (!mediaAssetsSet) {
                ass = defaultMediaAssets();
            }

            if (!jsTrackersSet) {
                jsTrackers = defaultJsTrackers();
            }

            if (!clickTrackersSet) {
                clickTrackers = defaultClickTrackers();
            }

            return new NativeAd2(current_version, title, advertiser, body, mainImageUrl, mainImageWidth, mainImageHeight, iconUrl, ass, jsTrackers, clickTrackers);
        }

        /**
         * Shows the Builder's raw fields, not the defaulted values, so a field that was never set
         * shows as it stands in the Builder, usually null or 0.
         */
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.combine("", ""));

            // Text fields and URLs are added in field declaration order, each through the same
            // helper call.
            LayoutHelper.appendPair(sb, this.version,  "", ""); 
            LayoutHelper.appendPair(sb, this.title,  "", ""); 
            LayoutHelper.appendPair(sb, this.advertiser,  "", ""); 
            LayoutHelper.appendPair(sb, this.body,  "", ""); 
            LayoutHelper.appendPair(sb, this.mainImageUrl,  "", ""); 
            // Width and height go through a separate helper that takes an int rather than a
            // String.
            android.support.v4.media.AppendHelper.appendWithSuffix(sb, mainImageWidth, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(sb, mainImageHeight, "", "");
            LayoutHelper.appendPair(sb, this.iconUrl,  "", ""); 
            // StringBuilder.append writes "null" for an array or list that was never set, so
            // printing a fresh Builder does not throw.
            sb.append(this.mediaAssets).append(StringDecoder.combine("", "")).
            append(this.jsTrackers).append(StringDecoder.combine("", "")).
            append(this.clickTrackers).append(StringDecoder.combine("", ""));
           
            return sb.toString();
        }
    }
}
