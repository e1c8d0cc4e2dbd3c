/*
 * Tracks one campaign's playback for a video ad unit and sends its impression, play, end-card,
 * click, play-state and error reports. The constructor checks its inputs and sets isValid, and
 * several report methods return early when it is false. The flags isImpressionSent, isRecordSent
 * and isEndCardSent belong to each instance. VideoCacheManager.sentTimes is shared and keyed by
 * tracking key, so a play report goes out once per key across instances. onEvent relays events to
 * listener, which defaults to the no-op listener, and restoreCampaign can swap the current
 * campaign for an entry of campaignList.
 */
package com.anythink.expressad.video.module.unit;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.foundation.common.cache.VideoCacheManager;
import com.anythink.expressad.foundation.model.AlertUtils;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.StringHelper;
import com.anythink.expressad.tracking.ReportSender;
import com.anythink.expressad.tracking.constants.ReportType;
import com.anythink.expressad.video.module.listener.VideoListener;
import com.anythink.expressad.video.module.report.VideoReporter;
import com.anythink.expressad.videocommon.cache.CampaignDownloadTask;
import com.anythink.expressad.videocommon.cache.OfferManager;
import com.anythink.expressad.videocommon.model.ItemConfig;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class VideoUnitController extends NoOpVideoListener {

  public static final int TYPE_TWO = 2;
  public static final int TYPE_ONE = 1;
  /**
   * JSON field name that restoreCampaign reads the list index from; it is assigned once in the
   * static block.
   */
  private static String campaignIndexKey = "";

  static {
    campaignIndexKey = StringDecoder.decode("", "");
  }

  public boolean rewardMode;
  /**
   * Candidate campaigns that restoreCampaign picks from by index; set through setCampaignList.
   */
  public List<Campaign> campaignList;
  /**
   * Receives every event passed to onEvent; it is replaced by the caller's listener only when
   * construction succeeds.
   */
  public VideoListener listener;
  /**
   * Appended to the play and display tracking URLs and passed to play-state reports; starts at 1
   * and takes the constructor's index only on success.
   */
  public int currentIndex;
  public Campaign campaign;
  public String requestId;
  public String adUnitId;
  /**
   * Download task given to the constructor; notifyClosed marks it ready.
   */
  public CampaignDownloadTask videoListener;
  public ItemConfig videoConfig;
  /**
   * True only when the constructor's checks passed; play, display, end-card and video-event
   * reports and the cache writes require it.
   */
  public boolean isValid;
  /**
   * Set once the impression is sent, so sendDisplayReport sends at most once per instance.
   */
  private boolean isImpressionSent;
  /**
   * Set after a play report, or when a reward end card is not yet cached, and blocks any later
   * play report from this instance.
   */
  private boolean isRecordSent;
  /**
   * Set on the first sendEndCardReports call that has a campaign, stopping repeats even when no
   * URL was sent.
   */
  private boolean isEndCardSent;

  /**
   * Fields start at defaults: no-op listener, index 1, not valid, not reward mode. They take the
   * arguments only if the mode's checks pass. Reward mode needs a campaign, a non-empty unit id
   * and a listener; non-reward mode also needs the download task. Example: non-reward mode with a
   * null task leaves isValid false, so play, display, end-card and video-event reports return
   * early.
   */
  public VideoUnitController(Campaign campaign,
      CampaignDownloadTask campaignDownloadTask,
      ItemConfig unitConfig,
      String requestId,
      String adUnitId,
      VideoListener videoListener,
      int index, boolean rewardMode) {
    this.rewardMode = false;
    this.listener = new NoOpVideoListener();
    this.currentIndex = 1;
    this.isImpressionSent = false;
    this.isRecordSent = false;
    this.isEndCardSent = false;

    if (rewardMode) {
      if (campaign != null && StringHelper
          .isNotEmpty(adUnitId) && videoListener != null) {
        this.campaign = campaign;
        this.requestId = requestId;
        this.adUnitId = adUnitId;
        this.videoListener = campaignDownloadTask;
        this.videoConfig = unitConfig;
        this.listener = videoListener;
        this.isValid = true;
        this.currentIndex = index;
        this.rewardMode = true;
      }
    } else {
      if (campaign != null && StringHelper.isNotEmpty(adUnitId)
          && campaignDownloadTask != null && videoListener != null) {
        this.campaign = campaign;
        this.requestId = requestId;
        this.adUnitId = adUnitId;
        this.videoListener = campaignDownloadTask;
        this.videoConfig = unitConfig;
        this.listener = videoListener;
        this.isValid = true;
        this.currentIndex = index;
        this.rewardMode = false;
      }
    }
  }

  private static void emptyStepOne() {
  }

  private static void emptyStepTwo() {
  }

  /**
   * Clears the suspended flag on the shared OfferManager instance.
   */
  private static void disableVideoCache() {
    OfferManager.getInstance().setSuspended(false);
  }

  private static void emptyStepThree() {
  }

  private static void emptyStepFour() {
  }

  private static void emptyStepFive() {
  }

  private static void emptyStepSix() {
  }

  /**
   * Stores the campaign in the video cache under the ad unit when this instance is valid, the
   * cache store exists and the campaign has an id.
   */
  private void reportToCache() {
    if (isValid && VideoCacheManager.cacheStore != null
        && !TextUtils.isEmpty(campaign.getId())) {
      VideoCacheManager.cacheCampaign(
          adUnitId,
          campaign,
          StringDecoder.decode("", ""));
    }
  }

  /**
   * Replaces the campaign without re-running the constructor checks, so isValid keeps its earlier
   * value.
   */
  public final void setCampaign(Campaign campaign) {
    this.campaign = campaign;
  }

  /**
   * Writes the value into the campaign's reward URL; only values 1 and 2 and a non-empty URL are
   * handled. If the URL holds a marker, a fixed substring is replaced; otherwise the value is
   * appended. The result is saved back to the campaign.
   */
  public final void updateRewardUrl(int value) {
    if (campaign != null) {
      String rewardUrl = campaign.getRewardUrl();
      if (!TextUtils.isEmpty(rewardUrl)
          && (value == 1 || value == 2)) {
        if (rewardUrl.contains(
            StringDecoder.decode("", ""))) {
          // Values 2 and 1 each use their own search and replacement strings; a URL without the
          // searched text is saved unchanged.
          if (value == 2) {
            if (rewardUrl.contains(
                StringDecoder.decode("", ""))) {
              rewardUrl = rewardUrl.replace(
                  StringDecoder.decode("", ""),
                  StringDecoder.decode("", ""));
            }
          } else {
            if (rewardUrl.contains(
                StringDecoder.decode("", ""))) {
              rewardUrl = rewardUrl.replace(
                  StringDecoder.decode("", ""),
                  StringDecoder.decode("", ""));
            }
          }
        } else {
          // The separator depends on whether the URL already contains a given substring, and the
          // numeric value follows it.
          StringBuilder sb = new StringBuilder(rewardUrl);
          if (rewardUrl.contains(
              StringDecoder.decode("", ""))) {
            sb.append(StringDecoder.decode("", ""));
            sb.append(value);
          } else {
            sb.append(StringDecoder.decode("", ""));
            sb.append(value);
          }
          rewardUrl = sb.toString();
        }
        campaign.setRewardUrl(rewardUrl);
      }
    }
  }

  /**
   * Sends the play tracking report at most once per tracking key, recording the send time in the
   * shared sentTimes map first.
   */
  public final void sendPlayReport() {

    try {
      // In reward mode with an end card enabled but not cached, nothing is sent and isRecordSent
      // is set, so later calls on this instance also send nothing.
      if (campaign != null && campaign.isEndCardEnabled() && rewardMode
          && !campaign.isEndCardCached()) {
        this.isRecordSent = true;
        return;
      }
      // The map entry is stored before sending, so a later call skips this key even if the send
      // throws.
      if (!isValid || TextUtils.isEmpty(campaign.getTrackingKey()) || VideoCacheManager.sentTimes
          == null) {
        return;
      }
      if (!VideoCacheManager.sentTimes.containsKey(campaign.getTrackingKey()) && !this.isRecordSent) {
        VideoCacheManager.sentTimes
            .put(campaign.getTrackingKey(), Long.valueOf(System.currentTimeMillis()));
        String trackUrl = campaign.getTrackingKey();
        // Each campaign type builds the URL from the tracking key, session id and currentIndex
        // joined by its own separator strings.
        if (campaign.getCampaignType() == 1) {
          trackUrl = trackUrl
              + StringDecoder.decode("", "")
              + campaign.getSessionId()
              + StringDecoder.decode("", "")
              + this.currentIndex;
        } else {
          trackUrl = trackUrl
              + StringDecoder.decode("", "")
              + campaign.getSessionId()
              + StringDecoder.decode("", "")
              + this.currentIndex;
        }
        // Reward mode sends a reward-play report only when the end card is cached; non-reward mode
        // uses the shorter overload. isRecordSent is set either way, even when reward mode skipped
        // the send.
        if (this.rewardMode) {
          if (campaign.isEndCardCached()) {
            ReportSender.send(ContextManager.getInstance().getContext(),
                campaign,
                adUnitId,
                trackUrl,
                false,
                true,
                ReportType.REWARD_PLAY);
          }
        } else {
          ReportSender.send(ContextManager.getInstance().getContext(),
              campaign,
              adUnitId,
              trackUrl,
              true);
        }
        this.isRecordSent = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The flag is set and the campaign marked impressed before the URL is built, so a send that
   * throws still counts as done. An empty impression URL leaves the flag unset, so a later call
   * can try again.
   */
  public final void sendDisplayReport() {
    try {
      if (!isValid || this.isImpressionSent) {
        return;
      }

      if (!TextUtils.isEmpty(campaign.getImpressionUrl())) {
        this.isImpressionSent = true;
        campaign.markImpressed();
        String displayUrl = campaign.getImpressionUrl();
        if (campaign.getCampaignType() == 1) {
          displayUrl = displayUrl
              + StringDecoder.decode("", "")
              + campaign.getSessionId()
              + StringDecoder.decode("", "")
              + this.currentIndex;
        } else {
          displayUrl = displayUrl
              + StringDecoder.decode("", "")
              + campaign.getSessionId()
              + StringDecoder.decode("", "")
              + this.currentIndex;
        }
        ReportSender.send(ContextManager.getInstance().getContext(),
            campaign, adUnitId, displayUrl, false, true, ReportType.DISPLAY);
        // After the display report, a video event report is sent and the campaign is cached with
        // the same checks as reportToCache.
        VideoReporter
            .reportVideoEvent(ContextManager.getInstance().getContext(), campaign);

        if (isValid && VideoCacheManager.cacheStore != null
            && !TextUtils.isEmpty(campaign.getId())) {
          VideoCacheManager.cacheCampaign(
              adUnitId, campaign,
              StringDecoder.decode("", ""));
        }
      }
    } catch (Throwable e) {
      // Any Throwable is caught here, so this method never throws to its caller.
      String message = e.getMessage();
    }
  }

  /**
   * The first call with a valid instance and a campaign marks the step done, then end-card URLs go
   * out only in non-reward mode. Example: reward mode with the end card cached passes the outer
   * check but fails the inner one, so nothing is sent.
   */
  public final void sendEndCardReports() {
    try {
      if (!isValid) {
        return;
      }
      if (this.isEndCardSent) {
        return;
      }
      if (campaign == null) {
        return;
      }
      this.isEndCardSent = true;
      if (!campaign.isEndCardEnabled() || !this.rewardMode || campaign.isEndCardCached()) {
        if (!this.rewardMode) {
          List<String> endCardUrls = campaign.getEndCardUrls();
          if (endCardUrls != null) {
            if (endCardUrls.size() > 0) {
              for (String url : endCardUrls) {
                ReportSender.send(
                    ContextManager.getInstance().getContext(),
                    campaign, adUnitId, url, true);
              }
            }
          }
        }
      }
    } catch (Throwable e) {
      String message = e.getMessage();
    }
  }

  /**
   * Needs a click URL and an ad-info URL; unlike the other reports it ignores isValid and has no
   * once-only flag, so each call sends again.
   */
  public final void sendClickReport() {
    if (campaign != null) {
      if (!TextUtils.isEmpty(campaign.getClickUrl())) {
        if (campaign.getAdInfo() != null) {
          if (campaign.getAdInfo().getUrl() != null) {
            ReportSender.send(ContextManager.getInstance().getContext(),
                campaign,
                campaign.getClickUrl(),
                campaign.getAdInfo().getUrl(),
                false);
          }
        }
      }
    }
  }

  public final void setCampaignList(List<Campaign> campaigns) {
    // The list is stored as given.
    this.campaignList = campaigns;
  }

  @Override
  public void onEvent(int event, Object data) {
    // The inherited handler runs first, then the event goes to listener.
    super.onEvent(event, data);
    this.listener.onEvent(event, data);
  }

  public final void reportPlayState(int state) {
    // Only states 1 and 2 are reported, together with currentIndex; other states or a null
    // campaign are ignored.
    if (campaign != null && (state == 1 || state == 2)) {
      Context context = ContextManager.getInstance().getContext();
      VideoReporter.reportPlayState(context, campaign, state, this.currentIndex);
    }
  }

  public final void reportVideoEvent() {
    // Reports the campaign, app and video ids, the ad unit and the value from DeviceInfo3.clear(),
    // with a rewarded or not-rewarded status taken from campaign.isRewarded().
    if (isValid && campaign != null) {
      Context context = ContextManager.getInstance().getContext();
      int playReadyStatus = DeviceInfo3.clear();
      new AlertUtils(StringDecoder.decode("", ""),
          campaign.getId(), campaign.getAppId(),
          campaign.getVideoId(), this.adUnitId, playReadyStatus)
          .report(
              campaign.isRewarded() ? AlertUtils.STATUS_REWARDED
                  : AlertUtils.STATUS_NOT_REWARDED);
    }
  }

  public final void reportErrorEvent(int code, String message) {
    // Needs only a campaign; isValid is not checked.
    if (campaign != null) {
      Context context = ContextManager.getInstance().getContext();
      int playReadyStatus = DeviceInfo3.clear();
      new AlertUtils(StringDecoder.decode("", ""),
          campaign.getId(), campaign.getAppId(),
          campaign.getVideoId(), this.adUnitId, playReadyStatus, code, message);
    }
  }

  public final void notifyClosed() {
    // Does nothing when no download task was stored.
    if (this.videoListener != null) {
      this.videoListener.setReady(true);
    }
  }

  /** Switches the current campaign to the list entry whose index the JSON names. */
  public final void restoreCampaign(String json) {
    // Acts only with a current campaign and a non-empty list; a missing key, an out-of-range index
    // or malformed JSON leaves the campaign unchanged. Example: with three campaigns, index 2
    // selects the last, while 3 or -1 is ignored.
    if (this.campaign != null) {
      if (this.campaignList != null) {
        if (this.campaignList.size() != 0) {
          try {
            JSONObject jsonObject = new JSONObject(json);
            String key = campaignIndexKey;
            if (jsonObject.has(key)) {
              int index = jsonObject.getInt(key);
              if (index >= 0 && index < this.campaignList.size()) {
                this.campaign = this.campaignList.get(index);
              }
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
