/*
 * Runs after a notification is shown. It stores the picked title resource so the next showAd skips
 * it and adds the bookmark to PopConfigManager's used list, persisted as JSON. It then raises the
 * daily count of the slot chosen by selectItem, clears pendingItem and stores the show time. Each
 * field is captured at construction, so the callback keeps the values from its own showAd call.
 */
package ads.interstitial;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.consent.MmkvStore;
import app.model5.Bookmark;
import app.model5.Thumbnail;

import strings.Strings;

import kotlin.Unit;

/**
 * 展示完成回调：记录所选编号和已用项目，累加时段计数并写入展示时间
 */
public final class ShowCallback extends Lambda implements Function0 {
    public final int index;
    public final Bookmark bookmark;
    public final InterstitialController controller;
    public final Thumbnail thumbnail;

    public ShowCallback(int i, Bookmark bookmark, InterstitialController controller, Thumbnail thumbnail) {
        super(0);
        this.index = i;
        this.bookmark = bookmark;
        this.controller = controller;
        this.thumbnail = thumbnail;
    }

    @Override
    public final Object invoke() {
        MmkvStore.put(Strings.k("", ""), index);
        PopConfigManager manager = PopConfigManager.INSTANCE;
        // A bookmark already in the list is not added again, and the JSON is rewritten only when
        // the list changes.
        if (!manager.secondaryItems.contains(bookmark)) {
            manager.secondaryItems.add(bookmark);
            String json;
            try {
                JSONArray array = new JSONArray();
                for (Bookmark used : (ArrayList<Bookmark>) manager.secondaryItems) {
                    JSONObject object = new JSONObject();
                    object.put(Strings.k("", ""), used.level);
                    object.put(Strings.k("", ""), used.title);
                    object.put(Strings.k("", ""), used.url);
                    array.put(object);
                }
                json = new JSONObject().put(Strings.k("", ""), array).toString();
            } catch (Exception e) {
                e.printStackTrace();
                // If serialization fails, an empty string is stored in place of the list.
                json = "";
            }
            MmkvStore.put(Strings.k("", ""), json);
        }
        if (controller.pendingItem != null) {
            // The key is a fixed prefix plus the slot index; a missing count reads as 0, so the
            // first show stores 1.
            String countKey = Strings.k("", "") + controller.pendingItem.index;
            MmkvStore.put(countKey, ((Number) MmkvStore.get(0, countKey)).intValue() + 1);
        }
        // Cleared so a repeated invocation does not count the same slot a second time.
        controller.pendingItem = null;
        MmkvStore.put(Strings.k("", ""), System.currentTimeMillis());
        String tag = controller.tag;
        Strings.k("", "");
        int i = thumbnail.height;
        return Unit.INSTANCE;
    }
}
