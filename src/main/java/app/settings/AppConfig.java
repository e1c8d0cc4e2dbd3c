/*
 * Holds the start configuration as final fields copied from a Builder, whose string fields start
 * empty and whose debug flag starts false, so any value the caller leaves unset arrives as an
 * empty string. A caller fills the Builder's public fields, then passes it to the constructor;
 * later changes to the Builder do not reach an AppConfig already built, since its fields are final
 * copies.
 */
package app.settings;

import app.strings2.StringTable;

import java.util.concurrent.TimeUnit;

/** The app's start configuration: ids, keys and addresses the Application hands to its services. */
public final class AppConfig {
    public final String appId;
    public final String appSecret;
    public final boolean debug;
    public final String channel;
    public final String channelKey;
    public final String serverUrl;
    public final String backupUrl;
    public final String endpoint;
    public final String eventTag;
    public final String firstUnitId;
    public final String firstUnitKey;
    public final String secondUnitId;
    public final String secondUnitKey;
    public final String thirdUnitId;
    public final String thirdUnitKey;
    public final String fourthUnitId;
    public final String fourthUnitKey;
    public final String trackerId;
    public final String trackerKey;
    public final String adjustToken;
    /**
     * adjustExtra, timerInterval and table are not taken from the Builder: every instance gets an
     * empty string, one minute in milliseconds (60000) and a new StringTable.
     */
    public final String adjustExtra = "";
    public final long timerInterval = TimeUnit.MINUTES.toMillis(1L);
    public final StringTable table = new StringTable();

    /**
     * Copies each Builder field one for one; a null Builder throws NullPointerException on the
     * first read.
     */
    public AppConfig(Builder builder) {
        this.appId = builder.appId;
        this.appSecret = builder.appSecret;
        this.debug = builder.debug;
        this.channel = builder.channel;
        this.channelKey = builder.channelKey;
        this.serverUrl = builder.serverUrl;
        this.backupUrl = builder.backupUrl;
        this.endpoint = builder.endpoint;
        this.eventTag = builder.eventTag;
        this.firstUnitId = builder.firstUnitId;
        this.firstUnitKey = builder.firstUnitKey;
        this.secondUnitId = builder.secondUnitId;
        this.secondUnitKey = builder.secondUnitKey;
        this.thirdUnitId = builder.thirdUnitId;
        this.thirdUnitKey = builder.thirdUnitKey;
        this.fourthUnitId = builder.fourthUnitId;
        this.fourthUnitKey = builder.fourthUnitKey;
        this.trackerId = builder.trackerId;
        this.trackerKey = builder.trackerKey;
        this.adjustToken = builder.adjustToken;
    }

    /**
     * Public mutable fields with empty-string defaults, so none of the copied strings is null
     * unless the caller sets one to null.
     */
    public static final class Builder {
        public String appId = "";
        public String appSecret = "";
        public boolean debug;
        public String channel = "";
        public String channelKey = "";
        public String serverUrl = "";
        public String backupUrl = "";
        public String endpoint = "";
        public String eventTag = "";
        public String firstUnitId = "";
        public String firstUnitKey = "";
        public String secondUnitId = "";
        public String secondUnitKey = "";
        public String thirdUnitId = "";
        public String thirdUnitKey = "";
        public String fourthUnitId = "";
        public String fourthUnitKey = "";
        public String trackerId = "";
        public String trackerKey = "";
        public String adjustToken = "";
    }
}
