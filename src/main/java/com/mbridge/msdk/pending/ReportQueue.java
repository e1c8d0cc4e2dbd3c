/*
 * Keeps two database-backed queues of ad units, reward units (type 94) and interstitial units
 * (type 287), and preloads them one at a time. start copies persisted units into the lists and
 * arms a periodic tick on a Handler. Each tick, when no pass is under way, rewinds both cursors
 * and posts a step message. A step takes the next reward unit, or an interstitial once rewards are
 * used up, and checks its campaign cache to load or skip it. A finished load, a failed load and a
 * skip each post the next step, so the chain walks on until both cursors reach their ends.
 */
package com.mbridge.msdk.pending;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignCacheDao;
import com.mbridge.msdk.foundation.db.DatabaseHelper;
import com.mbridge.msdk.foundation.db.PendingUnitDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.PendingUnit;
import com.mbridge.msdk.foundation.result.LoadResult;
import com.mbridge.msdk.foundation.same.report.metrics.ReportData;
import com.mbridge.msdk.foundation.tools.IdTools;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.SdkLog;
import com.mbridge.msdk.reward.adapter.AdapterLoadListener;
import com.mbridge.msdk.reward.adapter.RewardAdapter;
import com.mbridge.msdk.videocommon.setting.RewardSetting;
import com.mbridge.msdk.videocommon.setting.RewardSettingManager;

import java.util.LinkedList;
import java.util.List;

import strings.StringDecoder;

public final class ReportQueue {
    private DatabaseHelper dbHelper;
    private PendingUnitDao reportDao;
    private CampaignCacheDao cacheDao;
    private RewardSetting unitCache;

    /**
     * Read only by the tick: when true, the tick returns without rescheduling itself, which ends
     * the cycle; start sets it false.
     */
    private boolean running = false;
    private long delay;

    private LinkedList<PendingUnit> rewardList = new LinkedList<>();
    private LinkedList<PendingUnit> interstitialList = new LinkedList<>();
    /**
     * Position of the next unit to try in the current pass; equals the list size once the pass has
     * gone through that list.
     */
    private int rewardIndex = 0;
    private int interstitialIndex = 0;

    public static final class InstanceHolder {
        public static ReportQueue INSTANCE = new ReportQueue();
    }

    private ReportQueue() {

    }

