/*
 * Renders an HTML ad in a WebView on the UI thread and reports the result to the load listener
 * once. The ad object is built from two JSON objects. The task passes itself to CW().a when
 * constructed, and to CW().b when the web view cannot be created or when f gets a mediated ad
 * whose xT value equals ad.Hj, ignoring case. Success or failure can also come from the page
 * through AdWebClient.e. Each callback path sets adLoadListener to null after using it, so at most
 * one of adReceived or failedToReceiveAd is delivered.
 */
package com.applovin.impl.sdk.e;

import android.net.Uri;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdRenderTask
  extends d_2
  implements com.applovin.impl.mediation.h.a_2
{
  private com.applovin.impl.adview.d_2 adWebView;
  private final com.applovin.impl.sdk.ad.a_2 ad;
  /**
   * Not final, because it is cleared after the first notification and later paths then skip the
   * listener.
   */
  private AppLovinAdLoadListener adLoadListener;
  
  public AdRenderTask(JSONObject paramJSONObject1, JSONObject paramJSONObject2, com.applovin.impl.sdk.ad.b_2 paramAdSource, AppLovinAdLoadListener paramAppLovinAdLoadListener, com.applovin.impl.sdk.n_2 paramSdk)
  {
    super(StringDecoder.decode("", ""), paramSdk);
    ad = new com.applovin.impl.sdk.ad.a_2(paramJSONObject1, paramJSONObject2, paramAdSource, paramSdk);
    adLoadListener = paramAppLovinAdLoadListener;
    paramSdk.CW().a(this);
  }
  
  private void renderAd()
  {
    com.applovin.impl.adview.d_2 localWebView;
    try
    {
      // If creation throws, the task is passed to CW().b, the listener gets -1 and is dropped, and
      // nothing is loaded.
      localWebView = adWebView = new com.applovin.impl.adview.d_2(new AdWebClient(sdk), sdk, rY());
    }
    catch (Throwable localThrowable)
    {
      sdk.CW().b(this);
      if (com.applovin.impl.sdk.x_2.FL()) {
        logger.c(tag, StringDecoder.decode("", ""), localThrowable);
      }
      if (adLoadListener != null)
      {
        adLoadListener.failedToReceiveAd(-1);
        adLoadListener = null;
      }
      return;
    }
    // Following the WebView API, ad.HW() is the base URL and ad.Gf() is the page data, with a null
    // encoding and an empty history URL.
    localWebView.loadDataWithBaseURL(ad.HW(), ad.Gf(), StringDecoder.decode("", ""), null, "");
  }
  
  @Override
  public void f(com.applovin.impl.mediation.b.a_2 paramMediatedAd)
  {
    // Only a mediated ad that matches this ad, ignoring case, completes the task; any other leaves
    // the listener untouched.
    if (paramMediatedAd.xT().equalsIgnoreCase(ad.Hj()))
    {
      sdk.CW().b(this);
      if (adLoadListener != null)
      {
        adLoadListener.adReceived(ad);
        adLoadListener = null;
      }
    }
  }
  
  @Override
  public void run()
  {
    if (com.applovin.impl.sdk.x_2.FL()) {
      logger.f(tag, StringDecoder.decode("", "") + ad.getAdIdNumber());
    }
    // renderAd creates a WebView, which Android requires on the UI thread, so run only posts it
    // there.
    AppLovinSdkUtils.runOnUiThread(this::renderAd);
  }
  
  public class AdWebClient
    extends com.applovin.impl.adview.e_2
  {
    private AdWebClient(com.applovin.impl.sdk.n_2 paramSdk)
    {
      super(null, paramSdk);
    }
    
    /**
     * Case-insensitive membership test against the values the setting holds. A null input matches
     * nothing, because equalsIgnoreCase(null) is false; for example, an input "ABC" matches an
     * entry "abc".
     */
    private boolean matchesSetting(String paramString, com.applovin.impl.sdk.config.SettingKey<String> paramSettingKey)
    {
      for (String str : AdRenderTask.this.sdk.b(paramSettingKey)) {
        if (str.equalsIgnoreCase(paramString)) {
          return true;
        }
      }
      return false;
    }
    
    // The ad page reports its load result by navigating to configured scheme/host URLs
    @Override
    public boolean e(WebView paramWebView, String paramString)
    {
      if (com.applovin.impl.sdk.x_2.FL()) {
        AdRenderTask.this.logger.g(AdRenderTask.this.tag, StringDecoder.decode("", "") + paramString + StringDecoder.decode("", ""));
      }
      if ((paramString != null) && ((paramWebView instanceof com.applovin.impl.adview.d_2)))
      {
        Uri localUri = Uri.parse(paramString);
        String str1 = localUri.getScheme();
        String str2 = localUri.getHost();
        // The scheme must match SETTING_151 first. Then a host in SETTING_152 means success, a
        // host in SETTING_153 means failure with code 204, and any other host is only logged. URLs
        // with any other scheme fall through.
        if (matchesSetting(str1, com.applovin.impl.sdk.config.SettingKey.SETTING_151)) {
          if (matchesSetting(str2, com.applovin.impl.sdk.config.SettingKey.SETTING_152))
          {
            if (com.applovin.impl.sdk.x_2.FL()) {
              AdRenderTask.this.logger.f(AdRenderTask.this.tag, StringDecoder.decode("", ""));
            }
            if (adLoadListener != null)
            {
              adLoadListener.adReceived(ad);
              adLoadListener = null;
            }
          }
          else if (matchesSetting(str2, com.applovin.impl.sdk.config.SettingKey.SETTING_153))
          {
            if (com.applovin.impl.sdk.x_2.FL()) {
              AdRenderTask.this.logger.f(AdRenderTask.this.tag, StringDecoder.decode("", ""));
            }
            if (adLoadListener != null)
            {
              adLoadListener.failedToReceiveAd(204);
              adLoadListener = null;
            }
          }
          else
          {
            if (com.applovin.impl.sdk.x_2.FL()) {
              AdRenderTask.this.logger.i(AdRenderTask.this.tag, StringDecoder.decode("", ""));
            }
          }
        }
      }
      // True is returned for every URL, matched or not, including null.
      return true;
    }
  }
}
