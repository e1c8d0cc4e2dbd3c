// Stand-in for the crash SDK's stored report: where it goes, its body and the files it carries.
package com.ralnevan.insight.entity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CrashReport {
    private String url;
    private JSONObject body;
    private String tag;
    private boolean encrypt;
    private String event;
    private String type;
    private String time;
    private List<String> stackLines;
    private String path;

    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }
    public void setBody(JSONObject body) { this.body = body; }
    public JSONObject getJson() { return body; }
    public void setJson(JSONObject json) { this.body = json; }
    public void setTag(String tag) { this.tag = tag; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setEvent(String event) { this.event = event; }
    public void setType(String type) { this.type = type; }
    public void setTime(String time) { this.time = time; }
    public void setStackLines(List<String> stackLines) { this.stackLines = stackLines; }
    public String getPath() { return path; }

    public String getBody() {
        return body == null ? "" : body.toString();
    }

    public Map<String, String> getHeaders() {
        return java.util.Collections.singletonMap("Content-Type", "application/json; charset=utf-8");
    }

    public File getAttachment() { return null; }
    public File getExtraAttachment() { return null; }
}
