/*
 * Drives a reward-video ad unit from a received campaign set to the launched player activity.
 * loadCampaigns resets per-load state and filters the offers, processCampaignSet starts template
 * and resource loading, and the main-looper mHandler turns the resulting messages into at most one
 * onLoadSuccess or onLoadFail per load: 3 arms the timeout, 5 is the timeout check, 6 reports
 * success and 4 reports failure. The nested callbacks and web-view clients mark resources ready
 * and post message 6 once isReadyToPlay holds, or fail the load through notifyCacheReadyStatic.
 * setRewardCallback and setVideoConfig must be called before loadCampaigns.
 */
package com.anythink.expressad.reward.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.model.AdUnitBase;
import com.anythink.expressad.foundation.threads.ThreadPools;
import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.atsignalcommon.base.WebBridgeBase;
import com.anythink.expressad.atsignalcommon.base.WebClientBase;
import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.common.frequency.CacheConfig;
import com.anythink.expressad.foundation.image.ImageCallback;
import com.anythink.expressad.foundation.image.ImageLoader;
import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignSet;
import com.anythink.expressad.foundation.model.ReportEvent;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.HashUtil;
import com.anythink.expressad.foundation.util.SdkUtils;
import com.anythink.expressad.foundation.util.StringHelper;
import com.anythink.expressad.out.CampaignItem;
import com.anythink.expressad.reward.count.RewardCounter;
import com.anythink.expressad.reward.player.ATRewardVideoActivity;
import com.anythink.expressad.video.bt.bridge.VideoBridgeHandler;
import com.anythink.expressad.video.bt.module.listener.ShowListener;
import com.anythink.expressad.video.signal.defaults.CampaignSignal;
import com.anythink.expressad.videocommon.VideoCommonUtil;
import com.anythink.expressad.videocommon.cache.OfferManager;
import com.anythink.expressad.videocommon.cache.ResourceCache;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.check.CampaignGate;
import com.anythink.expressad.videocommon.download.DownloadListener;
import com.anythink.expressad.videocommon.reward.AdSettings;
import com.anythink.expressad.mraid.MraidScriptCache;

