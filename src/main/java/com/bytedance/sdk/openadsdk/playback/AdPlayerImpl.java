/*
 * Tracks click handlers per creative id for ad content described by JSON from the web side. play
 * extracts a nested object and resolves a model from it; preload then caches a JumpHandler under
 * the creative id unless one already exists. onRelease resolves the model the same way, and
 * sendRelease removes the cached entry and reports an event. playAd ignores its JSON and runs
 * click handling on the bound model directly, and clearCache empties the cache without reporting.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdErrorReporter;
import com.bytedance.sdk.openadsdk.core.model.AdContent;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.com.bytedance.overseas.sdk.click.DownloadHelper2;
import com.com.bytedance.overseas.sdk.click.JumpHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class AdPlayerImpl implements AdPlayer {
    private final EventReporter reporter;
    private final AdModel adModel;
    /**
     * Keyed by creative id. An entry's presence stops preload from building a second handler and
     * is what allows sendRelease to report.
     */
    private final Map<String, JumpHandler> playerCache = new HashMap();

    private AdPlayerImpl(EventReporter reporter,
                         AdModel adModel) {
        this.reporter = reporter;
        this.adModel = adModel;
    }

    public static AdPlayerImpl create(EventReporter reporter,
                                      AdModel adModel) {
        return new AdPlayerImpl(reporter, adModel);
    }

    @Override
    public void play(final Context context,
                     JSONObject data,
                     String picHost,
                     int mode,
                     boolean canPreload) {
        if (context == null || data == null) {
            return;
        }


        // The payload is nested one level deep; without that inner object play does nothing.
        JSONObject json = data.optJSONObject(Strings.decode("", ""));
        if (json == null) {
            return;
        }

        preload(context, resolveModel(json, picHost), json, mode, canPreload);
    }

    @Override
    public void playAd(Context context, JSONObject data, String picHost) {
        // The JSON and model resolution are bypassed, so this always acts on the model given to
        // create.
        startPlayback(context, adModel, picHost);
    }

    @Override
    public void onEvent(JSONObject data) {
    }

    @Override
    public void onRelease(JSONObject data) {
        if (data == null) {
            return;
        }

        JSONObject json = data.optJSONObject(Strings.decode("", ""));
        if (json == null) {
            return;
        }

        sendRelease(resolveModel(json, null), json);
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    // Builds a model from the json; the bound model is used when the ids are missing or match.
    private AdModel resolveModel(JSONObject json, String picHost) {
        if (json == null) {
            return null;
        }

        AdModel current = AdModel.newInstance();
        current.parseJson(json);
        if (!TextUtils.isEmpty(picHost)) {
            current.setPicHost(picHost);
        }

        AdModel sdk = adModel;
        if (sdk == null) {
            return current;
        }

        AdContent sdkCreative = sdk.getContent();

        String creativeId = current.getContent() != null
                ? current.getContent().getId()
                : null;

        // A null content or an empty id means the JSON cannot identify a creative, so the bound
        // model is returned even though a fresh one was parsed.
        if (TextUtils.isEmpty(creativeId)) {
            return sdk;
        }
        if (sdkCreative != null && creativeId.equals(sdkCreative.getId())) {
            return sdk;
        }

        // Reached only on an id mismatch: both ids go into a report with code -5 before the parsed
        // model is returned.
        JSONObject extra = new JSONObject();
        try {
            extra.put(Strings.decode("", ""), sdkCreative != null ? sdkCreative.getId() : Strings.decode("", ""));
            extra.put(Strings.decode("", ""), creativeId);
        } catch (JSONException ignored) {
        }

        AdErrorReporter.report(sdk, AdUtils.getEventTag(sdk), -5, extra);

        // When the parsed id contains one marker but not the other, it is overwritten with the
        // bound id. Later cache lookups and releases then use the bound creative's key.
        if (sdkCreative != null && creativeId.contains(Strings.decode("", ""))
                && !creativeId.contains(Strings.decode("", ""))) {
            current.getContent().setId(sdkCreative.getId());
        }

        return current;
    }

    private void preload(Context context,
                         AdModel currentAdModel,
                         JSONObject data,
                         int mode,
                         boolean canPreload) {
        if (context == null
                || currentAdModel == null
                || currentAdModel.getContent() == null
                || data == null
                || reporter == null) {
            return;
        }

        // One handler per creative id, so a repeated play for the same creative returns here and
        // its mode and canPreload are not applied.
        JumpHandler player = playerCache.get(currentAdModel.getContent().getId());
        if (player != null) {
            return;
        }

        String scene = AdUtils.getSceneName(mode);
        // A mode that maps to no scene name leaves nothing cached, so a later release for that
        // creative sends no event.
        if (TextUtils.isEmpty(scene)) {
            return;
        }

        JumpHandler newPlayer = createPlayer(context, currentAdModel, data, scene, canPreload);
        playerCache.put(currentAdModel.getContent().getId(), newPlayer);
    }

    private void startPlayback(Context context,
                               AdModel currentAdModel,
                               String picHost) {
        if (context == null || currentAdModel == null) {
            return;
        }

        DownloadHelper2.create(context, currentAdModel, picHost).handleAdClick();

        // Only a Context that is also a VideoContainer gets the extra click notification; other
        // contexts get the click handling alone.
        if (context instanceof VideoContainer) {
            VideoContainer container = (VideoContainer) context;
            container.onAdClicked();
        }
    }

    private void sendRelease(AdModel currentAdModel, JSONObject data) {
        if (reporter == null
                || currentAdModel == null
                || currentAdModel.getContent() == null) {
            return;
        }

        String creativeId = currentAdModel.getContent().getId();
        // Releasing a creative that was never preloaded, or was already released, sends nothing,
        // so each cached handler yields at most one release event.
        if (!playerCache.containsKey(creativeId)) {
            return;
        }

        playerCache.remove(creativeId);
        try {
            JSONObject params = new JSONObject();
            params.put(Strings.decode("", ""), Strings.decode("", ""));
            params.put(Strings.decode("", ""), Strings.decode("", ""));
            params.put(Strings.decode("", ""), data);
            reporter.sendEvent(Strings.decode("", ""), params);
        } catch (JSONException e) {
            Logger2.e(Strings.decode("", ""), e.getMessage());
        }
    }

    private JumpHandler createPlayer(@NonNull Context context,
                                     @NonNull AdModel currentAdModel,
                                     @NonNull JSONObject data,
                                     @NonNull String scene,
                                     boolean canPreload) {
        // Built from the model and scene, then explicitly unsuppressed before preload caches it.
        JumpHandler handler = DownloadHelper2.create(context, currentAdModel, scene);
        handler.setSuppressed(false);
        return handler;
    }

    @Override
    public void clearCache() {
        // Drops every handler without sending release events, so later onRelease calls for those
        // creatives report nothing.
        playerCache.clear();
    }
}
