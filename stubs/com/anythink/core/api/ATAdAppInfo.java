// Stand-in for AnyThink's advertised app details (the AnyThink SDK is not served): publisher,
// version and the privacy, permission and function pages.
package com.anythink.core.api;

public class ATAdAppInfo {
    private final String publisher;
    private final String appVersion;
    private final String appPrivacyUrl;
    private final String appPermissonUrl;
    private final String functionUrl;

    public ATAdAppInfo(String publisher, String appVersion, String appPrivacyUrl, String appPermissonUrl, String functionUrl) {
        this.publisher = publisher;
        this.appVersion = appVersion;
        this.appPrivacyUrl = appPrivacyUrl;
        this.appPermissonUrl = appPermissonUrl;
        this.functionUrl = functionUrl;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppPrivacyUrl() {
        return appPrivacyUrl;
    }

    public String getAppPermissonUrl() {
        return appPermissonUrl;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }

    @Override
    public String toString() {
        return publisher + " " + appVersion;
    }
}
