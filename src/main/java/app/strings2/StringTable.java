/*
 * Holds twelve configuration and event key strings, each decoded when an instance is constructed;
 * every new instance decodes all of them again.
 */
package app.strings2;

import strings.StringDecoder;

public final class StringTable {
    /**
     * Field initializers run in declaration order before the constructor body, so every field is
     * set once the object exists.
     */
    public final String helperConfig = StringDecoder.decode("", "");
    public final String remoteDefaults = StringDecoder.decode("", "");
    public final String sdkConfig = StringDecoder.decode("", "");
    public final String adTypes = StringDecoder.decode("", "");
    public final String settingsKey = StringDecoder.decode("", "");
    public final String featureFlagsKey = StringDecoder.decode("", "");
    public final String remoteConfigKey = StringDecoder.decode("", "");
    public final String limitConfig = StringDecoder.decode("", "");
    public final String limitOverrides = StringDecoder.decode("", "");
    public final String limitDefaults = StringDecoder.decode("", "");
    public final String eventKey = StringDecoder.decode("", "");
    public final String eventSecret = StringDecoder.decode("", "");
}
