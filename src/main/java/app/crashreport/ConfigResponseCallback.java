package app.crashreport;

import sdk.ApiRequest;
import sdk.ApiResponse;


import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigResponseCallback implements ApiRequest.Callback {
    
    public final EventLogger owner;
    
    public ConfigResponseCallback(final EventLogger owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCompleted(final ApiResponse graphResponse) {
        final EventLogger logger = this.owner;
        Intrinsics.checkNotNullParameter(logger, StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        try {
            if (graphResponse.error == null) {
                final JSONObject json = graphResponse.jsonObject;
                Boolean success;
                if (json == null) {
                    success = null;
                }
                else {
                    success = json.getBoolean(StringDecoder.decode("", ""));
                }
                if (Intrinsics.areEqual(success, true)) {
                    final String reportPrefix = FileNameParser.REPORT_PREFIX;
                    FileNameParser.deleteFile(logger.events);
                }
            }
        }
        catch (JSONException ex) {}
    }
}
