/*
 * Holds the banner module's error and status messages as string constants, covering controller
 * setup, token, resource loading, parameters, WebView availability, environment, show and render
 * failures. Every value is produced by StringDecoder.k during class initialization, not at each
 * read.
 */
package com.anythink.expressad.mbbanner.messages;

import strings.StringDecoder;

public final class BannerMessages {

    /**
     * Because these initializers are not compile-time constants, an exception from StringDecoder.k
     * fails class initialization, and the first access to any member then throws.
     */
    public static final String controllerInitError = StringDecoder.k("",
            "");
    public static final String tokenEmptyError = StringDecoder.k("",
            "");

    public static final String resLoadFailed = StringDecoder.k("", "");

    public static final String paramsError = StringDecoder.k("",
            "");

    public static final String webViewUnavailable = StringDecoder.k("",
            "");
    public static final String envError = StringDecoder.k("", "");

    public static final String showEnvError = StringDecoder.k("",
            "");

    public static final String showCampaignError = StringDecoder.k("",
            "");

    public static final String showViewError = StringDecoder.k("",
            "");

    public static final String showDefaultViewError = StringDecoder.k(
            "", "");

    public static final String showRectTooSmall = StringDecoder.k(
            "",
            "");

    public static final String renderViewNull = StringDecoder.k(
            "", "");

    public static final String renderResLoadFailed = StringDecoder.k(
            "", "");

    public static final String renderTimeout = StringDecoder.k(
            "", "");

    public static final String showDefaultWhenWebViewUnavailable = StringDecoder.k(
            "", "");
}
