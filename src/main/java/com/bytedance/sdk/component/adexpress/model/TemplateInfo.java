/*
 * Models a template description, a name, version and URL plus a list of resource entries and
 * optional settings with title, content and string key/value extras, and converts it to and from
 * JSON. fromJson and parse build an object from JSON and return null unless url, version and
 * template name are all non-empty; toJson likewise yields a string only for such a valid object.
 * Keys are produced by StringDecoder at each use, and toJson and fromJson must use matching keys
 * for a written object to read back unchanged.
 */
package com.bytedance.sdk.component.adexpress.model;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class TemplateInfo {
    private String templateName;
    private String version;
    private String url;
    /**
     * Never null when read through getResources or set through setResources, since both substitute
     * an empty list.
     */
    private List<FileEntry> resources;
    private Settings2 settings;

    public static class FileEntry {
        private String fileName;
        private String fileUrl;
        private int fileSize;

        public String getFileName() {
            return this.fileName;
        }

        public String getFileUrl() {
            return this.fileUrl;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FileEntry) {
                // Two entries are equal only when this entry has a non-null name equal to the
                // other's; URL and size play no part.
                return this.fileName != null && this.fileName.equals(((FileEntry) obj).getFileName());
            }
            // For any other type this falls back to Object.equals, which is identity and so false
            // for a non-entry.
            return super.equals(obj);
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileSize() {
            return this.fileSize;
        }
    }

    public static class Settings2 {
        private String title;
        private String content;
        /**
         * Kept as ordered pairs rather than a map, so keys may repeat; when written into a
         * JSONObject a later pair with the same key overwrites the earlier one.
         */
        private List<Pair<String, String>> extras;

        /**
         * These static accessors read the fields directly, so a null argument throws
         * NullPointerException.
         */
        public static String titleOf(Settings2 settings2) {
            return settings2.title;
        }

        public static String contentOf(Settings2 settings2) {
            return settings2.content;
        }

        public String getTitle() {
            return this.title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Pair<String, String>> getExtras() {
            return this.extras;
        }

        public void setExtras(List<Pair<String, String>> list) {
            this.extras = list;
        }
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public String getVersion() {
        return this.version;
    }

    public String getUrl() {
        return this.url;
    }

    public Settings2 getSettings() {
        return this.settings;
    }

    public List<FileEntry> getResources() {
        // Lazily installs an empty list so callers can iterate or add without a null check; the
        // returned list is the live field.
        if (this.resources == null) {
            this.resources = new ArrayList<>();
        }
        return this.resources;
    }

    public String toJson() {
        // Only valid objects are serialized; anything else returns null.
        if (isValid()) {
            try {
                JSONObject object = new JSONObject();
                object.putOpt(StringDecoder.decode("", ""), getTemplateName());
                object.putOpt(StringDecoder.decode("", ""), getVersion());
                object.putOpt(StringDecoder.decode("", ""), getUrl());
                JSONArray resourceArray = new JSONArray();
                // getResources never returns null, so this always runs; an empty list still writes
                // an empty array.
                if (getResources() != null) {
                    Iterator<FileEntry> it = getResources().iterator();
                    while (it.hasNext()) {
                        FileEntry next = it.next();
                        JSONObject entryObject = new JSONObject();
                        // putOpt leaves out a null name or URL, while the int size is always
                        // written.
                        entryObject.putOpt(StringDecoder.decode("", ""), next.getFileName());
                        entryObject.putOpt(StringDecoder.decode("", ""), next.getFileUrl());
                        entryObject.putOpt(StringDecoder.decode("", ""), next.getFileSize());
                        resourceArray.put(entryObject);
                    }
                }
                object.putOpt(StringDecoder.decode("", ""), resourceArray);
                Settings2 settings2 = getSettings();
                if (settings2 != null) {
                    JSONObject settingsObject = new JSONObject();
                    // With Android's JSONObject, put with a null value removes the key, so a null
                    // title or content is simply absent.
                    settingsObject.put(StringDecoder.decode("", ""), Settings2.titleOf(settings2));
                    settingsObject.put(StringDecoder.decode("", ""), Settings2.contentOf(settings2));
                    JSONObject extrasObject = new JSONObject();
                    List<Pair<String, String>> extras = settings2.getExtras();
                    if (extras != null) {
                        for (Pair<String, String> pair : extras) {
                            // A null pair key makes put throw, which the catch below turns into a
                            // null result for the whole object.
                            extrasObject.put((String) pair.first, pair.second);
                        }
                    }
                    // Written even when there are no extras, as an empty object.
                    settingsObject.put(StringDecoder.decode("", ""), extrasObject);
                    object.putOpt(StringDecoder.decode("", ""), settingsObject);
                }
                return object.toString();
            } catch (Throwable ignored) {
                // Any error discards the whole result rather than returning a partial string.
                return null;
            }
        }
        return null;
    }

    public static TemplateInfo parse(String json) {
        // Returns null for null input, for text that is not a JSON object, or when fromJson
        // rejects the object as invalid.
        if (json == null) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSettings(Settings2 settings2) {
        this.settings = settings2;
    }

    public void setResources(List<FileEntry> list) {
        // A null list is replaced by an empty one so the field stays non-null.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.resources = list;
    }

    public static TemplateInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TemplateInfo templateInfo = new TemplateInfo();
        // optString returns an empty string for a missing key, which isValid then rejects for
        // name, version and URL.
        templateInfo.setTemplateName(json.optString(StringDecoder.decode("", "")));
        templateInfo.setVersion(json.optString(StringDecoder.decode("", "")));
        templateInfo.setUrl(json.optString(StringDecoder.decode("", "")));
        JSONArray resourceArray = json.optJSONArray(StringDecoder.decode("", ""));
        ArrayList<FileEntry> resourceList = new ArrayList<>();
        // An absent or empty array leaves the list empty rather than null.
        if (resourceArray != null && resourceArray.length() > 0) {
            for (int i = 0; i < resourceArray.length(); i++) {
                JSONObject resourceObject = resourceArray.optJSONObject(i);
                // Each element becomes one entry in array order; a missing field becomes an empty
                // string, or size 0.
                FileEntry fileEntry = new FileEntry();
                fileEntry.setFileName(resourceObject.optString(StringDecoder.decode("", "")));
                fileEntry.setFileUrl(resourceObject.optString(StringDecoder.decode("", "")));
                fileEntry.setFileSize(resourceObject.optInt(StringDecoder.decode("", "")));
                resourceList.add(fileEntry);
            }
        }
        templateInfo.setResources(resourceList);
        // Settings are built only when the key holds a JSON object; otherwise settings stays null
        // and toJson leaves them out.
        if (json.has(StringDecoder.decode("", ""))) {
            JSONObject settingsObject = json.optJSONObject(StringDecoder.decode("", ""));
            if (settingsObject != null) {
                Settings2 settings2 = new Settings2();
                settings2.setTitle(settingsObject.optString(StringDecoder.decode("", "")));
                settings2.setContent(settingsObject.optString(StringDecoder.decode("", "")));
                JSONObject extrasObject = settingsObject.optJSONObject(StringDecoder.decode("", ""));
                if (extrasObject != null) {
                    Iterator<String> it = extrasObject.keys();
                    ArrayList<Pair<String, String>> extras = new ArrayList<>();
                    while (it.hasNext()) {
                        String key = it.next();
                        // Every extra value is read as a string, so a number or boolean becomes
                        // its text form.
                        String value = extrasObject.optString(key);
                        extras.add(new Pair<>(key, value));
                    }
                    settings2.setExtras(extras);
                }
                templateInfo.setSettings(settings2);
            }
        }
        // Validity is checked after full parsing, so an object lacking url, version or name is
        // discarded whole, even when it has resources.
        if (templateInfo.isValid()) {
            return templateInfo;
        }
        return null;
    }

    public boolean isValid() {
        // Valid means URL, version and template name are all non-empty; resources and settings do
        // not count.
        return (TextUtils.isEmpty(getUrl()) || TextUtils.isEmpty(getVersion()) || TextUtils.isEmpty(getTemplateName())) ? false : true;
    }
}
