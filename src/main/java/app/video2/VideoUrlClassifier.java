/*
 * Classifies a URL into a numeric site code by substring matching against host constants, and maps
 * that code to an icon resource. The host strings are decoded in the static block, replacing the
 * literal values assigned first.
 */
package app.video2;

import android.text.TextUtils;

import strings.StringDecoder;

public final class VideoUrlClassifier {
    public static String FACEBOOK_HOST;
    public static String WATCH_HOST;
    public static String INSTAGRAM_HOST;
    public static String TWITTER_HOST;
    public static String VIMEO_HOST;
    public String url;

    static {
        FACEBOOK_HOST = "facebook.com";
        WATCH_HOST = "fb.watch";
        INSTAGRAM_HOST = "instagram.com";
        TWITTER_HOST = "twitter.com";
        VIMEO_HOST = "vimeo.com";

        FACEBOOK_HOST = StringDecoder.decode("", "");
        WATCH_HOST = StringDecoder.decode("", "");
        INSTAGRAM_HOST = StringDecoder.decode("", "");
        TWITTER_HOST = StringDecoder.decode("", "");
        VIMEO_HOST = StringDecoder.decode("", "");
    }

    public VideoUrlClassifier(String url) {
        this.url = url;
    }

    /**
     * Null or empty gives 4 and an exact match with the decoded value gives 5. Otherwise the first
     * host found wins in the order 0, 3, 1, 2, with 4 as the default. Matching uses contains, so a
     * host appearing anywhere in the URL, even in its path or query, counts.
     */
    public final int getSiteType() {
        if (TextUtils.isEmpty(this.url)) {
            return 4;
        }
        
        if (StringDecoder.decode("", "").equals(this.url)) {
            return 5;
        }

        return (this.url.contains(FACEBOOK_HOST) || this.url.contains(WATCH_HOST)) ? 0 :
               this.url.contains(VIMEO_HOST) ? 3 :
               this.url.contains(INSTAGRAM_HOST) ? 1 :
               this.url.contains(TWITTER_HOST) ? 2 : 4;
    }

    /**
     * getSiteType is evaluated again for each comparison; codes 4 and 5 both fall through to the
     * last icon.
     */
    public final int getIconResId() {
        return (getSiteType() == 0) ? 2131232035 :
               (1 == getSiteType()) ? 2131232036 :
               (2 == getSiteType()) ? 2131232038 :
               (3 == getSiteType()) ? 2131232039 : 2131232037;
    }
}
