package com.bytedance.sdk.openadsdk.component.reward.click;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.RewardCallback;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.audio.WebViewHolder;
import com.bytedance.sdk.openadsdk.common.AdCommonHelper;
import com.bytedance.sdk.openadsdk.component.reward.layer.RewardWidget;
import com.bytedance.sdk.openadsdk.component.reward.view.EndCardLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.LandscapeRewardView;
import com.bytedance.sdk.openadsdk.component.reward.view.PortraitRewardView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TTBaseVideoActivity的共享上下文
 */
public class RewardContext {

    public final Context appContext;
    @NonNull
    public final TTBaseVideoActivity activity;
    public final AdModel ad;
    public final RewardCallback callback;
    public AdCommonHelper adHelper;
    public final String slotId;

    public final boolean isFullScreenAd;
    public final boolean isPlayableAd;
    public final String adId;
    public boolean isPreloaded;
    public final boolean isCacheEnabled;
    @NonNull
    public final RewardVideoController videoController;
    public final RewardAdDelegate adDelegate;
    public final PlayableRewardController clickHandler;
    public final TimerHelper rewardTimer;

    public final PortraitRewardView contentView;
    public final EndCardLayout endCardLayout;
    public final LandingPageController interactionHelper;
    public final DialogHandler dialogHandler;
    @NonNull
    public final PauseController pauseController;
    public final RewardFullBaseLayout rootLayout;
    public final ExitHandler exitHandler;
    public final RewardClickHandler playerHelper;
    public final TrackHelper trackHelper;
    public final DownloadHelper2 dialogHelper;
    public final WebViewHolder webViewHolder;
    public RewardWidget rewardWidget;
    // The screen's parts that the controllers also read (not set here in the copy).
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    public final TopBar topBar = new TopBar();
    public final BottomBar bottomBar;
    public final MuteManager muteManager = new MuteManager();
    public final RewardHelper rewardHelper = new RewardHelper();
    public final LayoutManager layoutManager = new LayoutManager();
    public final PageManager pageManager = new PageManager();
    public NativeEndCard nativeEndCard;
    public android.webkit.WebChromeClient progressListener;
    public com.bytedance.sdk.openadsdk.IRewardAdInteractionListener adListener;
    public boolean isExternalWebView;
    public boolean muted;
    public boolean followSystemMute;
    public int playableType;
    public int slotType;
    public int renderType;
    public final AtomicBoolean countdownDone = new AtomicBoolean(false);
    public final AtomicBoolean playableVisible = new AtomicBoolean(false);


    //状态
    public String rewardTag;
    public int orientation;
    public boolean landscape;
    public float aspectRatio;
    public int containerWidth;
    public int containerHeight;
    public boolean fullScreen;
    public boolean initialized = false;
    public boolean paused;
    public boolean clicked;
    public int playCount = 1;
    public long elapsedTime = 0;
    public int closeCount = 0;
    public final AtomicBoolean rewardGranted = new AtomicBoolean(false);
    public final AtomicBoolean videoStarted = new AtomicBoolean(false);
    public final AtomicBoolean endCardShown = new AtomicBoolean(false);
    public final AtomicBoolean pageClosed = new AtomicBoolean(false);
    public final AtomicBoolean playbackError = new AtomicBoolean(false);
    public final AtomicBoolean reportedShow = new AtomicBoolean(false);
    public final AtomicBoolean reportedClick = new AtomicBoolean(false);
    public final AtomicBoolean skipped = new AtomicBoolean(false);
    public final AtomicBoolean backPressed = new AtomicBoolean(false);
    public final AtomicBoolean rewardVerified = new AtomicBoolean(false);
    public final AtomicBoolean loadingDone = new AtomicBoolean(false);
    public final AtomicBoolean destroyed = new AtomicBoolean(false);


    public RewardContext(@NonNull TTBaseVideoActivity activity, RewardCallback callback, @NonNull AdModel ad) {
        this.activity = activity;
        this.appContext = activity.getApplicationContext();
        this.ad = ad;
        this.slotId = activity.slotId;
        this.callback = callback;
        this.isFullScreenAd = activity.isFullScreen();
        this.isPlayableAd = AdModelUtils.isPlayable(ad);

        this.adId = ad.getAdId();
        this.isPreloaded = AppContext.getSettings().isPreloadEnabled(String.valueOf(adId));
        this.isCacheEnabled = AdSettings.getInstance().isCacheEnabled(String.valueOf(adId));


        this.bottomBar = new BottomBar(activity);
        this.rewardTimer = new TimerHelper(this);
        this.contentView = activity.isPortrait() ? new PortraitRewardView(this) : new LandscapeRewardView(this);
        this.rootLayout = new RewardFullBaseLayout(activity);
        this.videoController = new RewardVideoController(this);
        this.adDelegate = new RewardAdDelegate(this);
        this.clickHandler = new PlayableRewardController(this);
        this.endCardLayout = new EndCardLayout(this);
        this.interactionHelper = new LandingPageController(this);
        this.dialogHandler = new DialogHandler(this);
        this.pauseController = new PauseController(this);
        this.exitHandler = new ExitHandler(this);
        this.playerHelper = new RewardClickHandler(this);
        this.trackHelper = new TrackHelper(this);
        this.dialogHelper = new DownloadHelper2(this);
        this.webViewHolder = new WebViewHolder(appContext);

    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        this.pauseController.onPauseChanged(paused);
    }
}