import strings.StringDecoder;
import util.BuilderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardController implements RewardEngine {
	/**
	 * Message codes for the handler. The handler compares message.what against the same numbers
	 * written inline, so changing a value here means changing the matching branch there too.
	 */
	private static final int MSG_CHECK_READY = 8;
	private static final int MSG_LOAD_RESOURCE = 9;
	private static final int MSG_CACHE_RESOURCE = 16;
	private static final int MSG_PRELOAD_DONE = 17;
	/**
	 * Delay before a template or playable page load is tried again in a fresh web view; a
	 * readyState callback that arrives within this window removes the posted retry task.
	 */
	private static final int REQUEST_TIMEOUT_MS = 5000;
	private static final int LONG_TIMEOUT_MS = 30000;

	public static final int STATE_LOADING = 1;
	public static final int STATE_READY = 2;
	public static final int STATE_PLAYING = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_ERROR = 5;
	public static final int STATE_CLOSED = 6;
	public static final int STATE_TIMEOUT = 7;

	/**
	 * Decoded once in the static block. sErrorMessage is recorded when an installed app's offer is
	 * dropped, and sDefaultMessage is the fallback load error when no offer survives filtering.
	 */
	private static final String sPrefix;
	public static String sErrorMessage;
	public static String sDefaultMessage;
	public static final String sSuffix;
	public static final String sSeparator;

	/**
	 * mShowType, mMaxCount and mIsLoading are set to 1, 25 and true by loadCampaigns.
	 */
	private int mShowType;
	private int mRequestType;
	private int mMaxCount;
	private boolean mIsLoading;
	private String mTraceId;
	private String mRequestId;
	private ShowListener mShowListener;
	/**
	 * Read from the main-thread handler and from loader callbacks on other threads, hence
	 * volatile. While it is null, messages 4, 5 and 6 report no result.
	 */
	private volatile RewardCallback mRewardListener;
	private Runnable mPendingRunnable;
	private AdSettings mVideoConfig;
	private boolean mShouldShowEndCard;
	private boolean mIsMuted;
	private int mCustomX;
	private int mCustomY;
	private int mCustomZ;
	/**
	 * Last campaign set passed in; its offers also feed the CampaignSignal objects built by
	 * loadPlayable and by TimeoutLoadTask.
	 */
	private CampaignSet mCampaignResponse;
	/**
	 * Offers that survived buildCampaignList. Its first entry decides isVideo and adType in every
	 * readiness check.
	 */
	private CopyOnWriteArrayList<Campaign> mCampaigns;
	/**
	 * Assigned the response's own offers list in buildCampaignList, so clearing it in
	 * loadCampaigns empties that earlier response's offers as well.
	 */
	private List<Campaign> mAllCampaigns;
	/**
	 * Assigned only through setCurrentCampaigns; messages 5 and 6 pass it to saveCampaignBlobs,
	 * and messages 9 and 16 use it when mPendingCampaigns is null.
	 */
	private List<Campaign> mCurrentCampaigns;
	/**
	 * Running total of offers across loads, capped by resetRewardCount and mirrored to
	 * RewardCounter.
	 */
	private int mLoadedCount;
	private boolean mIsFinished = false;
	private boolean mIsReleased = false;
	public Object mLock = new Object();
	/**
	 * Campaigns whose resources are still awaited. notifyCacheReady removes an entry when one of
	 * its urls fails, and once the list is empty such a failure ends the load. Being
	 * copy-on-write, it can be iterated while entries are removed.
	 */
	private CopyOnWriteArrayList<Campaign> mPendingCampaigns = new CopyOnWriteArrayList<Campaign>();
	private int mRequestMode = 2;
	private String mReason = "";
	private boolean mAutoPlay = false;
	/**
	 * Request id of the last campaign set applied by applyCampaignSet; returned by
	 * getCacheKey(false).
	 */
	public String mCacheKey = "";
	/**
	 * Filled lazily by getCacheKey(true) and refreshed by showRewardVideo from the first offer
	 * OfferManager holds.
	 */
	public String mFirstCampaignId = "";
	public String mCurrentMessage = "";
	private long mCreateTime = 0L;
	/**
	 * All load-state transitions run here on the main looper, one message at a time. Each branch
	 * catches its own errors and the outer catches swallow the rest, so a bad message cannot stop
	 * later ones from being handled.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message message) {
			try {
				int what = message.what;
				// Sent by ResourceLoadCallback. It becomes message 6 only with a listener, a
				// campaign in obj, a unit id and isReadyToPlay true; otherwise it is dropped.
				if (what == 8) {
					if (mRewardListener != null && (Campaign) message.obj != null
							&& !TextUtils.isEmpty(mUnitId) && isReadyToPlay()) {
						sendEmptyMessage(6);
					}
					return;
				}
				// Params hold campaign, cached path, unit id, settings and url at slots 0 to 4,
				// with an optional web view in slot 6 when the array has seven entries.
				// openPlayablePage sends five, so webView is null on that path.
				if (what == 9 || what == 16) {
					try {
						Object[] params = (Object[]) message.obj;
						Campaign campaign = (Campaign) params[0];
						String unitId = (String) params[2];
						AdSettings settings = (AdSettings) params[3];
						String url = (String) params[4];
						WindVaneWebView webView;
						if (params.length == 7) {
							webView = (WindVaneWebView) params[6];
						} else {
							webView = null;
						}
						// The pending list is used when it exists, else the current list; with
						// both null nothing is loaded.
						if (campaign != null) {
							if (mPendingCampaigns == null) {
								if (mCurrentCampaigns != null) {
									loadTemplatePageStatic(RewardController.this, webView, url, campaign, mCurrentCampaigns,
											"", unitId, settings);
									return;
								}
							} else {
								loadTemplatePageStatic(RewardController.this, webView, url, campaign, mPendingCampaigns, "",
										unitId, settings);
							}
						}
						return;
					} catch (Exception ex) {
						ex.getLocalizedMessage();
						if (SdkConfig.DEBUG) {
							ex.printStackTrace();
						}
						return;
					}
				}
				// Sent by postCacheResource; loads the cached playable through loadPlayableStatic.
				if (what == 17) {
					try {
						Object[] params = (Object[]) message.obj;
						Campaign campaign = (Campaign) params[0];
						String cachedPath = (String) params[1];
						String unitId = (String) params[2];
						AdSettings settings = (AdSettings) params[3];
						String url = (String) params[4];
						// Without a cached path there is nothing for the web view to load, so the
						// message is dropped.
						if (campaign != null && !TextUtils.isEmpty(cachedPath)) {
							loadPlayableStatic(RewardController.this, url, campaign, cachedPath, unitId, settings);
						}
						return;
					} catch (Exception ex) {
						ex.getLocalizedMessage();
						if (SdkConfig.DEBUG) {
							ex.printStackTrace();
						}
						return;
					}
				}
				switch (what) {
				// Codes 1 and 2 only read the trace and request ids; they change no state.
				case 1:
				case 2:
					StringDecoder.decode("", "");
					accessTraceId(RewardController.this);
					StringDecoder.decode("", "");
					accessRequestId(RewardController.this);
					return;
				// Load start: notify the listener, then arm the timeout (message 5) with the
				// global countdown that setVideoConfig sets. The timeout is armed even without a
				// listener.
				case 3:
					if (mRewardListener != null) {
						mRewardListener.onLoadStart();
					}
					sendEmptyMessageDelayed(5, ConfigKeys.countdownMs);
					return;
				// Load failure. obj carries the error text, arg2 the reason given to
				// sendLoadError, and arg1 a detail code.
				case 4:
					if (mRewardListener != null) {
						accessUnitId(RewardController.this);
						accessAllCampaigns(RewardController.this);
						accessMuted(RewardController.this);
						if (mAllCampaigns != null && mAllCampaigns.size() > 0) {
							mAllCampaigns.get(0);
						}
						try {
							Object obj = message.obj;
							// A missing message still ends the load with code 1; the pending
							// timeout (5) and success (6) messages are removed first so neither
							// can run afterwards.
							if (obj == null) {
								if (mHandler != null) {
									mHandler.removeMessages(5);
								}
								removeMessages(6);
								AdError2 error = new AdError2(1, StringDecoder.decode("", ""));
								// mIsCallbackSent makes onLoadFail fire at most once per load;
								// loadCampaigns and processCampaignSet clear it again.
								if (!mIsCallbackSent) {
									mIsCallbackSent = true;
									RewardCallback callback = mRewardListener;
									accessAllCampaigns(RewardController.this);
									callback.onLoadFail(error.toJsonString());
								}
								return;
							}
							String errorMessage = (String) obj;
							int arg1 = message.arg1;
							int arg2 = message.arg2;
							if (TextUtils.isEmpty(errorMessage)) {
								if (mHandler != null) {
									mHandler.removeMessages(5);
								}
								removeMessages(6);
								AdError2 error = new AdError2(1, StringDecoder.decode("", ""));
								if (!mIsCallbackSent) {
									mIsCallbackSent = true;
									RewardCallback callback = mRewardListener;
									accessAllCampaigns(RewardController.this);
									callback.onLoadFail(error.toJsonString());
								}
								return;
							}
							if (mHandler != null) {
								mHandler.removeMessages(5);
							}
							removeMessages(6);
							// Maps reason and detail to the reported code. Traces:
							// sendLoadError(msg, 0) gives arg2 0 and code 0; sendLoadError(msg, 1)
							// leaves arg1 0, so code 1; notifyErrorMessage sets arg1 6003 and arg2
							// 3, so code 11; arg2 3 with arg1 0 keeps the default 3; any arg2
							// other than 0, 1 or 3 gives 1.
							int code = 3;
							if (arg2 == 0) {
								code = 0;
							} else if (arg2 == 1) {
								if (arg1 == 6001) {
									code = 18;
								} else {
									code = 1;
								}
							} else if (arg2 == 3) {
								if (arg1 == 6003) {
									code = 11;
								} else if (arg1 == -1) {
									code = 17;
								}
							} else {
								code = 1;
							}
							StringDecoder.decode("", "");
							StringDecoder.decode("", "");
							boolean callbackSent = mIsCallbackSent;
							if (!mIsCallbackSent) {
								AdError2 error = new AdError2(code,
										StringDecoder.decode("", "").concat(String.valueOf(errorMessage)));
								// The raw arg1 is kept as the detail code, for example 6003 from
								// notifyErrorMessage and 0 from sendLoadError.
								error.setDetailCode(arg1);
								mIsCallbackSent = true;
								RewardCallback callback = mRewardListener;
								accessAllCampaigns(RewardController.this);
								callback.onLoadFail(error.toJsonString());
							}
							return;
						} catch (Exception ex) {
							if (mHandler != null) {
								mHandler.removeMessages(5);
							}
							removeMessages(6);
							accessUnitId(RewardController.this);
							accessAllCampaigns(RewardController.this);
							accessMuted(RewardController.this);
							AdError2 error = new AdError2(1,
									new StringBuilder(StringDecoder.decode("", "")).append(ex.getMessage()).toString());
							if (!mIsCallbackSent) {
								mIsCallbackSent = true;
								RewardCallback callback = mRewardListener;
								accessAllCampaigns(RewardController.this);
								callback.onLoadFail(error.toJsonString());
							}
							return;
						}
					}
					// With no listener the failure is dropped and control reaches the final
					// return.
					break;
				// Load timeout, armed by message 3 after ConfigKeys.countdownMs. If the first
				// offer is ready by now it reports success like message 6; otherwise it fails the
				// load once with code 10.
				case 5:
					if (mRewardListener != null) {
						if (mAllCampaigns != null && mAllCampaigns.size() > 0) {
							Campaign campaign = mAllCampaigns.get(0);
							boolean isVideo = !TextUtils.isEmpty(campaign.getPlayableUrl());
							int adType = campaign.getAdType();
							// isVideo and adType come from the first of mAllCampaigns, while
							// readiness is checked on the filtered mCampaigns.
							if (isReadyToShowStatic(RewardController.this, mCampaigns, isVideo, adType)) {
								String unitId = mUnitId;
								accessAllCampaigns(RewardController.this);
								List<Campaign> currentCampaigns = mCurrentCampaigns;
								accessMuted(RewardController.this);
								// Drops the web-view holders and VideoCommonUtil registrations of
								// current campaigns that have an end-card url, before success is
								// reported.
								saveCampaignBlobs(unitId, currentCampaigns);
								sendEmptyMessage(6);
								removeMessages(5);
								// mIsEndCardShown is the once-only guard for onLoadSuccess, so
								// whichever of message 5 or 6 runs first reports success and the
								// other stays silent.
								if (!mIsEndCardShown) {
									mIsEndCardShown = true;
									TextUtils.isEmpty(mUnitId);
									RewardCallback callback = mRewardListener;
									accessCampaigns(RewardController.this);
									callback.onLoadSuccess();
								}
								return;
							}
						}
						accessUnitId(RewardController.this);
						accessAllCampaigns(RewardController.this);
						accessMuted(RewardController.this);
						if (mHandler != null) {
							mHandler.removeMessages(5);
							mHandler.removeMessages(6);
						}
						// Timeout failure, reported once with code 10; the queued timeout and
						// success messages were removed just above.
						if (!mIsCallbackSent) {
							mIsCallbackSent = true;
							if (mAllCampaigns != null && mAllCampaigns.size() > 0) {
								mAllCampaigns.get(0);
							}
							AdError2 error = new AdError2(10, StringDecoder.decode("", ""));
							RewardCallback callback = mRewardListener;
							accessAllCampaigns(RewardController.this);
							callback.onLoadFail(error.toJsonString());
							// After failing, each filtered offer is scanned: notReady becomes 1
							// when its main url's video, its video url or its playable url is not
							// ready, and holderMissing becomes 1 the first time a ready playable
							// has no holder under the unit/id/playable key.
							if (mCampaigns != null && mCampaigns.size() > 0) {
								Iterator<Campaign> iterator = mCampaigns.iterator();
								int holderMissing = 0;
								while (iterator.hasNext()) {
									Campaign campaign = iterator.next();
									try {
										int notReady;
										if (campaign != null && !TextUtils.isEmpty(campaign.getMainUrl())
												&& !ResourceCache.getInstance().isVideoReady(campaign.getMainUrl())) {
											notReady = 1;
										} else {
											notReady = 0;
										}
										if (campaign != null && !TextUtils.isEmpty(campaign.getVideoUrl())
												&& !ResourceCache.getInstance().isResourceReady(campaign.getVideoUrl())) {
											notReady = 1;
										}
										if (campaign != null && !TextUtils.isEmpty(campaign.getPlayableUrl())) {
											if (!ResourceCache.getInstance().isResourceReady(campaign.getPlayableUrl())) {
												notReady = 1;
											} else if (holderMissing == 0 && notReady == 0
													&& VideoCommonUtil.getHolder(mUnitId
													+ StringDecoder.decode("", "")
													+ campaign.getId()
													+ StringDecoder.decode("", "")
													+ campaign.getPlayableUrl()) == null) {
												holderMissing = 1;
											}
										}
										// Offers whose end card is ready, whose end-card url lacks
										// the decoded string, which have no playable url and have
										// nothing else missing are still registered with
										// VideoCommonUtil under their ad format.
										if (campaign != null && campaign.getVideoInfo() != null
												&& !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())
												&& !campaign.getVideoInfo().getEndCardUrl()
												.contains(StringDecoder.decode("", ""))
												&& ResourceCache.getInstance().isResourceReady(campaign.getVideoInfo().getEndCardUrl())
												&& TextUtils.isEmpty(campaign.getPlayableUrl()) && notReady == 0) {
											VideoCommonUtil.addCampaign(campaign.getAdFormat(), campaign);
										}
									} catch (Exception ex) {
									}
								}
							}
							return;
						}
					}
					break;
				// Success path: end-card holders of the current campaigns are always dropped; with
				// a listener, queued 6 and the timeout are removed and onLoadSuccess is reported
				// once.
				case 6:
					String unitId = mUnitId;
					accessAllCampaigns(RewardController.this);
					List<Campaign> currentCampaigns = mCurrentCampaigns;
					accessMuted(RewardController.this);
					saveCampaignBlobs(unitId, currentCampaigns);
					if (mRewardListener != null) {
						removeMessages(6);
						if (mHandler != null) {
							mHandler.removeMessages(5);
						}
						if (mRewardListener != null && !mIsEndCardShown) {
							mIsEndCardShown = true;
							TextUtils.isEmpty(mUnitId);
							RewardCallback callback = mRewardListener;
							accessCampaigns(RewardController.this);
							callback.onLoadSuccess();
							return;
						}
					}
					break;
				default:
					break;
				}
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
				return;
			} catch (Throwable t) {
				t.getMessage();
				return;
			}
		}
	};
	public boolean mIsPlayingFlag = false;
	private long mLoadStartTime = 0L;
	public volatile boolean mIsLoadSuccessFlag = false;
	public volatile boolean mIsShowing = false;
	public volatile boolean mIsNotified = false;
	/**
	 * Guard for onLoadSuccess: set by the first success report in message 5 or 6, cleared at each
	 * new load.
	 */
	public volatile boolean mIsEndCardShown = false;
	/**
	 * Guard for onLoadFail: set by the first failure report from message 4, message 5, the
	 * cache-error listener or notifyCacheReady, cleared at each new load.
	 */
	public volatile boolean mIsCallbackSent = false;
	/**
	 * Last reason an offer was dropped in buildCampaignList; processCampaignSet reports it when no
	 * offer remains.
	 */
	private String mErrorLog = "";
	private boolean mIsPreloadMode = false;
	/**
	 * Only the application context is kept, so the controller holds no reference to an activity.
	 */
	private Context mAppContext;
	private String mUnitId;
	private String mPlacementId;

	static {
		sErrorMessage = "";
		sDefaultMessage = "";
		sPrefix = StringDecoder.decode("", "");
		sErrorMessage = StringDecoder.decode("", "");
		sDefaultMessage = StringDecoder.decode("", "");
		sSuffix = StringDecoder.decode("", "");
		sSeparator = StringDecoder.decode("", "");
	}

	/**
	 * If context is null, getApplicationContext throws before mUnitId and mPlacementId are
	 * assigned, so all three stay null and a later loadCampaigns reports a reason-0 error.
	 */
	public RewardController(Context context, String placementId, String unitId) {
		try {
			mAppContext = context.getApplicationContext();
			mUnitId = unitId;
			this.mPlacementId = placementId;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Static accessors through which the nested callbacks, web-view clients and tasks reach the
	 * controller's private fields.
	 */
	public static String accessTraceId(RewardController controller) {
		return controller.mTraceId;
	}

	public static String accessRequestId(RewardController controller) {
		return controller.mRequestId;
	}

	public static RewardCallback accessRewardListener(RewardController controller) {
		return controller.mRewardListener;
	}

	public static List accessAllCampaigns(RewardController controller) {
		return controller.mAllCampaigns;
	}

	public static CopyOnWriteArrayList accessCampaigns(RewardController controller) {
		return controller.mCampaigns;
	}

	public static String accessUnitId(RewardController controller) {
		return controller.mUnitId;
	}

	public static List accessCurrentCampaigns(RewardController controller) {
		return controller.mCurrentCampaigns;
	}

	public static boolean accessMuted(RewardController controller) {
		return controller.mIsMuted;
	}

	public static CampaignSet accessCampaignSet(RewardController controller) {
		return controller.mCampaignResponse;
	}

	public static Context accessContext(RewardController controller) {
		return controller.mAppContext;
	}

	public static Handler accessHandler(RewardController controller) {
		return controller.mHandler;
	}

	public static CopyOnWriteArrayList accessPendingCampaigns(RewardController controller) {
		return controller.mPendingCampaigns;
	}

	public static boolean accessAutoPlay(RewardController controller) {
		return controller.mAutoPlay;
	}

	public static boolean accessShowEndCard(RewardController controller) {
		return controller.mShouldShowEndCard;
	}

	public static int accessRequestMode(RewardController controller) {
		return controller.mRequestMode;
	}

	public static AdSettings accessVideoConfig(RewardController controller) {
		return controller.mVideoConfig;
	}

	public static String accessPlacementId(RewardController controller) {
		return controller.mPlacementId;
	}

	/**
	 * Resets the stored reward count for this unit to zero; applyCampaignSet calls it after a
	 * failed load.
	 */
	private void resetRewardCache() {
		try {
			if (StringHelper.isNotEmpty(mUnitId)) {
				RewardCounter.setCount(mUnitId, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the session id shared through RewardCounter.sSessionId, or an empty string when none
	 * is set or reading it fails.
	 */
	private static String getCachedUnitId() {
		String str = "";
		try {
			if (StringHelper.isNotEmpty(RewardCounter.sSessionId)) {
				str = RewardCounter.sSessionId;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return str;
	}

	/**
	 * Clears the process-wide frequency timestamps in CacheConfig; loadCampaigns performs the same
	 * clearing inline before each load.
	 */
	private static void clearFrequencyCache() {
		try {
			Map<String, Long> timestamps = CacheConfig.sTimestamps;
			if (timestamps != null && timestamps.size() > 0) {
				CacheConfig.sTimestamps.clear();
			}
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Static bridge so nested callbacks can queue a template page for a url; see openPlayablePage.
	 */
	public static void openPlayablePageStatic(RewardController controller, Campaign campaign, String url, String unitId,
			AdSettings settings) {
		controller.openPlayablePage(campaign, url, unitId, settings);
	}

	private void clearPendingCampaigns() {
		CopyOnWriteArrayList<Campaign> pendingCampaigns = mPendingCampaigns;
		if (pendingCampaigns != null && pendingCampaigns.size() > 0) {
			mPendingCampaigns.clear();
		}
	}

	private int getRequestMode() {
		return mRequestMode;
	}

	/**
	 * Posts message 3, which calls onLoadStart and arms the load timeout.
	 */
	private void notifyReady() {
		Handler handler = this.mHandler;
		if (handler != null) {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Returns the stored count for this unit when it does not exceed the configured max count,
	 * else 0; it is also 0 without settings or unit id. With a max of 5, a stored 3 yields 3 and a
	 * stored 7 yields 0.
	 */
	private int getRewardCount() {
		int count = 0;
		try {
			int stored;
			if (StringHelper.isNotEmpty(mUnitId)) {
				stored = RewardCounter.getCount(mUnitId);
			} else {
				stored = 0;
			}
			AdSettings settings = mVideoConfig;
			if (settings != null && stored <= settings.getMaxCount()) {
				count = stored;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return count;
	}

	public final void setMuted(boolean isMuted) {
		mIsMuted = isMuted;
	}

	/**
	 * first=true returns the id of the first offer OfferManager holds for the unit, cached after
	 * the first non-empty lookup; first=false returns the request id of the last applied campaign
	 * set. Either can be an empty string.
	 */
	public final String getCacheKey(boolean first) {
		if (first) {
			if (TextUtils.isEmpty(mFirstCampaignId)) {
				List offers = OfferManager.getInstance().getCampaigns(mUnitId);
				if (offers != null && offers.size() > 0) {
					Campaign campaign = (Campaign) offers.get(0);
					if (campaign != null) {
						mFirstCampaignId = campaign.getId();
					}
				}
			}
			return mFirstCampaignId;
		}
		return mCacheKey;
	}

	public final void releaseCache(boolean isBackground) {
		if (!isBackground) {
			CopyOnWriteArrayList<Campaign> campaigns = this.mCampaigns;
			if (campaigns != null && campaigns.size() > 0) {
				CampaignGate.getInstance();
			}
		}
	}

	public final String getUnitId() {
		return mUnitId;
	}

	/**
	 * Sets each non-null campaign of the chosen list (current when true, filtered when false) to
	 * ready state 1 and marks its end-card template ready under unit id, decoded string, campaign
	 * id, decoded string and end-card url, the key checkCampaignsReady reads for non-playable
	 * offers. Returns false for a null or empty list.
	 */
	public final boolean markCampaignsPlayable(boolean current) {
		if (current) {
			List<Campaign> campaignList = this.mCurrentCampaigns;
			if (campaignList != null && campaignList.size() > 0) {
				for (Campaign campaign : this.mCurrentCampaigns) {
					if (campaign != null) {
						campaign.setReadyState(1);
						if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
							ResourceCache.getInstance().setTemplateReady(mUnitId + StringDecoder.decode("", "")
									+ campaign.getId() + StringDecoder.decode("", "")
									+ campaign.getVideoInfo().getEndCardUrl(), true);
						}
					}
				}
				return true;
			}
		} else {
			CopyOnWriteArrayList<Campaign> campaignList = this.mCampaigns;
			if (campaignList != null && campaignList.size() > 0) {
				for (Campaign campaign : this.mCampaigns) {
					if (campaign != null) {
						campaign.setReadyState(1);
						if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
							ResourceCache.getInstance().setTemplateReady(mUnitId + StringDecoder.decode("", "")
									+ campaign.getId() + StringDecoder.decode("", "")
									+ campaign.getVideoInfo().getEndCardUrl(), true);
						}
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports a load failure with reason 1; message 4 maps it to code 1 because sendLoadError
	 * leaves the detail at 0.
	 */
	public static void notifyLoadErrorStatic(RewardController controller, String message) {
		controller.sendLoadError(message, 1);
	}

	private void setCurrentMessage(String message) {
		this.mCurrentMessage = message;
	}

	/**
	 * Mirror of markCampaignsPlayable: ready state 0 and template flag false for each non-null
	 * campaign; a null or empty list changes nothing.
	 */
	public final void markCampaignsUnplayable(boolean current) {
		if (current) {
			List<Campaign> campaignList = this.mCurrentCampaigns;
			if (campaignList != null && campaignList.size() > 0) {
				for (Campaign campaign : this.mCurrentCampaigns) {
					if (campaign != null) {
						campaign.setReadyState(0);
						if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
							ResourceCache.getInstance().setTemplateReady(mUnitId + StringDecoder.decode("", "")
									+ campaign.getId() + StringDecoder.decode("", "")
									+ campaign.getVideoInfo().getEndCardUrl(), false);
						}
					}
				}
				return;
			}
		} else {
			CopyOnWriteArrayList<Campaign> campaignList = this.mCampaigns;
			if (campaignList != null && campaignList.size() > 0) {
				for (Campaign campaign : this.mCampaigns) {
					if (campaign != null) {
						campaign.setReadyState(0);
						if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
							ResourceCache.getInstance().setTemplateReady(mUnitId + StringDecoder.decode("", "")
									+ campaign.getId() + StringDecoder.decode("", "")
									+ campaign.getVideoInfo().getEndCardUrl(), false);
						}
					}
				}
			}
		}
	}

	/**
	 * Static bridge used by the handler's timeout branch.
	 */
	public static boolean isReadyToShowStatic(RewardController controller, List<Campaign> campaigns, boolean isVideo,
			int adType) {
		return controller.checkCampaignsReady(campaigns, isVideo, adType);
	}

	/**
	 * Only the first campaign is inspected, and only after OfferManager.checkReady accepts the
	 * whole list for this unit, mute flag and count. Playable offers pass when the campaign is
	 * ready, its ready types hold 3, its playable and video urls match with type 2, or its
	 * playable template is ready; others pass when ready, with type 1, without an end-card url, or
	 * when that end-card template is ready.
	 */
	private boolean checkCampaignsReady(List<Campaign> campaigns, boolean isVideo, int adType) {
		if (campaigns != null && campaigns.size() > 0) {
			Campaign campaign = campaigns.get(0);
			if (OfferManager.getInstance().checkReady(mUnitId, mIsMuted, campaigns.size(), isVideo, adType, campaigns)) {
				if (isVideo) {
					if (campaign.isReady()) {
						return true;
					}
					if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0) {
						if (campaign.getReadyTypes().contains(3)) {
							return true;
						}
						// Callers that derive isVideo from a non-empty playable url, as
						// isReadyToPlay does, keep this equals call from running on a null url.
						if (campaign.getPlayableUrl().equals(campaign.getVideoUrl()) && campaign.getReadyTypes().contains(2)) {
							return true;
						}
					}
					if (ResourceCache.getInstance()
							.isTemplateReady(mUnitId + StringDecoder.decode("", "") + campaign.getId()
							+ StringDecoder.decode("", "") + campaign.getPlayableUrl())) {
						return true;
					}
				} else {
					if (campaign != null && campaign.isReady()) {
						return true;
					}
					if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0
							&& campaign.getReadyTypes().contains(1)) {
						return true;
					}
					// A campaign without an end card has nothing left to wait for, so it counts as
					// ready.
					if (campaign.getVideoInfo() == null || TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())
							|| ResourceCache.getInstance()
							.isTemplateReady(mUnitId + StringDecoder.decode("", "") + campaign.getId()
							+ StringDecoder.decode("", "") + campaign.getVideoInfo().getEndCardUrl())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Starts the playable download; notLoaded is true when nothing is cached yet and is kept by
	 * DownloadCallback as its isEmptyCache flag.
	 */
	private void preloadZip(Campaign campaign) {
		if (campaign != null && !TextUtils.isEmpty(campaign.getPlayableUrl())) {
			String url = campaign.getPlayableUrl();
			boolean notLoaded = TextUtils.isEmpty(ResourceLoader.getInstance().getCachedPath(url));
			DownloadCallback callback = new DownloadCallback(campaign, this, mUnitId, DownloadCallback.TYPE_PLAYABLE,
					mVideoConfig, notLoaded);
			ResourceLoader.getInstance().load(url, callback);
		}
	}

	private void setCurrentCampaigns(List<Campaign> campaigns) {
		this.mCurrentCampaigns = campaigns;
	}

	public final void setShouldShowEndCard(boolean isShow) {
		mShouldShowEndCard = isShow;
	}

	public final void setPreloadMode(boolean preloadMode) {
		this.mIsPreloadMode = preloadMode;
	}

	private void setReason(String reason) {
		mReason = reason;
	}

	public final void setRequestMode(int requestMode) {
		mRequestMode = requestMode;
	}

	/**
	 * Loads a cached playable into a fresh web view bound to a new bridge session key.
	 * SignalWebViewClient removes the TimeoutLoadTask when the page reports readyState; if that
	 * does not happen within REQUEST_TIMEOUT_MS, the task loads the same cached path once more in
	 * another web view.
	 */
	private void loadPlayable(String url, Campaign campaign, String cachedPath, String unitId, AdSettings settings) {
		try {
			VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
			WindVaneWebView webView = new WindVaneWebView(ContextManager.getInstance().getContext());
			holder.setWebView(webView);
			VideoBridgeHandler.getInstance();
			String sessionKey = VideoBridgeHandler.nextId();
			holder.setSessionKey(sessionKey);
			CampaignSet campaignSet = this.mCampaignResponse;
			ArrayList<Campaign> campaigns;
			CampaignSignal signal;
			// The signal gets all offers of the response when it has any, otherwise just this
			// campaign.
			if (campaignSet != null && (campaigns = campaignSet.offers) != null && campaigns.size() > 0) {
				signal = new CampaignSignal(null, campaign, this.mCampaignResponse.offers);
			} else {
				signal = new CampaignSignal(null, campaign);
			}
			signal.setRequestMode(mRequestMode);
			signal.setUnitId(unitId);
			signal.setSessionKey(sessionKey);
			signal.setSettings(settings);
			// The signal's muted value is taken from mAutoPlay, not from mIsMuted.
			signal.setMuted(mAutoPlay);
			TimeoutLoadTask timeoutTask = new TimeoutLoadTask(unitId, campaign, cachedPath, unitId, settings, mRequestMode,
					this);
			webView.setWebViewListener(new SignalWebViewClient(url, unitId, holder, campaign, this, timeoutTask, mHandler));
			webView.setObject(signal);
			webView.loadUrl(cachedPath);
			mHandler.postDelayed(timeoutTask, REQUEST_TIMEOUT_MS);
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	/**
	 * Requests each campaign's icon and image url through ImageLoader; BitmapLoadCallback ignores
	 * both outcomes, so these loads do not change load state.
	 */
	private void preloadIcons(List<Campaign> campaigns) {
		if (campaigns != null && campaigns.size() > 0) {
			for (Campaign campaign : campaigns) {
				if (!TextUtils.isEmpty(campaign.getIconUrl())) {
					BitmapLoadCallback callback = new BitmapLoadCallback(this, campaign, mUnitId);
					ImageLoader.getInstance(ContextManager.getInstance().getContext()).load(campaign.getIconUrl(), callback);
				}
				if (!TextUtils.isEmpty(campaign.getImageUrl())) {
					BitmapLoadCallback callback = new BitmapLoadCallback(this, campaign, mUnitId);
					ImageLoader.getInstance(ContextManager.getInstance().getContext()).load(campaign.getImageUrl(), callback);
				}
			}
		}
	}

	/**
	 * The first filtered offer decides the mode: a non-empty playable url selects the playable
	 * rules in checkCampaignsReady. Returns false before any offer is loaded.
	 */
	@Override
	public final boolean isReadyToPlay() {
		CopyOnWriteArrayList<Campaign> campaigns = this.mCampaigns;
		if (campaigns != null && campaigns.size() != 0) {
			Campaign campaign = this.mCampaigns.get(0);
			return checkCampaignsReady(this.mCampaigns, !TextUtils.isEmpty(campaign.getPlayableUrl()), campaign.getAdType());
		}
		return false;
	}

	/**
	 * Adds this batch to mLoadedCount and writes the total to RewardCounter, restarting at 0 when
	 * settings are missing or the max count is exceeded. With a max of 5, a total of 4 plus a
	 * batch of 2 gives 6, which is stored as 0.
	 */
	private void resetRewardCount(List<Campaign> campaigns) {
		try {
			if (campaigns != null && campaigns.size() > 0) {
				mLoadedCount += campaigns.size();
			}
			AdSettings settings = mVideoConfig;
			if (settings == null || mLoadedCount > settings.getMaxCount()) {
				mLoadedCount = 0;
			}
			StringDecoder.decode("", "");
			if (StringHelper.isNotEmpty(mUnitId)) {
				RewardCounter.setCount(mUnitId, mLoadedCount);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Queues message 4 with detail 6003 and reason 3, which the handler reports as code 11; an
	 * empty message is sent bare and reported as code 1. Messages containing the decoded string go
	 * to the front of the queue.
	 */
	private void notifyErrorMessage(String errorMessage) {
		if (mHandler != null) {
			if (TextUtils.isEmpty(errorMessage)) {
				mHandler.sendEmptyMessage(4);
				return;
			}
			Message msg = Message.obtain();
			msg.what = 4;
			msg.obj = errorMessage;
			msg.arg1 = 6003;
			msg.arg2 = 3;
			if (errorMessage.contains(StringDecoder.decode("", ""))) {
				mHandler.sendMessageAtFrontOfQueue(msg);
				return;
			}
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Walks every item url of each campaign's video info and requests it; BitmapPreloadCallback
	 * marks each image loaded and posts message 6 once the unit is ready.
	 */
	private void preloadImages(List<Campaign> campaigns) {
		try {
			if (campaigns != null && campaigns.size() > 0) {
				for (Campaign campaign : campaigns) {
					if (campaign.getVideoInfo() != null && campaign.getVideoInfo().getItems() != null) {
						List<Campaign.VideoInfo.Item> items = campaign.getVideoInfo().getItems();
						if (items != null) {
							for (Campaign.VideoInfo.Item item : items) {
								if (item != null) {
									List<String> urls = item.urls;
									if (urls != null) {
										for (String imageUrl : urls) {
											if (StringHelper.isNotEmpty(imageUrl)) {
												BitmapPreloadCallback preloadCallback = new BitmapPreloadCallback(this,
														campaign, mUnitId);
												ImageLoader.getInstance(ContextManager.getInstance().getContext())
														.load(imageUrl, preloadCallback);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Throwable t) {
			if (SdkConfig.DEBUG) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Stores the set, runs processCampaignSet and records the request id as mCacheKey. A null set
	 * throws on getRequestId and lands in the catch: lists are cleared, the once-only guards
	 * reset, a reason-0 error (code 0) is queued and the reward count is zeroed.
	 */
	private void applyCampaignSet(CampaignSet campaignResponse) {
		try {
			this.mCampaignResponse = campaignResponse;
			StringDecoder.decode("", "");
			this.mCampaignResponse.getRequestId();
			CampaignSet current = this.mCampaignResponse;
			if (current != null) {
				ArrayList<Campaign> campaigns = current.offers;
				if (campaigns != null) {
					campaigns.size();
				}
			}
			processCampaignSet(this.mCampaignResponse);
			mCacheKey = this.mCampaignResponse.getRequestId();
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
			CopyOnWriteArrayList<Campaign> campaigns = this.mCampaigns;
			if (campaigns != null) {
				campaigns.clear();
			}
			List<Campaign> allCampaigns = this.mAllCampaigns;
			if (allCampaigns != null) {
				allCampaigns.clear();
			}
			mIsLoadSuccessFlag = false;
			mIsShowing = false;
			// mIsNotified is only changed while holding mLock.
			synchronized (mLock) {
				if (this.mIsNotified) {
					this.mIsNotified = false;
				}
			}
			mIsCallbackSent = false;
			mIsEndCardShown = false;
			sendLoadError(StringDecoder.decode("", ""), 0);
			resetRewardCache();
		}
	}

	public final CopyOnWriteArrayList<Campaign> getCampaignList() {
		return mCampaigns;
	}

	/**
	 * Main load step. It filters offers, submits a CampaignCheckTask and, with at least one offer,
	 * posts message 3, records the session id, updates the reward count, resets the guards and
	 * starts the web loader for the first offer with ad format 287 when the end card is enabled,
	 * else 94. Playable offers also get a campaign load. With no offer left, the recorded or
	 * default reason is reported as code 11.
	 */
	private void processCampaignSet(CampaignSet campaignResponse) {
		this.mCampaignResponse = campaignResponse;
		StringDecoder.decode("", "");
		campaignResponse.offers.size();
		this.mCampaigns = buildCampaignList(campaignResponse);
		// The check task runs on the worker pool alongside the rest of this method.
		ThreadPools.getWorkerPool().execute(new CampaignCheckTask(this, campaignResponse));
		CopyOnWriteArrayList<Campaign> campaigns = this.mCampaigns;
		if (campaigns != null && campaigns.size() > 0) {
			StringDecoder.decode("", "");
			this.mCampaigns.size();
			Handler handler = this.mHandler;
			if (handler != null) {
				handler.sendEmptyMessage(3);
			}
			// A non-empty session id from the response replaces the shared one; an empty one keeps
			// the previous value.
			String sessionId = campaignResponse.getSessionId();
			if (StringHelper.isNotEmpty(sessionId)) {
				RewardCounter.sSessionId = sessionId;
			}
			resetRewardCount(this.mCampaigns);
			CopyOnWriteArrayList<Campaign> loaded = this.mCampaigns;
			if (loaded != null && loaded.size() > 0) {
				StringDecoder.decode("", "");
				this.mCampaigns.size();
			}
			// The first filtered offer fixes isVideo and adType for both loader calls and for the
			// listener below.
			final Campaign campaign = this.mCampaigns.get(0);
			final boolean isVideo = !TextUtils.isEmpty(campaign.getPlayableUrl());
			final int adType = campaign.getAdType();
			// The guards are reset after message 3 is posted, so callbacks of this load can report
			// a result.
			mIsLoadSuccessFlag = false;
			mIsShowing = false;
			synchronized (this.mLock) {
				if (this.mIsNotified) {
					this.mIsNotified = false;
				}
			}
			mIsCallbackSent = false;
			mIsEndCardShown = false;
			// Success from RewardWebLoader arrives through CampaignPlayCallback; this listener
			// only turns cache errors into a load failure.
			RewardWebLoader.InstanceHolder.getInstance().startLoad(mAppContext, isVideo, adType, mIsMuted,
					mShouldShowEndCard ? 287 : 94, mPlacementId, mUnitId, campaign.getId(), this.mCampaigns,
					new CampaignPlayCallback(this, isVideo, campaign, adType),
					new RewardWebLoader.ResultListener() {
						@Override
						public final void onCacheError(String key, final AdError2 error) {
							// Non-playable offer: the error is ignored once ready type 1 is
							// reached; otherwise the failure is posted to the main thread so it is
							// ordered with the handler's messages.
							if (!isVideo && mRewardListener != null && mHandler != null) {
								if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0
										&& campaign.getReadyTypes().contains(1)) {
									return;
								}
								mHandler.post(new Runnable() {
									@Override
									public final void run() {
										accessAllCampaigns(RewardController.this);
										accessMuted(RewardController.this);
										if (mHandler != null) {
											mHandler.removeMessages(5);
										}
										// Same once-only rule as message 4; the timeout message is
										// removed before the check.
										if (!mIsCallbackSent && mRewardListener != null) {
											mIsCallbackSent = true;
											if (mAllCampaigns != null && mAllCampaigns.size() > 0) {
												error.setMessage(StringDecoder.decode("", ""));
											}
											RewardCallback callback = mRewardListener;
											accessAllCampaigns(RewardController.this);
											callback.onLoadFail(error.toJsonString());
										}
									}
								});
								return;
							}
							// Playable offers report a cache error only when adType is 1 and
							// neither ready type 3 nor the matching video-url case with type 2 has
							// been reached; other ad types ignore the error.
							if (adType == 1) {
								if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0) {
									if (campaign.getReadyTypes().contains(3)) {
										return;
									}
									if (campaign.getPlayableUrl().equals(campaign.getVideoUrl())
											&& campaign.getReadyTypes().contains(2)) {
										return;
									}
								}
								if (mRewardListener != null && mHandler != null) {
									mHandler.post(new Runnable() {
										@Override
										public final void run() {
											accessAllCampaigns(RewardController.this);
											accessMuted(RewardController.this);
											if (mHandler != null) {
												mHandler.removeMessages(5);
											}
											if (!mIsCallbackSent && mRewardListener != null) {
												mIsCallbackSent = true;
												if (mAllCampaigns != null && mAllCampaigns.size() > 0) {
													error.setMessage(StringDecoder.decode("", ""));
												}
												RewardCallback callback = mRewardListener;
												accessAllCampaigns(RewardController.this);
												callback.onLoadFail(error.toJsonString());
											}
										}
									});
								}
							}
						}

						// Nothing happens here on success; readiness is reported through message 6
						// by the other callbacks.
						@Override
						public final void onCacheReady(String key, String url, String path) {
						}
					});
			// Playable offers are also loaded as a campaign, with the result going to
			// CacheResultCallback.
			if (isVideo) {
				RewardWebLoader.InstanceHolder.getInstance().loadCampaign(mAppContext, campaign, mPlacementId, mUnitId,
						campaign.getId(), new CacheResultCallback(this, campaign, isVideo, adType));
			}
			return;
		}
		// No offer survived filtering: the last drop reason is reported, or the default message
		// when none was recorded.
		if (TextUtils.isEmpty(this.mErrorLog)) {
			this.mErrorLog = RewardController.sDefaultMessage;
		}
		notifyErrorMessage(this.mErrorLog);
	}

	/**
	 * Returns a new list of offers that pass filtering. A null or empty response gives an empty
	 * list. An exception on any offer ends the scan and returns what was accepted up to that
	 * point.
	 */
	private CopyOnWriteArrayList<Campaign> buildCampaignList(CampaignSet campaignResponse) {
		CopyOnWriteArrayList<Campaign> result = new CopyOnWriteArrayList<Campaign>();
		ArrayList<Campaign> campaigns;
		try {
			AdSettings settings = mVideoConfig;
			if (settings != null) {
				settings.getOfferLimit();
			}
			if (campaignResponse == null) {
				return result;
			}
			ArrayList<Campaign> responseCampaigns = campaignResponse.offers;
			if (responseCampaigns == null || responseCampaigns.size() <= 0) {
				return result;
			}
			campaigns = campaignResponse.offers;
			// mAllCampaigns becomes the response's list itself, and every entry is stamped with
			// this unit id in place.
			mAllCampaigns = campaigns;
			if (campaigns != null && campaigns.size() > 0) {
				List<Campaign> list = campaignResponse.offers;
				for (int i = 0; i < list.size(); i++) {
					Campaign campaign = list.get(i);
					campaign.setUnitId(mUnitId);
					list.set(i, campaign);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return result;
		}
		for (int index = 0; index < campaigns.size() && index < Integer.MAX_VALUE; index++) {
			Campaign campaign = campaigns.get(index);
			try {
				// HTML offers are written to a file and their html replaced by that file's path;
				// blank html skips the offer.
				if (campaign.isHtmlAd()) {
					if (TextUtils.isEmpty(campaign.getHtml().trim())) {
						continue;
					}
					FileOutputStream fos = null;
					if (campaign.getAdFormat() != 287 && campaign.getAdFormat() != 94) {
						campaign.getAdFormat();
					}
					try {
						String dir = CacheDirManager.getDirPath(CacheKey.RESOURCE_DIR);
						// The file name is the MD5 of the html, so identical markup maps to one
						// file; when hashing yields nothing, the current time is used instead.
						String fileName = HashUtil.md5(campaign.getHtml());
						if (TextUtils.isEmpty(fileName)) {
							fileName = String.valueOf(System.currentTimeMillis());
						}
						String fullName = fileName.concat(StringDecoder.decode("", ""));
						File htmlFile = new File(dir, fullName);
						fos = new FileOutputStream(htmlFile);
						// The file holds a decoded prefix, the cached MRAID script, another
						// decoded string and then the offer's html.
						fos.write((StringDecoder.decode("", "")
								+ MraidScriptCache.getInstance().getScript()
								+ StringDecoder.decode("", "")
								+ campaign.getHtml()).getBytes());
						fos.flush();
						campaign.setHtml(htmlFile.getAbsolutePath());
					} catch (Exception ex) {
						ex.printStackTrace();
						// On a write failure the html becomes empty, so the file check below fails
						// and the offer is dropped.
						campaign.setHtml("");
					} finally {
						// close() runs in finally; if it throws, the outer catch ends the whole
						// scan and returns the partial result.
						if (fos != null) {
							fos.close();
						}
					}
					File cachedFile = new File(campaign.getHtml());
					// A missing or unreadable file queues a reason-3 error, reported as code 3,
					// and skips the offer.
					if (!cachedFile.exists() || !cachedFile.isFile() || !cachedFile.canRead()) {
						sendLoadError(StringDecoder.decode("", ""), 3);
						continue;
					}
				}
				// Offers of campaign type 99 are never added to the result.
				if (campaign.getCampaignType() != 99) {
					// Native offers (offer type 2) need a video url or html; all others need a
					// main url. Without them the offer is dropped and a decoded reason kept in
					// mErrorLog.
					boolean missingResource = isNativeOffer(campaign)
							? StringHelper.isEmpty(campaign.getVideoUrl()) && TextUtils.isEmpty(campaign.getHtml())
							: StringHelper.isEmpty(campaign.getMainUrl());
					if (!missingResource) {
						// Install state is recorded as 1 when the package is installed and 2 when
						// not, for offers that require the check.
						if (SdkUtils.shouldCheckInstall(campaign)) {
							campaign.setInstallState(SdkUtils.isAppInstalled(mAppContext, campaign.getPackageName()) ? 1 : 2);
						}
						// An installed app's offer is kept only if it requires the install check
						// or its filter mode is 1; otherwise it is dropped with sErrorMessage as
						// reason. Offers for apps not installed are always kept.
						if (campaign.getFilterMode() != 1 && SdkUtils.isAppInstalled(mAppContext, campaign.getPackageName())) {
							if (SdkUtils.shouldCheckInstall(campaign)) {
								result.add(campaign);
							} else {
								mErrorLog = sErrorMessage;
							}
						} else {
							result.add(campaign);
						}
					} else {
						mErrorLog = StringDecoder.decode("", "");
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return result;
			}
		}
		StringDecoder.decode("", "");
		result.size();
		return result;
	}

	/**
	 * Submits a CampaignCheckTask for the set to the worker pool, as processCampaignSet does
	 * inline.
	 */
	private void postCampaignCheck(CampaignSet campaignResponse) {
		ThreadPools.getWorkerPool().execute(new CampaignCheckTask(this, campaignResponse));
	}

	/**
	 * An offer counts as native when its offer type is 2; null or a throwing getter gives false.
	 */
	private static boolean isNativeOffer(Campaign campaign) {
		if (campaign != null) {
			try {
				if (campaign.getOfferType() == 2) {
					return true;
				}
			} catch (Throwable t) {
				if (SdkConfig.DEBUG) {
					t.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Loads a template page for a campaign in a new web view. ReadyWebViewClient takes url as its
	 * readiness key and unitId as its base url; if readyState does not arrive within
	 * REQUEST_TIMEOUT_MS, SignalLoadTask loads templateUrl once more in another web view, with no
	 * further retry.
	 */
	private void loadTemplatePage(WindVaneWebView webView, String url, Campaign campaign, List<Campaign> campaigns,
			String templateUrl, String unitId, AdSettings settings) {
		try {
			VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
			WindVaneWebView templateView = new WindVaneWebView(ContextManager.getInstance().getContext());
			holder.setWebView(templateView);
			CampaignSignal signal = campaigns != null && campaigns.size() > 0
					? new CampaignSignal(null, campaign, campaigns)
					: new CampaignSignal(null, campaign);
			signal.setRequestMode(mRequestMode);
			signal.setUnitId(unitId);
			signal.setSettings(settings);
			signal.setMuted(mAutoPlay);
			SignalLoadTask signalLoadTask = new SignalLoadTask(webView, unitId, campaign, campaigns, templateUrl, unitId,
					settings, mRequestMode, this);
			templateView.setWebViewListener(new ReadyWebViewClient(webView, url, unitId, holder, campaign, this,
					signalLoadTask, mHandler));
			templateView.setObject(signal);
			templateView.loadUrl(templateUrl);
			mHandler.postDelayed(signalLoadTask, REQUEST_TIMEOUT_MS);
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	/**
	 * Matches on request id rather than campaign id: a campaign counts as contained when any
	 * filtered offer shares its request id.
	 */
	private boolean containsCampaign(Campaign campaign) {
		CopyOnWriteArrayList<Campaign> list = this.mCampaigns;
		if (list != null && list.size() > 0) {
			for (Campaign campaignItem : this.mCampaigns) {
				if (campaignItem.getRequestId().equals(campaign.getRequestId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * For each campaign with an end-card url, removes the web-view holder keyed by unit id,
	 * request id, campaign id and end-card url joined with decoded strings, and unregisters the
	 * campaign from VideoCommonUtil under its ad format.
	 */
	private static void cacheCampaignList(String unitId, List<Campaign> campaigns) {
		if (campaigns != null && campaigns.size() > 0) {
			StringDecoder.decode("", "");
			campaigns.size();
			for (Campaign campaign : campaigns) {
				if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
					VideoCommonUtil.removeHolder(android.support.v4.media.BuilderHelper.newBuilder(unitId)
							.append(StringDecoder.decode("", "")).append(campaign.getRequestId())
							.append(StringDecoder.decode("", "")).append(campaign.getId())
							.append(StringDecoder.decode("", "")).append(campaign.getVideoInfo().getEndCardUrl())
							.toString());
					VideoCommonUtil.removeCampaign(campaign.getAdFormat(), campaign);
				}
			}
		}
	}

	/**
	 * Stores the settings and updates the global ConfigKeys.countdownMs that message 3 uses to arm
	 * the timeout; 30 seconds becomes 30000 ms. The value is static, so it applies to every
	 * controller.
	 */
	public final void setVideoConfig(AdSettings videoConfig) {
		try {
			this.mVideoConfig = videoConfig;
			if (videoConfig != null && videoConfig.getLoadTimeoutSeconds() * 1000 != ConfigKeys.countdownMs) {
				ConfigKeys.countdownMs = this.mVideoConfig.getLoadTimeoutSeconds() * 1000;
			}
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	/**
	 * For each campaign it preloads the preload url, fetches the video-info resource url (with a
	 * TYPE_IMAGE DownloadCallback when it contains the decoded string, otherwise without a
	 * listener) and fetches the end card. End-card urls containing the first decoded string are
	 * skipped; those containing the second use a TYPE_ENDCARD DownloadCallback, the rest
	 * EndCardLoadCallback.
	 */
	private void cacheVideoResources(List<Campaign> campaigns) {
		if (campaigns != null && campaigns.size() > 0) {
			for (Campaign campaign : campaigns) {
				if (campaign != null) {
					if (!TextUtils.isEmpty(campaign.getPreloadUrl())) {
						ResourceLoader.getInstance().preload(campaign.getPreloadUrl());
					}
					if (campaign.getVideoInfo() != null) {
						Campaign.VideoInfo videoInfo = campaign.getVideoInfo();
						if (!TextUtils.isEmpty(videoInfo.getResourceUrl())) {
							if (videoInfo.getResourceUrl().contains(StringDecoder.decode("", ""))) {
								DownloadCallback videoCallback = new DownloadCallback(campaign, this, mUnitId,
										DownloadCallback.TYPE_IMAGE, mVideoConfig, false);
								ResourceLoader.getInstance().load(videoInfo.getResourceUrl(), videoCallback);
							} else {
								ResourceLoader.getInstance().load(videoInfo.getResourceUrl(), null);
							}
						}
						if (!TextUtils.isEmpty(videoInfo.getEndCardUrl())
								&& !videoInfo.getEndCardUrl().contains(StringDecoder.decode("", ""))) {
							if (videoInfo.getEndCardUrl().contains(StringDecoder.decode("", ""))) {
								DownloadCallback downloadCallback = new DownloadCallback(campaign, this, mUnitId,
										DownloadCallback.TYPE_ENDCARD, mVideoConfig, false);
								ResourceLoader.getInstance().load(videoInfo.getEndCardUrl(), downloadCallback);
								// Moves on to the next campaign once the end-card download has
								// started.
								continue;
							}
							EndCardLoadCallback endCardCallback = new EndCardLoadCallback(this, campaign, mUnitId,
									mVideoConfig);
							ResourceLoader.getInstance().load(videoInfo.getEndCardUrl(), endCardCallback);
						}
					}
				}
			}
		}
	}

	public final boolean checkReadyToShow(List<Campaign> campaigns, boolean isVideo, int adType) {
		return checkCampaignsReady(campaigns, isVideo, adType);
	}

	/**
	 * Static counterpart of checkCampaignsReady for any unit; it always passes muted false to
	 * OfferManager and applies the same readiness rules.
	 */
	private static boolean isReadyForUnit(List<Campaign> campaigns, String unitId, boolean isVideo, int adType) {
		if (campaigns != null && campaigns.size() > 0) {
			Campaign campaign = campaigns.get(0);
			if (OfferManager.getInstance().checkReady(unitId, false, campaigns.size(), isVideo, adType, campaigns)) {
				if (isVideo) {
					if (campaign.isReady()) {
						return true;
					}
					if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0) {
						if (campaign.getReadyTypes().contains(3)) {
							return true;
						}
						if (campaign.getPlayableUrl().equals(campaign.getVideoUrl()) && campaign.getReadyTypes().contains(2)) {
							return true;
						}
					}
					if (ResourceCache.getInstance()
							.isTemplateReady(android.support.v4.media.BuilderHelper.newBuilder(unitId)
							.append(StringDecoder.decode("", "")).append(campaign.getId())
							.append(StringDecoder.decode("", "")).append(campaign.getPlayableUrl()).toString())) {
						return true;
					}
				} else {
					if (campaign != null && campaign.isReady()) {
						return true;
					}
					if (campaign.getReadyTypes() != null && campaign.getReadyTypes().size() > 0
							&& campaign.getReadyTypes().contains(1)) {
						return true;
					}
					if (campaign.getVideoInfo() == null || TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())
							|| ResourceCache.getInstance()
							.isTemplateReady(android.support.v4.media.BuilderHelper.newBuilder(unitId)
							.append(StringDecoder.decode("", "")).append(campaign.getId())
							.append(StringDecoder.decode("", "")).append(campaign.getVideoInfo().getEndCardUrl())
							.toString())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Only urls containing the decoded string are handled: message 17 is queued with the cached
	 * path, and the handler loads the playable when that path is non-empty. Errors are swallowed.
	 */
	private void postCacheResource(Campaign campaign, String url, String unitId, AdSettings settings) {
		try {
			if (!TextUtils.isEmpty(url)) {
				Object[] params = new Object[5];
				if (url.contains(StringDecoder.decode("", "")) && mHandler != null) {
					String cachedPath = ResourceLoader.getInstance().getCachedPath(url);
					Message message = Message.obtain();
					message.what = MSG_PRELOAD_DONE;
					params[0] = campaign;
					params[1] = cachedPath;
					params[2] = unitId;
					params[3] = settings;
					params[4] = url;
					message.obj = params;
					mHandler.sendMessage(message);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Single-campaign version of cacheVideoResources, where return takes the place of continue; a
	 * null campaign does nothing.
	 */
	private void cacheOfferAssets(Campaign campaign) {
		if (campaign == null) {
			return;
		}
		if (!TextUtils.isEmpty(campaign.getPreloadUrl())) {
			ResourceLoader.getInstance().preload(campaign.getPreloadUrl());
		}
		if (campaign.getVideoInfo() != null) {
			Campaign.VideoInfo videoInfo = campaign.getVideoInfo();
			if (!TextUtils.isEmpty(videoInfo.getResourceUrl())) {
				if (videoInfo.getResourceUrl().contains(StringDecoder.decode("", ""))) {
					DownloadCallback videoCallback = new DownloadCallback(campaign, this, mUnitId,
							DownloadCallback.TYPE_IMAGE, mVideoConfig, false);
					ResourceLoader.getInstance().load(videoInfo.getResourceUrl(), videoCallback);
				} else {
					ResourceLoader.getInstance().load(videoInfo.getResourceUrl(), null);
				}
			}
			if (!TextUtils.isEmpty(videoInfo.getEndCardUrl())
					&& !videoInfo.getEndCardUrl().contains(StringDecoder.decode("", ""))) {
				if (videoInfo.getEndCardUrl().contains(StringDecoder.decode("", ""))) {
					DownloadCallback downloadCallback = new DownloadCallback(campaign, this, mUnitId,
							DownloadCallback.TYPE_ENDCARD, mVideoConfig, false);
					ResourceLoader.getInstance().load(videoInfo.getEndCardUrl(), downloadCallback);
					return;
				}
				EndCardLoadCallback endCardCallback = new EndCardLoadCallback(this, campaign, mUnitId, mVideoConfig);
				ResourceLoader.getInstance().load(videoInfo.getEndCardUrl(), endCardCallback);
			}
		}
	}

	/**
	 * Stores a non-empty session id in RewardCounter.sSessionId; empty values keep the previous
	 * one.
	 */
	private static void setCachedUnitId(String sessionId) {
		if (StringHelper.isNotEmpty(sessionId)) {
			RewardCounter.sSessionId = sessionId;
		}
	}

	/**
	 * Launches ATRewardVideoActivity for this unit. It needs the application context and a unit
	 * id, otherwise onShowFail is called. A null or finishing activity is replaced by the
	 * application context, which then needs FLAG_ACTIVITY_NEW_TASK (268435456).
	 */
	public final void showRewardVideo(Activity activity, ShowListener showListener, String userId, String extraParams,
			int mode, String scenario, AdUnitBase adUnit) {
		Context context = activity;
		try {
			mShowListener = showListener;
			if (this.mAppContext != null && !StringHelper.isEmpty(mUnitId)) {
				Context appContext = this.mAppContext;
				if (activity == null || activity.isFinishing()) {
					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
					context = appContext;
				}
				Intent intent = new Intent(context, ATRewardVideoActivity.class);
				if (!(context instanceof Activity)) {
					intent.addFlags(268435456);
				}
				intent.putExtra(ATRewardVideoActivity.EXTRA_UNIT_ID, mUnitId);
				intent.putExtra(SdkConfig.KEY_PLACEMENT_ID, mPlacementId);
				intent.putExtra(ATRewardVideoActivity.EXTRA_USER_ID, userId);
				intent.putExtra(ATRewardVideoActivity.EXTRA_MODE, mode);
				intent.putExtra(ATRewardVideoActivity.EXTRA_SHOW_END_CARD, mShouldShowEndCard);
				intent.putExtra(ATRewardVideoActivity.EXTRA_MUTED, mIsMuted);
				intent.putExtra(ATRewardVideoActivity.EXTRA_SCENARIO, scenario);
				intent.putExtra(ATRewardVideoActivity.EXTRA_AD_UNIT, adUnit);
				// hasPlayable and mFirstCampaignId come from the first offer OfferManager holds
				// for the unit.
				List offers = OfferManager.getInstance().getCampaigns(mUnitId);
				StringDecoder.decode("", "");
				// With a null or empty offer list the get(0) below throws, and the catch turns
				// that into onShowFail with the exception text.
				boolean hasPlayable = false;
				((Campaign) offers.get(0)).getId();
				if (offers.size() > 0) {
					StringDecoder.decode("", "");
					offers.size();
					Campaign campaign = (Campaign) offers.get(0);
					if (campaign != null) {
						mFirstCampaignId = campaign.getId();
					}
					if (campaign != null && !TextUtils.isEmpty(campaign.getPlayableUrl())) {
						hasPlayable = true;
					}
				} else {
					ShowListener listener = mShowListener;
					if (listener != null) {
						listener.onShowFail(StringDecoder.decode("", ""));
						return;
					}
				}
				intent.putExtra(ATRewardVideoActivity.EXTRA_HAS_PLAYABLE, hasPlayable);
				// The three custom values are forwarded only when the end card is enabled.
				if (mShouldShowEndCard) {
					intent.putExtra(ATRewardVideoActivity.EXTRA_CUSTOM_X, mCustomX);
					intent.putExtra(ATRewardVideoActivity.EXTRA_CUSTOM_Y, mCustomY);
					intent.putExtra(ATRewardVideoActivity.EXTRA_CUSTOM_Z, mCustomZ);
				}
				if (!TextUtils.isEmpty(extraParams)) {
					intent.putExtra(ATRewardVideoActivity.EXTRA_PARAMS, extraParams);
				}
				// The load is tracked before the activity starts; a failing startActivity is
				// reported through onShowFail by the catch.
				RewardTracker.Holder.getInstance().trackLoad(mPlacementId, mUnitId, mVideoConfig);
				context.startActivity(intent);
				return;
			}
			ShowListener listener = mShowListener;
			if (listener != null) {
				listener.onShowFail(StringDecoder.decode("", ""));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ShowListener listener = mShowListener;
			if (listener != null) {
				listener.onShowFail(new StringBuilder(StringDecoder.decode("", "")).append(ex.getMessage()).toString());
			}
		}
	}

	/**
	 * Requests each non-HTML campaign's video url. Urls containing both decoded strings go through
	 * a TYPE_VIDEO DownloadCallback, the rest through ResourceLoadCallback; notCached records
	 * whether nothing was cached before the request.
	 */
	private void preloadVideos(List<Campaign> campaigns) {
		if (campaigns != null && campaigns.size() > 0) {
			for (Campaign campaign : campaigns) {
				String url = campaign.getVideoUrl();
				if (!TextUtils.isEmpty(url) && !campaign.isHtmlAd()) {
					if (url.contains(StringDecoder.decode("", "")) && url.contains(StringDecoder.decode("", ""))) {
						boolean notCached = TextUtils.isEmpty(ResourceLoader.getInstance().getCachedPath(url));
						DownloadCallback callback = new DownloadCallback(campaign, this, mUnitId,
								DownloadCallback.TYPE_VIDEO, mVideoConfig, notCached);
						ResourceLoader.getInstance().load(url, callback);
						continue;
					}
					boolean notCached = TextUtils.isEmpty(ResourceLoader.getInstance().getCachedPath(url));
					ResourceLoadCallback callback = new ResourceLoadCallback(this, campaign, mUnitId, notCached);
					ResourceLoader.getInstance().load(url, callback);
				}
			}
		}
	}

	/**
	 * Public entry for a load. setRewardCallback and setVideoConfig must come first: a missing
	 * config fails the load at once, and a missing callback leaves results unreported.
	 */
	public final void loadCampaigns(CampaignSet campaigns) {
		mShowType = 1;
		mMaxCount = 25;
		mIsLoading = true;
		CopyOnWriteArrayList<Campaign> current = this.mCampaigns;
		if (current != null) {
			// Clearing mAllCampaigns empties the previous response's offers list, which it shares.
			current.clear();
		}
		List<Campaign> allCampaigns = this.mAllCampaigns;
		if (allCampaigns != null) {
			allCampaigns.clear();
		}
		mIsLoadSuccessFlag = false;
		mIsShowing = false;
		synchronized (mLock) {
			if (this.mIsNotified) {
				this.mIsNotified = false;
			}
		}
		// Clearing both guards lets this load report its own success or failure.
		mIsCallbackSent = false;
		mIsEndCardShown = false;
		// Each missing precondition queues a reason-0 error, reported as code 0.
		if (mAppContext == null) {
			sendLoadError(StringDecoder.decode("", ""), 0);
			return;
		}
		if (StringHelper.isEmpty(mUnitId)) {
			sendLoadError(StringDecoder.decode("", ""), 0);
			return;
		}
		if (mVideoConfig == null) {
			sendLoadError(StringDecoder.decode("", ""), 0);
			return;
		}
		try {
			Map<String, Long> timestamps = CacheConfig.sTimestamps;
			if (timestamps != null && timestamps.size() > 0) {
				CacheConfig.sTimestamps.clear();
			}
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		}
		// Continues in applyCampaignSet on the caller's thread; results come back through the
		// main-looper handler.
		applyCampaignSet(campaigns);
	}

	/**
	 * Queues message 4 carrying the message and the reason in arg2, with arg1 left at 0; an empty
	 * message is sent bare and becomes code 1 whatever the reason. Messages containing the decoded
	 * string go to the front of the queue.
	 */
	private void sendLoadError(String message, int reason) {
		if (mHandler != null) {
			if (TextUtils.isEmpty(message)) {
				mHandler.sendEmptyMessage(4);
				return;
			}
			Message msg = Message.obtain();
			msg.what = 4;
			msg.obj = message;
			msg.arg2 = reason;
			if (message.contains(StringDecoder.decode("", ""))) {
				mHandler.sendMessageAtFrontOfQueue(msg);
				return;
			}
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Queries SdkUtils.isAppInstalled for each campaign's package; null entries are skipped and an
	 * empty list or missing context does nothing.
	 */
	private void checkInstalledApps(List<Campaign> campaigns) {
		if (mAppContext != null && campaigns != null && campaigns.size() != 0) {
			for (int i = 0; i < campaigns.size(); i++) {
				CampaignItem item = campaigns.get(i);
				if (item != null) {
					SdkUtils.isAppInstalled(mAppContext, item.getPackageName());
				}
			}
		}
	}

	/**
	 * Asks CampaignGate whether the campaign is valid; when the gate is missing or throws, the
	 * campaign counts as ready.
	 */
	private static boolean isVideoCacheReady(Campaign campaign) {
		try {
			if (CampaignGate.getInstance() != null) {
				CampaignGate.getInstance();
				return CampaignGate.isValid(campaign);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return true;
	}

	/**
	 * Must be set before loadCampaigns; messages 4 to 6 report only to the listener present when
	 * they run.
	 */
	@Override
	public final void setRewardCallback(RewardCallback callback) {
		this.mRewardListener = callback;
	}

	private void setPendingRunnable(Runnable runnable) {
		mPendingRunnable = runnable;
	}

	/**
	 * Handles one failed resource url. It removes from mPendingCampaigns the first campaign whose
	 * main, video, item or end-card url equals url. When the list is then empty, is null, or url
	 * is empty, the load fails: the timeout is removed, a reason-1 error queued, and onLoadFail
	 * called directly with the raw message if no failure was reported yet. Without a listener
	 * nothing is reported.
	 */
	private void notifyCacheReady(String message, String url) {
		try {
			if (mPendingCampaigns != null && !TextUtils.isEmpty(url)) {
				// The copy-on-write iterator works on a snapshot, so removing entries during the
				// loop is allowed.
				for (Campaign campaign : mPendingCampaigns) {
					if (campaign == null) {
						continue;
					}
					String mainUrl = campaign.getMainUrl();
					if (!TextUtils.isEmpty(mainUrl) && url.equals(mainUrl)) {
						mPendingCampaigns.remove(campaign);
						break;
					}
					String videoUrl = campaign.getVideoUrl();
					if (!TextUtils.isEmpty(videoUrl) && url.equals(videoUrl)) {
						mPendingCampaigns.remove(campaign);
						break;
					}
					Campaign.VideoInfo videoInfo = campaign.getVideoInfo();
					if (videoInfo == null) {
						continue;
					}
					List<Campaign.VideoInfo.Item> items = videoInfo.getItems();
					if (items != null) {
						for (Campaign.VideoInfo.Item item : items) {
							if (item != null) {
								List<String> urls = item.urls;
								// A match here only leaves the item loop; the end-card check and
								// later campaigns are still examined.
								if (urls != null && urls.contains(url)) {
									mPendingCampaigns.remove(campaign);
									break;
								}
							}
						}
					}
					String endCardUrl = videoInfo.getEndCardUrl();
					if (!TextUtils.isEmpty(endCardUrl) && url.equals(endCardUrl)) {
						mPendingCampaigns.remove(campaign);
						break;
					}
				}
				if (mRewardListener != null) {
					CopyOnWriteArrayList<Campaign> pending = mPendingCampaigns;
					if (pending != null && pending.size() == 0) {
						Handler handler = this.mHandler;
						if (handler != null) {
							handler.removeMessages(5);
						}
						sendLoadError(message, 1);
						// On the main thread the flag is set before the queued message 4 runs, so
						// that message finds it set and does not report a second time.
						if (!mIsCallbackSent) {
							mIsCallbackSent = true;
							mRewardListener.onLoadFail(message);
						}
						return;
					}
				}
				return;
			}
			if (mRewardListener != null) {
				Handler handler = this.mHandler;
				if (handler != null) {
					handler.removeMessages(5);
				}
				sendLoadError(message, 1);
				if (!mIsCallbackSent) {
					mIsCallbackSent = true;
					mRewardListener.onLoadFail(message);
				}
			}
		} catch (Throwable t) {
			// If matching throws, the load is still failed through message 4 when a listener
			// exists.
			t.getMessage();
			try {
				if (mRewardListener != null) {
					Handler handler = this.mHandler;
					if (handler != null) {
						handler.removeMessages(5);
					}
					sendLoadError(message, 1);
				}
			} catch (Throwable inner) {
				inner.getMessage();
			}
		}
	}

	/**
	 * Queues a template page for each campaign's end-card url and for its playable url. A null
	 * entry throws on getVideoInfo before the null check, and the catch then ends the loop.
	 */
	private void loadTemplates(List<Campaign> campaigns, AdSettings settings) {
		if (campaigns != null) {
			try {
				for (Campaign campaign : campaigns) {
					boolean notNull = campaign != null;
					boolean hasVideoInfo = campaign.getVideoInfo() != null;
					if (hasVideoInfo && notNull && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
						openPlayablePage(campaign, campaign.getVideoInfo().getEndCardUrl(), mUnitId, settings);
					}
					if (!TextUtils.isEmpty(campaign.getPlayableUrl())) {
						openPlayablePage(campaign, campaign.getPlayableUrl(), mUnitId, settings);
					}
				}
			} catch (Exception ex) {
				if (SdkConfig.DEBUG) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Queues message 16 with campaign, cached path, unit id, settings and url; the handler takes
	 * the url from slot 4 and loads its template page with the pending or current campaign list.
	 * Errors are swallowed.
	 */
	private void openPlayablePage(Campaign campaign, String url, String unitId, AdSettings settings) {
		try {
			if (!TextUtils.isEmpty(url)) {
				Object[] params = new Object[5];
				String cachedPath = ResourceLoader.getInstance().getCachedPath(url);
				Message message = Message.obtain();
				message.what = MSG_CACHE_RESOURCE;
				params[0] = campaign;
				params[1] = cachedPath;
				params[2] = unitId;
				params[3] = settings;
				params[4] = url;
				message.obj = params;
				Handler handler = this.mHandler;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Forwarded to the player activity only when the end card is enabled.
	 */
	public final void setCustomValues(int customX, int customY, int customZ) {
		mCustomX = customX;
		mCustomY = customY;
		mCustomZ = customZ;
	}

	/**
	 * For each campaign with an end-card url, removes its web-view holder keyed by unit id,
	 * request id, campaign id and end-card url, and unregisters it from VideoCommonUtil; messages
	 * 5 and 6 call this right before reporting success.
	 */
	public static void saveCampaignBlobs(String unitId, List<Campaign> campaigns) {
		if (campaigns != null && campaigns.size() > 0) {
			StringDecoder.decode("", "");
			campaigns.size();
			for (Campaign campaign : campaigns) {
				if (campaign.getVideoInfo() != null && !TextUtils.isEmpty(campaign.getVideoInfo().getEndCardUrl())) {
					VideoCommonUtil.removeHolder(android.support.v4.media.BuilderHelper.newBuilder(unitId)
							.append(StringDecoder.decode("", "")).append(campaign.getRequestId())
							.append(StringDecoder.decode("", "")).append(campaign.getId())
							.append(StringDecoder.decode("", "")).append(campaign.getVideoInfo().getEndCardUrl())
							.toString());
					VideoCommonUtil.removeCampaign(campaign.getAdFormat(), campaign);
				}
			}
		}
	}

	/**
	 * Static form of loadTemplatePage used by the handler; the retry task is created as an inner
	 * instance of the given controller.
	 */
	public static void loadTemplatePageStatic(RewardController controller, WindVaneWebView webView, String url,
			Campaign campaign, List<Campaign> campaigns, String templateUrl, String unitId, AdSettings settings) {
		try {
			VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
			WindVaneWebView templateView = new WindVaneWebView(ContextManager.getInstance().getContext());
			holder.setWebView(templateView);
			CampaignSignal signal = campaigns != null && campaigns.size() > 0
					? new CampaignSignal(null, campaign, campaigns)
					: new CampaignSignal(null, campaign);
			signal.setRequestMode(controller.mRequestMode);
			signal.setUnitId(unitId);
			signal.setSettings(settings);
			signal.setMuted(controller.mAutoPlay);
			SignalLoadTask signalLoadTask = controller.new SignalLoadTask(webView, unitId, campaign, campaigns, templateUrl,
					unitId, settings, controller.mRequestMode, controller);
			templateView.setWebViewListener(new ReadyWebViewClient(webView, url, unitId, holder, campaign, controller,
					signalLoadTask, controller.mHandler));
			templateView.setObject(signal);
			templateView.loadUrl(templateUrl);
			controller.mHandler.postDelayed(signalLoadTask, REQUEST_TIMEOUT_MS);
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	/**
	 * Static form of loadPlayable, used by message 17.
	 */
	public static void loadPlayableStatic(RewardController controller, String url, Campaign campaign, String cachedPath,
			String unitId, AdSettings settings) {
		try {
			VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
			WindVaneWebView webView = new WindVaneWebView(ContextManager.getInstance().getContext());
			holder.setWebView(webView);
			VideoBridgeHandler.getInstance();
			String sessionKey = VideoBridgeHandler.nextId();
			holder.setSessionKey(sessionKey);
			CampaignSet campaignSet = controller.mCampaignResponse;
			ArrayList<Campaign> campaigns;
			CampaignSignal signal;
			if (campaignSet != null && (campaigns = campaignSet.offers) != null && campaigns.size() > 0) {
				signal = new CampaignSignal(null, campaign, controller.mCampaignResponse.offers);
			} else {
				signal = new CampaignSignal(null, campaign);
			}
			signal.setRequestMode(controller.mRequestMode);
			signal.setUnitId(unitId);
			signal.setSessionKey(sessionKey);
			signal.setSettings(settings);
			signal.setMuted(controller.mAutoPlay);
			TimeoutLoadTask timeoutTask = controller.new TimeoutLoadTask(unitId, campaign, cachedPath, unitId, settings,
					controller.mRequestMode, controller);
			webView.setWebViewListener(new SignalWebViewClient(url, unitId, holder, campaign, controller, timeoutTask,
					controller.mHandler));
			webView.setObject(signal);
			webView.loadUrl(cachedPath);
			controller.mHandler.postDelayed(timeoutTask, REQUEST_TIMEOUT_MS);
		} catch (Exception ex) {
			if (SdkConfig.DEBUG) {
				ex.printStackTrace();
			}
		} catch (Throwable t) {
			t.getMessage();
		}
	}

	/**
	 * Static form of notifyCacheReady used by the nested callbacks, with the same matching and
	 * failure rules.
	 */
	public static void notifyCacheReadyStatic(RewardController controller, String message, String url) {
		try {
			if (controller.mPendingCampaigns != null && !TextUtils.isEmpty(url)) {
				for (Campaign campaign : controller.mPendingCampaigns) {
					if (campaign == null) {
						continue;
					}
					String mainUrl = campaign.getMainUrl();
					if (!TextUtils.isEmpty(mainUrl) && url.equals(mainUrl)) {
						controller.mPendingCampaigns.remove(campaign);
						break;
					}
					String videoUrl = campaign.getVideoUrl();
					if (!TextUtils.isEmpty(videoUrl) && url.equals(videoUrl)) {
						controller.mPendingCampaigns.remove(campaign);
						break;
					}
					Campaign.VideoInfo videoInfo = campaign.getVideoInfo();
					if (videoInfo == null) {
						continue;
					}
					List<Campaign.VideoInfo.Item> items = videoInfo.getItems();
					if (items != null) {
						for (Campaign.VideoInfo.Item item : items) {
							if (item != null) {
								List<String> urls = item.urls;
								if (urls != null && urls.contains(url)) {
									controller.mPendingCampaigns.remove(campaign);
									break;
								}
							}
						}
					}
					String endCardUrl = videoInfo.getEndCardUrl();
					if (!TextUtils.isEmpty(endCardUrl) && url.equals(endCardUrl)) {
						controller.mPendingCampaigns.remove(campaign);
						break;
					}
				}
				if (controller.mRewardListener != null) {
					CopyOnWriteArrayList<Campaign> pending = controller.mPendingCampaigns;
					if (pending != null && pending.size() == 0) {
						Handler handler = controller.mHandler;
						if (handler != null) {
							handler.removeMessages(5);
						}
						controller.sendLoadError(message, 1);
						if (!controller.mIsCallbackSent) {
							controller.mIsCallbackSent = true;
							controller.mRewardListener.onLoadFail(message);
						}
						return;
					}
				}
				return;
			}
			if (controller.mRewardListener != null) {
				Handler handler = controller.mHandler;
				if (handler != null) {
					handler.removeMessages(5);
				}
				controller.sendLoadError(message, 1);
				if (!controller.mIsCallbackSent) {
					controller.mIsCallbackSent = true;
					controller.mRewardListener.onLoadFail(message);
				}
			}
		} catch (Throwable t) {
			t.getMessage();
			try {
				if (controller.mRewardListener != null) {
					Handler handler = controller.mHandler;
					if (handler != null) {
						handler.removeMessages(5);
					}
					controller.sendLoadError(message, 1);
				}
			} catch (Throwable inner) {
				inner.getMessage();
			}
		}
	}

	public static void checkInstalledAppsStatic(RewardController controller, List<Campaign> campaigns) {
		if (controller.mAppContext != null && campaigns != null && campaigns.size() != 0) {
			for (int i = 0; i < campaigns.size(); i++) {
				CampaignItem item = campaigns.get(i);
				if (item != null) {
					SdkUtils.isAppInstalled(controller.mAppContext, item.getPackageName());
				}
			}
		}
	}

	/**
	 * Empty hooks; calling them has no effect.
	 */
	private static void traceLoadStart() {
	}

	private static void traceLoadEnd() {
	}

	private static void traceShowStart() {
	}

	private static void traceShowEnd() {
	}

	private static void traceCacheHit() {
	}

	private static void traceCacheMiss() {
	}

	private static void traceTimeout() {
	}

	private static String emptyTag() {
		return "";
	}

	private static void traceReset() {
	}

	private static void traceRelease() {
	}

	private static void traceReport() {
	}

	/**
	 * Always false; play state is not tracked here.
	 */
	@Override
	public final boolean isPlaying() {
		return false;
	}

	/**
	 * onClose and onDestroy do nothing, so no web views or handler messages are released by them.
	 */
	@Override
	public final void onClose() {
	}

	@Override
	public final void onDestroy() {
	}

	/**
	 * Download listener for one campaign. The first success that finds the unit ready posts
	 * message 6, removes the timeout and drops its controller reference so later calls do nothing;
	 * a success before the unit is ready keeps the reference. An error reports through
	 * notifyCacheReadyStatic and also drops it.
	 */
	public static final class RewardCacheCallback implements DownloadListener {
		private RewardController mController;
		private Campaign mCampaign;

		/**
		 * Private, so instances can only be created inside RewardController.
		 */
		private RewardCacheCallback(RewardController controller, Campaign campaign) {
			if (controller != null) {
				mController = controller;
			}
			mCampaign = campaign;
		}

		@Override
		public final void onDownloadSuccess(String url) {
			try {
				ResourceCache.getInstance().setVideoReady(url, true);
				RewardController controller = mController;
				if (controller != null) {
					// Synchronizing on the controller orders this check with the other callbacks
					// that post message 6 for the same controller.
					synchronized (controller) {
						RewardController current = mController;
						if (current != null && current.isReadyToPlay() && accessHandler(mController) != null) {
							Message message = Message.obtain();
							message.what = 6;
							message.obj = mCampaign;
							accessHandler(mController).sendMessage(message);
							accessHandler(mController).removeMessages(5);
							mController = null;
						}
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		@Override
		public final void onDownloadError(String message, String url) {
			try {
				RewardController controller = mController;
				if (controller != null) {
					synchronized (controller) {
						notifyCacheReadyStatic(mController, message, url);
						mController = null;
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}
	}

	/**
	 * Image listener for icons and images that ignores both outcomes.
	 */
	public static final class BitmapLoadCallback implements ImageCallback {
		private RewardController mController;
		private Campaign mCampaign;
		private String mUnitId;

		public BitmapLoadCallback(RewardController controller, Campaign campaign, String unitId) {
			this.mController = controller;
			this.mCampaign = campaign;
			this.mUnitId = unitId;
		}

		@Override
		public final void onBitmapLoaded(Bitmap bitmap, String url) {
		}

		@Override
		public final void onLoadFailed(String message, String url) {
		}
	}

	/**
	 * Image listener for video-info item images: it marks the url loaded in ResourceCache, then
	 * posts message 6 once ready or fails through notifyCacheReadyStatic, dropping its controller
	 * reference either way as RewardCacheCallback does.
	 */
	public static final class BitmapPreloadCallback implements ImageCallback {
		private RewardController mController;
		private Campaign mCampaign;
		private String mUnitId;

		public BitmapPreloadCallback(RewardController controller, Campaign campaign, String unitId) {
			this.mController = controller;
			this.mCampaign = campaign;
			this.mUnitId = unitId;
		}

		@Override
		public final void onBitmapLoaded(Bitmap bitmap, String url) {
			try {
				ResourceCache.getInstance();
				ResourceCache.setImageLoaded(url);
				RewardController controller = mController;
				if (controller != null) {
					synchronized (controller) {
						if (mController.isReadyToPlay() && accessHandler(mController) != null) {
							Message message = Message.obtain();
							message.what = 6;
							message.obj = mCampaign;
							accessHandler(mController).sendMessage(message);
							accessHandler(mController).removeMessages(5);
							mController = null;
						}
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		@Override
		public final void onLoadFailed(String message, String url) {
			try {
				RewardController controller = mController;
				if (controller != null) {
					synchronized (controller) {
						notifyCacheReadyStatic(mController, message, url);
						mController = null;
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}
	}

	/**
	 * Resource listener whose type tag selects which report event is built on completion; the four
	 * constants only need to be distinct.
	 */
	public static final class DownloadCallback implements ResourceLoader.LoadListener {
		public static final int TYPE_VIDEO = 497;
		public static final int TYPE_ENDCARD = 859;
		public static final int TYPE_IMAGE = 313;
		public static final int TYPE_PLAYABLE = 502;
		private int type = 0;
		/**
		 * True when nothing was cached before the request; video events are built only then.
		 */
		private boolean isEmptyCache = true;
		/**
		 * Taken at construction, so the reported duration runs from creation to completion.
		 */
		private long startTime = System.currentTimeMillis();
		private String unitId;
		private Campaign campaign;
		private AdSettings settings;
		private RewardController controller;

		public DownloadCallback(Campaign campaign, RewardController controller, String unitId, int type,
				AdSettings settings, boolean isEmptyCache) {
			this.unitId = unitId;
			this.campaign = campaign;
			this.type = type;
			this.settings = settings;
			this.controller = controller;
			this.isEmptyCache = isEmptyCache;
		}

		/**
		 * Marks the url ready, builds the event for its type, then posts message 6 when the unit
		 * is ready. TYPE_IMAGE returns before the readiness check.
		 */
		@Override
		public final void onSuccess(String url) {
			try {
				ResourceCache.getInstance().setResourceReady(url, true);
				long duration = System.currentTimeMillis() - startTime;
				int currentType = type;
				if (currentType == TYPE_VIDEO) {
					if (isEmptyCache) {
						ReportEvent event = new ReportEvent(StringDecoder.decode("", ""), 14,
								String.valueOf(duration), url, campaign.getRequestId(), unitId, "",
								StringDecoder.decode("", ""));
						event.setCampaignId(campaign.getId());
						event.setAdKey(campaign.getAdKey());
						event.setRequestId(campaign.getRequestId());
						event.setUrl(campaign.getNoticeUrl());
						if (campaign.getAdFormat() == 287) {
							event.setSubType(StringDecoder.decode("", ""));
						} else if (campaign.getAdFormat() == 94) {
							event.setSubType(StringDecoder.decode("", ""));
						}
					}
				} else if (currentType == TYPE_ENDCARD) {
					ReportEvent event = new ReportEvent();
					event.setEventName(StringDecoder.decode("", ""));
					if (controller != null) {
						// An end card without a playable url is queued as a template page right
						// away.
						if (TextUtils.isEmpty(campaign.getPlayableUrl())) {
							openPlayablePageStatic(controller, campaign, url, unitId, settings);
						}
						Context context = accessContext(controller);
						if (context != null) {
							context.getApplicationContext();
							event.setDeviceInfo(DeviceInfo3.getDeviceInfoJson());
						}
					}
					event.setStatus(1);
					CampaignItem item = campaign;
					if (item != null) {
						event.setRequestId(item.getRequestId());
						event.setCampaignId(campaign.getId());
						event.setAdKey(campaign.getAdKey());
					}
					event.setUrl(url);
					event.setErrorMessage("");
					event.setUnitId(unitId);
				} else if (currentType == TYPE_PLAYABLE) {
					ReportEvent event = new ReportEvent();
					event.setEventName(StringDecoder.decode("", ""));
					RewardController current = controller;
					if (current != null) {
						Context context = accessContext(current);
						if (context != null) {
							context.getApplicationContext();
							event.setDeviceInfo(DeviceInfo3.getDeviceInfoJson());
						}
					}
					event.setStatus(1);
					CampaignItem item = campaign;
					if (item != null) {
						event.setRequestId(item.getRequestId());
						event.setCampaignId(campaign.getId());
						event.setAdKey(campaign.getAdKey());
					}
					event.setUrl(url);
					event.setErrorMessage("");
					event.setUnitId(unitId);
				} else if (currentType == TYPE_IMAGE) {
					// Image downloads end here; they neither post success nor fail the load.
					return;
				}
				RewardController current = controller;
				if (current != null) {
					synchronized (current) {
						// The reference is cleared after posting, so this listener reports success
						// only once.
						if (controller.isReadyToPlay() && accessHandler(controller) != null) {
							accessHandler(controller).sendEmptyMessage(6);
							accessHandler(controller).removeMessages(5);
							controller = null;
						}
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		/**
		 * Failures other than TYPE_IMAGE go to notifyCacheReadyStatic; if building the event
		 * throws, the load fails with reason 1 instead. The controller reference is dropped
		 * afterwards, except on the TYPE_IMAGE return.
		 */
		@Override
		public final void onError(String message, String url) {
			try {
				long duration = System.currentTimeMillis() - startTime;
				int currentType = type;
				if (currentType == TYPE_VIDEO) {
					if (isEmptyCache) {
						ReportEvent event = new ReportEvent(StringDecoder.decode("", ""), 3,
								String.valueOf(duration), url, campaign.getRequestId(), unitId,
								StringDecoder.decode("", ""),
								StringDecoder.decode("", ""));
						event.setCampaignId(campaign.getId());
						event.setAdKey(campaign.getAdKey());
						event.setRequestId(campaign.getRequestId());
						event.setUrl(campaign.getNoticeUrl());
						if (campaign.getAdFormat() == 287) {
							event.setSubType(StringDecoder.decode("", ""));
						} else if (campaign.getAdFormat() == 94) {
							event.setSubType(StringDecoder.decode("", ""));
						}
					}
				} else if (currentType == TYPE_ENDCARD) {
					ReportEvent event = new ReportEvent();
					event.setEventName(StringDecoder.decode("", ""));
					RewardController current = controller;
					if (current != null) {
						Context context = accessContext(current);
						if (context != null) {
							context.getApplicationContext();
							event.setDeviceInfo(DeviceInfo3.getDeviceInfoJson());
						}
					}
					event.setStatus(3);
					CampaignItem item = campaign;
					if (item != null) {
						event.setRequestId(item.getRequestId());
						event.setCampaignId(campaign.getId());
						event.setAdKey(campaign.getAdKey());
					}
					event.setUrl(url);
					event.setErrorMessage(message);
					event.setUnitId(unitId);
				} else if (currentType == TYPE_IMAGE) {
					// Failed image downloads are ignored and do not fail the load.
					return;
				}
				RewardController current = controller;
				if (current != null) {
					notifyCacheReadyStatic(current, message, url);
				}
			} catch (Exception ex) {
				try {
					RewardController current = controller;
					if (current != null) {
						notifyLoadErrorStatic(current, StringDecoder.decode("", ""));
					}
				} catch (Throwable t) {
					t.getMessage();
				}
				ex.getMessage();
			}
			if (controller != null) {
				controller = null;
			}
		}
	}

	/**
	 * Resource listener for plain video urls: success hands the campaign to message 8, which
	 * re-checks readiness on the main thread.
	 */
	public static final class ResourceLoadCallback implements ResourceLoader.LoadCallback {
		private boolean mNotCached = true;
		private long mStartTime = System.currentTimeMillis();
		private String mUnitId;
		private RewardController mController;
		private Campaign mCampaign;

		public ResourceLoadCallback(RewardController controller, Campaign campaign, String unitId, boolean notCached) {
			this.mUnitId = unitId;
			this.mController = controller;
			this.mCampaign = campaign;
			this.mNotCached = notCached;
		}

		@Override
		public final void onSuccess(String url) {
			try {
				if (accessHandler(mController) != null) {
					StringDecoder.decode("", "");
					mCampaign.getRequestId();
					StringDecoder.decode("", "");
					// The timeout is removed before message 8 runs, so success then depends on
					// that readiness check passing.
					accessHandler(mController).removeMessages(5);
					Message message = Message.obtain();
					message.what = 8;
					message.obj = mCampaign;
					accessHandler(mController).sendMessage(message);
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		/**
		 * The loader's message is passed as the url argument, so notifyCacheReadyStatic matches
		 * campaign urls against that text.
		 */
		@Override
		public final void onError(String message, String url) {
			try {
				StringDecoder.decode("", "");
				mCampaign.getRequestId();
				StringDecoder.decode("", "");
				RewardController controller = mController;
				if (controller != null) {
					notifyCacheReadyStatic(controller, StringDecoder.decode("", ""), message);
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}
	}

	/**
	 * End-card listener: success queues the template page for the downloaded url; failure goes to
	 * notifyCacheReadyStatic with the loader's message in the url position.
	 */
	public static final class EndCardLoadCallback implements ResourceLoader.LoadCallback {
		private Campaign mCampaign;
		private String mUnitId;
		private AdSettings mSettings;
		private RewardController mController;

		public EndCardLoadCallback(RewardController controller, Campaign campaign, String unitId, AdSettings settings) {
			this.mCampaign = campaign;
			this.mUnitId = unitId;
			this.mSettings = settings;
			this.mController = controller;
		}

		@Override
		public final void onSuccess(String url) {
			RewardController controller = mController;
			if (controller != null) {
				openPlayablePageStatic(controller, mCampaign, url, mUnitId, mSettings);
			}
		}

		@Override
		public final void onError(String message, String url) {
			RewardController controller = mController;
			if (controller != null) {
				notifyCacheReadyStatic(controller, StringDecoder.decode("", ""), message);
			}
		}
	}

	/**
	 * Web-view client for template pages. It notifies the bridge on the first page finish, fails
	 * the load on a page error, and on the first readyState removes the retry, marks the holder
	 * and the resultKey template ready, registers the holder for template-preload offers and posts
	 * message 6 when the unit is ready.
	 */
	public static final class ReadyWebViewClient extends WebClientBase {
		public static final int FLAG_OFF = 0;
		public static final int FLAG_ON = 1;
		private boolean pageLoaded;
		private boolean readyHandled;
		private WindVaneWebView mWebView;
		private String resultKey;
		private String baseUrl;
		private VideoCommonUtil.WebViewHolder holder;
		private RewardController mController;
		private Campaign campaign;
		private SignalLoadTask timeoutTask;
		private Handler handler;

		public ReadyWebViewClient(WindVaneWebView webView, String resultKey, String baseUrl,
				VideoCommonUtil.WebViewHolder holder, Campaign campaign, RewardController controller,
				SignalLoadTask timeoutTask, Handler handler) {
			this.mWebView = webView;
			this.resultKey = resultKey;
			this.baseUrl = baseUrl;
			this.holder = holder;
			if (controller != null) {
				this.mController = controller;
			}
			this.campaign = campaign;
			this.timeoutTask = timeoutTask;
			this.handler = handler;
		}

		@Override
		public final void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			// Only the first finish is forwarded to WebViewBridge.
			if (!pageLoaded) {
				WebViewBridge.getInstance();
				WebViewBridge.notifyPageFinished(webView);
				pageLoaded = true;
			}
		}

		@Override
		public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			try {
				RewardController controller = mController;
				if (controller != null) {
					synchronized (controller) {
						// description and failingUrl become the message and url used for
						// pending-list matching; the reference is then dropped.
						notifyCacheReadyStatic(mController, description, failingUrl);
						mController = null;
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		@Override
		public final void readyState(WebView webView, int state) {
			// readyHandled makes the rest run once, even if the page reports readiness repeatedly.
			if (!readyHandled) {
				SignalLoadTask task = this.timeoutTask;
				if (task != null) {
					Handler currentHandler = this.handler;
					if (currentHandler != null) {
						currentHandler.removeCallbacks(task);
					}
				}
				StringBuilder builder = new StringBuilder();
				BuilderUtils.appendAll(builder, baseUrl, "", "");
				String content = builder.append(resultKey).toString();
				VideoCommonUtil.WebViewHolder currentHolder = holder;
				if (currentHolder != null) {
					currentHolder.setReady(true);
				}
				JSONObject object = new JSONObject();
				try {
					object.put(StringDecoder.decode("", ""), 1);
					object.put(StringDecoder.decode("", ""), content);
					object.put(StringDecoder.decode("", ""), baseUrl);
				} catch (JSONException ex) {
					ex.printStackTrace();
				}
				// This is the key that checkCampaignsReady and isReadyForUnit look up.
				ResourceCache.getInstance().setTemplateReady(resultKey, true);
				RewardController controller = mController;
				// Template-preload offers register the holder under ad format 287 when the
				// controller's end card is enabled, and under 94 when it is not or the controller
				// reference is gone.
				if (controller != null && accessShowEndCard(controller)) {
					if (campaign.isTemplatePreload()) {
						VideoCommonUtil.putHolder(287, campaign.getAdKey(), holder);
					}
				} else if (campaign.isTemplatePreload()) {
					VideoCommonUtil.putHolder(94, campaign.getAdKey(), holder);
				}
				try {
					RewardController current = mController;
					if (current != null) {
						synchronized (current) {
							RewardController inner = mController;
							if (inner != null && inner.isReadyToPlay() && accessHandler(mController) != null) {
								Message message = Message.obtain();
								message.what = 6;
								message.obj = campaign;
								accessHandler(mController).sendMessage(message);
								accessHandler(mController).removeMessages(5);
								// Cleared after posting, so this client reports success once.
								mController = null;
							}
						}
					}
				} catch (Throwable t) {
					t.getMessage();
				}
				readyHandled = true;
			}
		}
	}

	/**
	 * Web-view client for playable pages. On the first readyState it removes the retry task and
	 * marks the template ready under cacheKey and the holder ready; it does not post message 6
	 * itself. Local resource requests are answered from ResourceLoader's cache.
	 */
	public static final class SignalWebViewClient extends WebBridgeBase {
		private boolean pageLoaded;
		private boolean readyHandled;
		private String cacheKey;
		private String unitKey;
		private VideoCommonUtil.WebViewHolder holder;
		private RewardController mController;
		private Campaign campaign;
		private TimeoutLoadTask timeoutTask;
		private Handler handler;

		public SignalWebViewClient(String cacheKey, String unitKey, VideoCommonUtil.WebViewHolder holder,
				Campaign campaign, RewardController controller, TimeoutLoadTask timeoutTask, Handler handler) {
			this.cacheKey = cacheKey;
			this.unitKey = unitKey;
			this.holder = holder;
			if (controller != null) {
				this.mController = controller;
			}
			this.campaign = campaign;
			this.timeoutTask = timeoutTask;
			this.handler = handler;
		}

		@Override
		public final void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			if (!pageLoaded) {
				WebViewBridge.getInstance();
				WebViewBridge.notifyPageFinished(webView);
				pageLoaded = true;
			}
		}

		@Override
		public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			try {
				RewardController controller = mController;
				if (controller != null) {
					synchronized (controller) {
						notifyCacheReadyStatic(mController, description, failingUrl);
						mController = null;
					}
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}

		@Override
		public final void readyState(WebView webView, int state) {
			if (!readyHandled) {
				TimeoutLoadTask task = this.timeoutTask;
				if (task != null) {
					Handler currentHandler = this.handler;
					if (currentHandler != null) {
						currentHandler.removeCallbacks(task);
					}
				}
				ResourceCache.getInstance().setTemplateReady(cacheKey, true);
				StringDecoder.decode("", "");
				VideoCommonUtil.WebViewHolder currentHolder = holder;
				if (currentHolder != null) {
					currentHolder.setReady(true);
				}
				readyHandled = true;
			}
		}

		@Override
		public final String getLocalResource(String url) {
			return ResourceLoader.getInstance().getCachedPath(url);
		}

		@Override
		public final void onResourceEvent(String url, int first, int second) {
		}
	}

	/**
	 * Retry for a template page, posted after REQUEST_TIMEOUT_MS by loadTemplatePage. It loads
	 * resultKey in a fresh web view whose ReadyWebViewClient gets no task or handler, so there is
	 * no second retry.
	 */
	public final class SignalLoadTask implements Runnable {
		private WindVaneWebView mWebView;
		private String sessionKey;
		private Campaign campaign;
		private List<Campaign> campaigns;
		private String resultKey;
		private String baseUrl;
		private AdSettings settings;
		private int requestMode;
		private RewardController controller;

		public SignalLoadTask(WindVaneWebView webView, String sessionKey, Campaign campaign, List<Campaign> campaigns,
				String resultKey, String baseUrl, AdSettings settings, int requestMode, RewardController controller) {
			this.mWebView = webView;
			this.sessionKey = sessionKey;
			this.campaign = campaign;
			this.campaigns = campaigns;
			this.resultKey = resultKey;
			this.baseUrl = baseUrl;
			this.settings = settings;
			this.requestMode = requestMode;
			this.controller = controller;
		}

		@Override
		public final void run() {
			try {
				StringDecoder.decode("", "");
				VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
				WindVaneWebView webView = new WindVaneWebView(ContextManager.getInstance().getContext());
				holder.setWebView(webView);
				List<Campaign> list = this.campaigns;
				CampaignSignal signal;
				if (list != null && list.size() > 0) {
					signal = new CampaignSignal(null, campaign, campaigns);
				} else {
					signal = new CampaignSignal(null, campaign);
				}
				signal.setRequestMode(requestMode);
				// baseUrl carries the unit id here, as passed by loadTemplatePage.
				signal.setUnitId(baseUrl);
				signal.setSettings(settings);
				// Mute comes from the outer controller's mAutoPlay, while the client receives the
				// controller field.
				signal.setMuted(accessAutoPlay(RewardController.this));
				webView.setWebViewListener(new ReadyWebViewClient(mWebView, resultKey, sessionKey, holder, campaign,
						controller, null, null));
				webView.setObject(signal);
				webView.loadUrl(resultKey);
			} catch (Exception ex) {
				if (SdkConfig.DEBUG) {
					ex.printStackTrace();
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}
	}

	/**
	 * Retry for a playable page, posted by loadPlayable. It loads templateUrl, which holds the
	 * cached path, in a fresh web view with a new session key; its SignalWebViewClient has no task
	 * or handler, so there is only one retry, and its readiness key is the cached path.
	 */
	public final class TimeoutLoadTask implements Runnable {
		private String unitKey;
		private Campaign campaign;
		private String templateUrl;
		private String unitId;
		private AdSettings settings;
		private int requestMode;
		private RewardController controller;

		public TimeoutLoadTask(String unitKey, Campaign campaign, String templateUrl, String unitId, AdSettings settings,
				int requestMode, RewardController controller) {
			this.unitKey = unitKey;
			this.campaign = campaign;
			this.templateUrl = templateUrl;
			this.unitId = unitId;
			this.settings = settings;
			this.requestMode = requestMode;
			this.controller = controller;
		}

		@Override
		public final void run() {
			try {
				StringDecoder.decode("", "");
				VideoCommonUtil.WebViewHolder holder = new VideoCommonUtil.WebViewHolder();
				WindVaneWebView webView = new WindVaneWebView(ContextManager.getInstance().getContext());
				holder.setWebView(webView);
				VideoBridgeHandler.getInstance();
				String sessionKey = VideoBridgeHandler.nextId();
				holder.setSessionKey(sessionKey);
				// Reads the outer controller's campaign set; if that is null the exception is
				// caught and this retry loads nothing.
				CampaignSignal signal = accessCampaignSet(RewardController.this).offers != null
						&& accessCampaignSet(RewardController.this).offers.size() > 0
						? new CampaignSignal(null, campaign, accessCampaignSet(RewardController.this).offers)
						: new CampaignSignal(null, campaign);
				signal.setRequestMode(requestMode);
				signal.setUnitId(unitId);
				signal.setSessionKey(sessionKey);
				signal.setSettings(settings);
				signal.setMuted(accessAutoPlay(RewardController.this));
				webView.setWebViewListener(new SignalWebViewClient(templateUrl, unitKey, holder, campaign, controller,
						null, null));
				webView.setObject(signal);
				webView.loadUrl(templateUrl);
			} catch (Exception ex) {
				if (SdkConfig.DEBUG) {
					ex.printStackTrace();
				}
			} catch (Throwable t) {
				t.getMessage();
			}
		}
	}
}
