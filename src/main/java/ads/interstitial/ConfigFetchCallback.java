/*
 * Handles the response of a remote config request by parsing a JSON envelope, checking its status
 * field, decrypting the payload with ConfigCipher and comparing it with the copy cached in
 * MmkvStore. A changed payload is stored and triggers a forced PopConfigManager.refresh, an
 * unchanged one a plain refresh, and the fetch time is saved. Every other path (a wrong status, a
 * parse or decrypt exception, cancellation or failure) ends in refresh(false), so the manager
 * falls back on the config already cached.
 */
package ads.interstitial;

import org.json.JSONObject;

import remote.ConfigCipher;
import network.ParseResultCallback;
import kotlin.jvm.internal.Intrinsics;
import app.consent.MmkvStore;
import strings.StringDecoder;

public final class ConfigFetchCallback implements ParseResultCallback {

    public final PopConfigManager owner;

    public ConfigFetchCallback(PopConfigManager popConfigManager) {
        owner = popConfigManager;
    }

    @Override
    public void onSuccess(String result, String extra) {
        try {
            JSONObject response = new JSONObject(result);
            String status = response.optString(StringDecoder.decode("", ""));
            response.optString(StringDecoder.decode("", ""));
            // getString throws when the field is absent, which lands in the catch block and still
            // ends in refresh(false).
            String encrypted = response.getString(StringDecoder.decode("", ""));

            // Only a matching status gets decrypted; any other status skips the cache update and
            // falls through to the refresh(false) after the try.
            if (!Intrinsics.areEqual(StringDecoder.decode("", ""), status)) {
                StringDecoder.decode("", "");
            } else {
                String decrypted = ConfigCipher.decrypt(encrypted, StringDecoder.configKey);

                PopConfigManager manager = owner;

                String defaultValue = "";
                String configKey = StringDecoder.decode("", "");

                manager.getClass();

                // Reads the previously stored decrypted config so the new one can be compared with
                // it.
                String cachedConfig = (String) MmkvStore.get(defaultValue, configKey);

                // A changed config is stored and forces a reload
                if (!Intrinsics.areEqual(cachedConfig, decrypted)) {
                    String currentUrlKey = StringDecoder.decode("", "");

                    PopConfigManager storingManager = owner;

                    storingManager.getClass();

                    MmkvStore.put(currentUrlKey, decrypted);

                    PopConfigManager refreshingManager = owner;

                    StringDecoder.decode("", "");

                    // Forcing makes ConfigResultTask reload the lists even when configLoaded is
                    // already set.
                    refreshingManager.refresh(true);

                } else {
                    PopConfigManager refreshingManager = owner;

                    StringDecoder.decode("", "");

                    refreshingManager.refresh(false);
                }

                // Records when the last successful fetch happened; only the matching-status path
                // reaches this.
                MmkvStore.put(
                        StringDecoder.decode("", ""),
                        System.currentTimeMillis()
                );

                // Returning here keeps the trailing refresh(false) from running a second time.
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();

            String errorTag = StringDecoder.decode("", "");
            String logMessage = StringDecoder.decode("", "");
            String summary = e.toString();
        }

        // Reached after a status mismatch or an exception.
        owner.refresh(false);

    }

    @Override
    public void onCanceled() {
        PopConfigManager manager = owner;

        String tag = StringDecoder.decode("", "");

        // A cancelled request still refreshes from the cached config, so the item lists can load
        // without a network result.
        manager.refresh(false);
    }

    @Override
    public void onFailed(String message) {
        PopConfigManager manager = owner;

        String tag = StringDecoder.decode("", "");

        manager.refresh(false);
    }
}
