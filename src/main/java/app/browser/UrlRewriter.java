/*
 * Holds a URL taken from a request or a string. `urlPattern` decides whether a URL needs
 * rewriting, and rewriteUrl replaces every literal occurrence of a fixed substring with another.
 */
package app.browser;

import android.webkit.WebResourceRequest;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import strings.StringDecoder;

// WebViewClient.shouldOverrideUrlLoading
public final class UrlRewriter {

  public static final Pattern urlPattern = Pattern.compile(StringDecoder.decode("",
      ""));

  public String url = "";

  /**
   * A null request leaves `url` empty.
   */
  public UrlRewriter(@Nullable WebResourceRequest request) {
    if (null == request) return;
    this.url = request.getUrl().toString();
  }

  public UrlRewriter(String url) {
    this.url = url;
  }

  public final String rewriteUrl() {
    // String.replace matches literally, not as a regex, and replaces every occurrence.
    String result = this.url.replace(StringDecoder.decode("", ""),
        StringDecoder.decode("", ""));
    return result;
  }

}
