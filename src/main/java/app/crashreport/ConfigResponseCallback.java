/*
 * Deletes an uploaded instrument report only when the server confirms it. The response must carry
 * no error, and its JSON must hold true under a decoded key. A JSONException while reading that
 * key is swallowed, so a malformed reply leaves the report in place.
 */
package app.crashreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;


import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigResponseCallback implements GraphRequest.Callback {
    
    /**
     * The report that a confirmed reply clears.
     */
    public final InstrumentData owner;
    
    public ConfigResponseCallback(final InstrumentData owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onCompleted(final GraphResponse graphResponse) {
        final InstrumentData logger = this.owner;
        Intrinsics.checkNotNullParameter(logger, StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        try {
            if (graphResponse.getError() == null) {
                final JSONObject json = graphResponse.getJsonObject();
                Boolean success;
                if (json == null) {
                    success = null;
                }
                else {
                    success = json.getBoolean(StringDecoder.decode("", ""));
                }
                // A missing JSON body leaves success null, which areEqual treats as unequal to
                // true, so only an explicit true clears the report.
                if (Intrinsics.areEqual(success, true)) {
                    // the report keeps its file name private: clear() deletes that file
                    logger.clear();
                }
            }
        }
        catch (JSONException ex) {}
    }
}
