/*
 * Builds Open Measurement ad sessions, either for a native video view with verification scripts or
 * for HTML content in a WebView, and wraps each AdSession with its event objects. Both paths need
 * the partner from OmidManager.getPartner(). When it is missing, the HTML path throws
 * IllegalArgumentException and the native helper returns null. The native path turns
 * VerificationScript entries into VerificationScriptResource objects, builds a native context
 * named with OmidManager.getPartnerName(), then configures the session. No start call is made on
 * any session here.
 */
package com.bytedance.sdk.openadsdk.core.ad;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.Logger2;
import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.AdSessionConfiguration;
import com.iab.omid.library.bytedance2.adsession.AdSessionContext;
import com.iab.omid.library.bytedance2.adsession.CreativeType;
import com.iab.omid.library.bytedance2.adsession.ImpressionType;
import com.iab.omid.library.bytedance2.adsession.Owner;
import com.iab.omid.library.bytedance2.adsession.Partner;
import com.iab.omid.library.bytedance2.adsession.VerificationScriptResource;
import com.iab.omid.library.bytedance2.adsession.media.MediaEvents;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import strings.StringDecoder;

public class OmidSessions {
    @NonNull
    public static HtmlAdSession createNativeVideoSession(@NonNull View view, @NonNull Set<VerificationScript> verificationScripts) {
        // Owner.NATIVE fills the media-events owner slot, which lets MediaEvents.createMediaEvents
        // succeed for this session.
        AdSession session2 = createNativeSession(CreativeType.VIDEO, verificationScripts, Owner.NATIVE);
        AdEvents events = AdEvents.createAdEvents(session2);
        MediaEvents events2 = MediaEvents.createMediaEvents(session2);
        return new NativeVideoSession(session2, events, view, events2);
    }

    public static HtmlAdSession createHtmlSession(WebView webView) {
        Partner partner = OmidManager.getPartner();
        if (partner == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        AdSessionConfiguration adSessionConfiguration;
        // The HTML context receives empty strings for its two trailing arguments.
        AdSessionContext adSessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, "", "");

        // HTML display has no media playback, so the media-events owner is NONE. The final false
        // means verification scripts are not isolated.
        adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.HTML_DISPLAY,
                ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false);

        AdSession session = AdSession.createAdSession(adSessionConfiguration, adSessionContext);

        return new HtmlAdSession(session, AdEvents.createAdEvents(session), webView);
    }

    /**
     * The impressionOwner parameter is passed in the media-events owner position of the
     * configuration.
     */
    private static AdSession createNativeSession(CreativeType creativeType, Set<VerificationScript> verificationScripts,
                                                 Owner impressionOwner) {

        List<VerificationScriptResource> scripts = buildVerificationScripts(verificationScripts);
        // An empty script list is only logged, and the session is still created without any
        // verification resources.
        if (scripts.isEmpty()) {
            Logger2.d(StringDecoder.decode("", ""));
        }

        Partner partner = OmidManager.getPartner();
        if (partner == null) {
            return null;
        }

        AdSessionContext adSessionContext = AdSessionContext.createNativeAdSessionContext(partner,
                OmidManager.getPartnerName(), scripts, "", "");

        AdSessionConfiguration adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(creativeType,
                ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, impressionOwner, false);
        return AdSession.createAdSession(adSessionConfiguration, adSessionContext);
    }

    private static List<VerificationScriptResource> buildVerificationScripts(Set<VerificationScript> verificationScripts) {

        List<VerificationScriptResource> verificationScriptResources = new ArrayList<>();
        for (VerificationScript verificationScript : verificationScripts) {
            try {
                // The parameterised resource is used only when vendor and parameters are both
                // non-empty. A vendor with empty parameters falls back to a URL-only resource.
                if (!TextUtils.isEmpty(verificationScript.getVendor()) && !TextUtils.isEmpty(verificationScript.getParameters())) {
                    verificationScriptResources.add(
                            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                    verificationScript.getVendor(),
                                    verificationScript.getUrl(),
                                    verificationScript.getParameters()));
                } else {
                    verificationScriptResources.add(
                            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                                    verificationScript.getUrl()));
                }
            } catch (Throwable ignored) {
            }
        }
        // The result follows the set's iteration order.
        return verificationScriptResources;
    }
}