    /**
     * A Handler made without a Looper argument binds to the thread that first creates the
     * singleton, which must have a Looper. Message 1 is the tick and message 2 is one chain step;
     * both run under the queue's monitor.
     */
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            synchronized (ReportQueue.this) {
                switch (msg.what) {
                    case 1:
                        if (running) {
                            return;
                        } else {
                            checkFinished(delay);
                        }

                        sendMessageDelayed(obtainMessage(1), delay);
                        break;
                    case 2:
                        ReportQueue.this.processNext();
                        break;
                }
            }
        }
    };

    /**
     * The interstitial branch runs only once the reward cursor has reached its list end. When both
     * cursors are at their ends nothing is posted, and the chain stops until a tick rewinds them.
     * The cursor moves before dispatch, so a unit is tried at most once per pass.
     */
    private void processNext() {
        try {
            PendingUnit item;

            if (rewardList != null && rewardList.size() > 0 && rewardIndex < rewardList.size()) {
                item = rewardList.get(rewardIndex);
                rewardIndex++;
                if (dispatchItem(item)) {
                    loadAd(item.getPlacementId(), item.getUnitId(), false);
                }
            } else if (interstitialList != null && interstitialList.size() > 0
                    && interstitialIndex < interstitialList.size()) {
                item = interstitialList.get(interstitialIndex);
                interstitialIndex++;
                if (dispatchItem(item)) {
                    loadAd(item.getPlacementId(), item.getUnitId(), true);
                }
            }
        } catch (Throwable e) {
            SdkLog.logException(StringDecoder.decode("", ""), e.getMessage(), e);
        }
    }

    // Once neither list is part-way through, rewind both and start a new pass.
    private void checkFinished(long delay) {
        // A list is part-way when its cursor is past 0 but short of its size. Example: rewards
        // size 3 at cursor 3 with interstitials size 2 at cursor 1 waits; at interstitial cursor 2
        // both rewind and a step is posted.
        if (rewardList != null && rewardList.size() > 0 && rewardIndex != 0
                && rewardList.size() > rewardIndex) {

        } else if (interstitialList != null && interstitialList.size() > 0 && interstitialIndex != 0
                && interstitialList.size() != interstitialIndex) {

        } else {
            interstitialIndex = 0;
            rewardIndex = 0;
            handler.sendMessage(handler.obtainMessage(2));
        }
    }

    // true: load this unit now; false: skip it (the next unit is queued when possible).
    private boolean dispatchItem(PendingUnit item) {
        if (item == null || TextUtils.isEmpty(item.getUnitId())) {
            return false;
        }

        String key = item.getUnitId();
        try {

            if (cacheDao == null) {
                return true;
            }
            long configTime = 0;
            if (unitCache != null) {
                configTime = unitCache.getConfigTime();
            }
            // A result of 1 loads the unit and -1 drops it. Any other value takes the skip path
            // and keeps the unit for later passes.
            int isExpried = cacheDao.checkCache(key, configTime);

            if (isExpried == -1) {
                if (!TextUtils.isEmpty(key)) {
                    // A dropped unit leaves its list and the database, so later starts do not
                    // restore it.
                    if (rewardList != null && rewardList.contains(item)) {
                        rewardList.remove(item);
                    } else if (interstitialList != null && interstitialList.contains(item)) {
                        interstitialList.remove(item);
                    }

                    if (reportDao != null) {
                        reportDao.deleteByUnitId(key);
                    }
                }
            } else if (isExpried == 1) {
                return true;
            }
        } catch (Throwable e) {
            SdkLog.logException(StringDecoder.decode("", ""), e.getMessage(), e);
            // An error in the cache check loads the unit, so the load listener still advances the
            // chain.
            return true;
        }

        try {
            // A skip posts the next step itself, since no load listener will.
            handler.sendMessage(handler.obtainMessage(2));
        } catch (Throwable e) {
            SdkLog.logException(StringDecoder.decode("", ""), e.getMessage(), e);
        }

        return false;
    }

    private void loadAd(String placementId,
                        String unitID,
                        boolean isVideoOut) {
        try {
            Context context = SdkController.getInstance().getContext();
            if (context == null) return;
            // Each load uses a fresh adapter whose listener posts the next step on completion or
            // failure and then detaches itself.
            final RewardAdapter adapter = new RewardAdapter(context, placementId, unitID);
            adapter.setVideoOut(isVideoOut);
            adapter.setLoadListener(new AdapterLoadListener() {
                @Override
                public final void onLoadCompleted(List<CampaignEx> campaigns, LoadResult result, ReportData reportData) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setLoadListener((AdapterLoadListener) null);
                }

                @Override
                public final void onLoadFailed(String msg, ReportData reportData) {
                    handler.sendMessage(handler.obtainMessage(2));
                    adapter.setLoadListener((AdapterLoadListener) null);
                }

                @Override
                public final void onCampaignsReceived(List<CampaignEx> campaigns, ReportData reportData) {
                }
            });

            ReportData unitCache = new ReportData();
            // Request id is the MD5 of a newly made id; the ad type matches the unit's list, 287
            // for interstitials and 94 for rewards.
            unitCache.setRequestId(SameMD5.getMD5(IdTools.newId()));
            unitCache.setUnitId(unitID);
            if (isVideoOut) {
                unitCache.setAdType(287);
            } else {
                unitCache.setAdType(94);
            }
            unitCache.setLoadSource(StringDecoder.decode("", ""));
            unitCache.setLoadScene(StringDecoder.decode("", ""));
            adapter.load(1, 8000, false, unitCache);
        } catch (Exception e) {
            SdkLog.logException(StringDecoder.decode("", ""), e.getMessage(), e);
        }
    }

    public void start(long delay) {
        if (dbHelper == null) {
            dbHelper = DatabaseHelper.getInstance(SdkController.getInstance().getContext());
        }

        if (reportDao == null) {
            reportDao = PendingUnitDao.getInstance(dbHelper);
        }

        // Persisted units are added to the lists first. The following addInterstitial and
        // addReward calls therefore find each unit present, and neither add it twice nor insert it
        // again into the database.
        List<PendingUnit> cacheList = reportDao.queryByType(287);
        if (cacheList != null) {
            interstitialList.addAll(cacheList);
            for (PendingUnit item : cacheList) {
                addInterstitial(item.getPlacementId(), item.getUnitId());
            }
        }

        cacheList = reportDao.queryByType(94);
        if (cacheList != null) {
            rewardList.addAll(cacheList);
            for (PendingUnit item : cacheList) {
                addReward(item.getPlacementId(), item.getUnitId());
            }
        }

        if (cacheDao == null) {
            cacheDao = CampaignCacheDao.getInstance(dbHelper);
        }

        if (unitCache == null) {
            unitCache = RewardSettingManager.getInstance().getRewardSetting();
        }


        this.delay = delay;
        running = false;
        handler.sendMessageDelayed(handler.obtainMessage(1), delay);
    }

    /**
     * Duplicates are detected by unit id alone, so a second add with another placement id is
     * ignored. Before start creates the DAO, a unit is kept only in memory.
     */
    public void addReward(String placementId, String unitId) {
        if (!containsUnit(rewardList, unitId)) {
            rewardList.add(new PendingUnit(placementId, unitId, 94));
            if (reportDao != null) reportDao.insert(placementId, unitId, 94);
        }
    }

    public void addInterstitial(String placementId, String unitId) {
        if (!containsUnit(interstitialList, unitId)) {
            interstitialList.add(new PendingUnit(placementId, unitId, 287));
            if (reportDao != null) reportDao.insert(placementId, unitId, 287);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and a null against a non-null id as different.
     */
    private static boolean containsUnit(List<PendingUnit> list, String unitId) {
        for (PendingUnit item : list) {
            if (TextUtils.equals(item.getUnitId(), unitId)) {
                return true;
            }
        }
        return false;
    }
}
