// Stand-in for the AnyThink SDK's report record (the SDK is not served): the values of one event
// for the SDK's report server, which can't be had, so the record goes nowhere.
package com.anythink.expressad.foundation.model;

public class ReportEvent {
    private String eventName;
    private int status;
    private String duration;
    private String url;
    private String requestId;
    private String unitId;
    private String errorMessage;
    private String subType;
    private String campaignId;
    private String adKey;
    private String deviceInfo;

    public ReportEvent() {
    }

    public ReportEvent(String eventName, int status, String duration, String url, String requestId, String unitId,
            String errorMessage, String subType) {
        this.eventName = eventName;
        this.status = status;
        this.duration = duration;
        this.url = url;
        this.requestId = requestId;
        this.unitId = unitId;
        this.errorMessage = errorMessage;
        this.subType = subType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
