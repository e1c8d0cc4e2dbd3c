/*
 * Binds campaign data from an AdViewConfig onto inflated ad layouts in four shapes: a list or grid
 * of campaigns, a single campaign, a pair of campaigns, or a colour-only placeholder. Each bind
 * method finds child views by resource name, fills them, and reports through the AdViewDialog with
 * onBind or with onError and an ErrorCode. Taps, close and countdown end go to an ItemListener or
 * IndexedItemListener taken from the caller's map, and each dispatch that reaches a listener ends
 * in release. The countdown timer, its callback, the remaining seconds and the pause flag are
 * shared with the ViewListener, so pause and resume continue from the last whole second.
 */
package com.anythink.expressad.video.dynview.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.image.ImageCallback;
import com.anythink.expressad.foundation.image.ImageLoader;
import com.anythink.expressad.foundation.threads.ThreadPools;
import com.anythink.expressad.foundation.tools.BlurHelper;
import com.anythink.expressad.foundation.util.HashUtil;
import com.anythink.expressad.foundation.util.Prefs;
import com.anythink.expressad.foundation.util.ResourceUtil;
import com.anythink.expressad.foundation.util.UrlUtils;
import com.anythink.expressad.video.dynview.AdViewConfig;
import com.anythink.expressad.video.dynview.callback.AdViewDialog;
import com.anythink.expressad.video.dynview.callback.IndexedItemListener;
import com.anythink.expressad.video.dynview.callback.ItemListener;
import com.anythink.expressad.video.dynview.code.ErrorCode;
import com.anythink.expressad.video.dynview.core.cache.DynViewCache;
import com.anythink.expressad.video.dynview.core.timer.CountDownCallback;
import com.anythink.expressad.video.dynview.core.timer.CountDownTimer;
import com.anythink.expressad.video.dynview.drawable.GradientBuilder;
import com.anythink.expressad.video.dynview.helper.DynViewHelper;
import com.anythink.expressad.video.dynview.listener.ViewListener;
import com.anythink.expressad.video.dynview.ordercamp.adapter.OrderCampAdapter;
import com.anythink.expressad.video.dynview.resource.ResourceHolder;
import com.anythink.expressad.video.dynview.widget.ATRotationView;
import com.anythink.expressad.video.dynview.widget.AnyThinkImageView;
import com.anythink.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.anythink.expressad.videocommon.view.RoundImageView;
import com.anythink.expressad.widget.SafeClickListener;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataEnergizeWrapper {
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * The colour strings set in the constructor go through Color.parseColor, which throws on an
     * unparsable value. fontColor colours the countdown text, borderColor fills and strokes its
     * pill, placeholderColor backs failed images, and defaultColor backs placeholders and the
     * probe bitmap.
     */
    private String borderColor;
    /**
     * Holds bitmaps loaded by loadBitmapAndApply, keyed by the MD5 of their URL. The list and
     * double binds create it lazily, and release recycles and empties it.
     */
    private Map<String, Bitmap> bitmapCache;
    /**
     * Kept so that onResume can restart the same callback after a pause. It is assigned together
     * with countDownTimer when a countdown starts.
     */
    private CountDownCallback countDownCallback;
    private CountDownTimer countDownTimer;
    private String defaultColor;
    private String fontColor;
    /**
     * Set by the first card tap in bindDoubleAd. Nothing in this class resets it, so later taps on
     * either card are ignored.
     */
    private volatile boolean clicked;
    private String placeholderColor;
    public ViewListener viewListener;

    /**
     * Holds the whole seconds left as of the latest tick. The resume path turns this value back
     * into milliseconds.
     */
    private int seconds;
    private volatile long tickCount;
    /**
     * True only between an onPause that found a timer and the next onResume that restarts it.
     */
    private boolean paused;
    /**
     * Static, so a single value is shared by all instances of this class.
     */
    private static boolean autoPlayFlag = false;

    /**
     * Starts with no countdown, zero seconds, zero ticks and not paused. It installs the
     * ViewListener whose pause and resume act on those fields.
     */
    public DataEnergizeWrapper() {
        fontColor = StringDecoder.decode("", "");
        borderColor = StringDecoder.decode("", "");
        placeholderColor = StringDecoder.decode("", "");
        defaultColor = StringDecoder.decode("", "");
        tickCount = 0;
        countDownCallback = null;
        paused = false;
        seconds = 0;
        viewListener = new ViewListener() {

            @Override
            public final void onStop() {
            }

            @Override
            public final void onPause() {
                // Cancels only when a countdown exists. The paused flag lets onResume tell a real
                // pause apart from a resume with nothing to restart.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    paused = true;
                }
            }

            @Override
            public final void onResume() {
                // Restarts from the last whole second recorded by onTick. With seconds at 7, the
                // timer resumes for 7000 ms with the same callback, so the label updates and the
                // finish dispatch carry on as before.
                if (paused && countDownTimer != null) {
                    CountDownTimer countDownTimer = DataEnergizeWrapper.this.countDownTimer;
                    long millis = seconds * 1000;
                    countDownTimer.resume(millis, countDownCallback);
                    paused = false;
                }
            }
        };
    }

    /**
     * Stretches a list to full height and centres it vertically in a 720dp band, with 10dp at each
     * side. The top and bottom margin is (config height minus 720dp in pixels) / 2. If dpToPx
     * gives 1440 for 720dp, a 1920 px height yields 240 px, and a height below the band yields a
     * negative margin. Any failure, such as layout params that are not RelativeLayout params, is
     * swallowed.
     */
    private static void layoutListView(ListView listView, AdViewConfig adViewConfig) {
        if (listView != null && adViewConfig != null) {
            try {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                if (layoutParams == null) {
                    return;
                }
                layoutParams.height = -1;
                float verticalMargin = (adViewConfig.getHeight() - Prefs.dpToPx(ContextManager.getInstance().getContext(), 720.0f)) / 2.0f;
                int sideMargin = Prefs.dpToPx(ContextManager.getInstance().getContext(), 10.0f);
                int verticalMarginPx = (int) verticalMargin;
                layoutParams.setMargins(sideMargin, verticalMarginPx, sideMargin, verticalMarginPx);
                listView.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Binds the multi-campaign layout. Orientation 1 uses the list view and any other orientation
     * uses the grid view, both backed by one OrderCampAdapter over the campaigns. Item taps and
     * the close button route through the listener map, and the dialog then gets onBind with no
     * click views. Any exception raised inside is reported as GENERIC_ERROR when a dialog is
     * given.
     */
    public final void bindListAd(final AdViewConfig adViewConfig, View view, Map map, AdViewDialog adViewDialog) {
        try {
            if (bitmapCache == null) {
                bitmapCache = new HashMap();
            }
            final List bindData = adViewConfig.getCampaigns();
            if (view.getContext() == null) {
                adViewDialog.onError(ErrorCode.NO_CONTEXT);
                return;
            }
            // the map value is read, but auto play stays off
            if (map != null && map.containsKey(StringDecoder.decode("", ""))) {
                // The value stored under this key must be a Boolean. Any other type throws here
                // and ends in GENERIC_ERROR through the outer catch.
                autoPlayFlag = ((Boolean) map.get(StringDecoder.decode("", ""))).booleanValue();
            }
            autoPlayFlag = false;
            ListView listView = (ListView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            GridView gridView = (GridView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            ImageView closeButton = (ImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            OrderCampAdapter orderCampAdapter = new OrderCampAdapter(bindData);
            if (adViewConfig.getOrientation() == 1) {
                if (listView != null) {
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = -1;
                            // Same sizing as layoutListView, done inline before the adapter is
                            // attached.
                            float verticalMargin = (adViewConfig.getHeight() - Prefs.dpToPx(ContextManager.getInstance().getContext(), 720.0f)) / 2.0f;
                            int sideMargin = Prefs.dpToPx(ContextManager.getInstance().getContext(), 10.0f);
                            int verticalMarginPx = (int) verticalMargin;
                            layoutParams.setMargins(sideMargin, verticalMarginPx, sideMargin, verticalMarginPx);
                            listView.setLayoutParams(layoutParams);
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    listView.setAdapter(orderCampAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                            dispatchItemClick(map, bindData, position);
                        }
                    });
                }
            } else if (gridView != null) {
                // Divides the config width evenly among the campaigns. For example, width 1080
                // with 3 campaigns gives cell 360, edge space 40, spacing 20, a grid width of 1000
                // and a column width of 360 - 40 - 10 = 310, so three columns plus two gaps take
                // 970 px. An empty campaign list divides by zero, and the outer catch turns that
                // into GENERIC_ERROR.
                int totalWidth = (int) adViewConfig.getWidth();
                int cellWidth = totalWidth / bindData.size();
                int edgeSpace = cellWidth / 9;
                int spacing = edgeSpace / 2;
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                layoutParams2.width = totalWidth - (edgeSpace * 2);
                gridView.setLayoutParams(layoutParams2);
                gridView.setColumnWidth((cellWidth - edgeSpace) - (spacing / 2));
                gridView.setHorizontalSpacing(spacing);
                // 0 is GridView.NO_STRETCH, so the computed column width is used as is and the
                // spare width stays empty.
                gridView.setStretchMode(0);
                // One column per campaign, which keeps every campaign on a single row.
                gridView.setNumColumns(bindData.size());
                gridView.setAdapter(orderCampAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                        dispatchItemClick(map, bindData, position);
                    }
                });
            }
            // The close button only reaches an IndexedItemListener; see dispatchCloseEvent.
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        dispatchCloseEvent(map);
                    }
                });
            }
            // Taps are already wired to the list or grid, so no click views are passed to the
            // dialog.
            if (adViewDialog != null) {
                adViewDialog.onBind(view, null);
                return;
            }
            return;
        } catch (Exception e) {
            if (adViewDialog != null) {
                adViewDialog.onError(ErrorCode.GENERIC_ERROR);
                return;
            }
            return;
        }
    }

    /**
     * Forwards a tapped campaign to the map's ItemListener when one is stored, otherwise to an
     * IndexedItemListener together with its position, and then releases this wrapper. The
     * ItemListener check runs first and returns, so at most one listener is called. A null map, a
     * null list or a list of a single campaign does nothing, because the size must exceed 1.
     */
    private void dispatchItemClick(Map map, List<Campaign> list, int position) {
        if (map != null && list != null && list.size() > 1) {
            if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof ItemListener)) {
                ItemListener itemListener = (ItemListener) map.get(StringDecoder.decode("", ""));
                if (itemListener != null) {
                    itemListener.onItemClick(list.get(position));
                }
                release();
                return;
            }
            if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof IndexedItemListener)) {
                IndexedItemListener indexedItemListener = (IndexedItemListener) map.get(StringDecoder.decode("", ""));
                if (indexedItemListener != null) {
                    indexedItemListener.onItemClick(list.get(position), position);
                }
                release();
            }
        }
    }

    /**
     * Countdown end is reported only to an ItemListener. With only an IndexedItemListener in the
     * map, nothing is called and nothing is released. Exceptions from the listener or from release
     * are swallowed.
     */
    private void dispatchFinishEvent(Map map) {
        try {
            if (map != null) {
                if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof ItemListener)) {
                    ItemListener itemListener = (ItemListener) map.get(StringDecoder.decode("", ""));
                    if (itemListener != null) {
                        itemListener.onCountDownFinish();
                        release();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Close is reported only to an IndexedItemListener, after which release runs. With only an
     * ItemListener in the map, the tap does nothing.
     */
    private void dispatchCloseEvent(Map map) {
        try {
            if (map != null) {
                if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof IndexedItemListener)) {
                    IndexedItemListener indexedItemListener = (IndexedItemListener) map.get(StringDecoder.decode("", ""));
                    if (indexedItemListener != null) {
                        indexedItemListener.onClose();
                        release();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Binds the first campaign and tells the dialog which views should take clicks. A null dialog
     * ends silently, a null config gives GENERIC_ERROR, and an empty list or a null first campaign
     * gives NO_DATA. Unlike the list bind, this method does not catch exceptions.
     */
    public final void bindSingleAd(final AdViewConfig adViewConfig, View view, final Map map, AdViewDialog adViewDialog) {
        if (adViewDialog == null) {
            return;
        }
        if (adViewConfig == null) {
            adViewDialog.onError(ErrorCode.GENERIC_ERROR);
            return;
        }
        // the map value is read, but auto play stays off
        if (map != null && map.containsKey(StringDecoder.decode("", ""))) {
            autoPlayFlag = ((Boolean) map.get(StringDecoder.decode("", ""))).booleanValue();
        }
        autoPlayFlag = false;
        ImageView imageView = (ImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        TextView textView = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        TextView textView2 = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        ImageView imageView2 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        TextView textView3 = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        ArrayList<View> arrayList = new ArrayList<>();
        final List campaignList = adViewConfig.getCampaigns();
        if (campaignList != null && campaignList.size() > 0) {
            Campaign campaign = (Campaign) campaignList.get(0);
            if (campaign != null) {
                if (imageView != null) {
                    ((RoundImageView) imageView).setBorderRadius(10);
                    loadImage(campaign.getIconUrl(), imageView);
                }
                if (textView != null) {
                    textView.setText(campaign.getAppName());
                }
                if (textView3 != null) {
                    textView3.setText(campaign.getAppDesc());
                }
                if (linearLayout != null) {
                    // A rating of zero or below is shown as 5.
                    double rating = campaign.getRating();
                    if (rating <= 0.0d) {
                        rating = 5.0d;
                    }
                    ((AnyThinkLevelLayoutView) linearLayout).setRatingAndUser(rating, campaign.getNumberRating());
                }
                if (textView2 != null) {
                    textView2.setText(campaign.ctaText);
                }
                // Chooses the click views by template. 102, 202 and 302 give the call-to-action
                // text. 802 gives the icon and that text, and also loads the large image, which
                // loadImageInto blurs for 802. 904 gives the whole view only when the config is
                // clickable. Any other template passes an empty list.
                int templateType = adViewConfig.getTemplateType();
                if (templateType != 102 && templateType != 202 && templateType != 302) {
                    if (templateType != 802) {
                        if (templateType == 904 && adViewConfig.isClickable()) {
                            arrayList.add(view);
                        }
                    } else {
                        if (imageView != null) {
                            arrayList.add(imageView);
                        }
                        if (textView2 != null) {
                            arrayList.add(textView2);
                        }
                        loadImageInto(imageView2, campaign.getImageUrl(), templateType);
                    }
                } else if (textView2 != null) {
                    arrayList.add(textView2);
                }
                adViewDialog.onBind(view, arrayList);
                return;
            }
            adViewDialog.onError(ErrorCode.NO_DATA);
            return;
        }
        adViewDialog.onError(ErrorCode.NO_DATA);
    }

    /**
     * Shows and starts a countdown label when the URL's parameter is a nonzero number. An absent
     * or empty parameter means no countdown, and a non-numeric one makes parseLong throw out of
     * this method. The label gets 11sp text in fontColor on a rounded pill that is filled and
     * stroked with borderColor.
     */
    private void startCountDown(String url, Context context, View view, final int orientation, final Map map) {
        long countDownSeconds;
        // countdown length in seconds is read from the campaign URL
        String queryParam = UrlUtils.getQueryParam(url, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(queryParam)) {
            countDownSeconds = Long.parseLong(queryParam);
        } else {
            countDownSeconds = 0;
        }
        if (countDownSeconds != 0) {
            if (map != null && map.containsKey(StringDecoder.decode("", ""))) {
                autoPlayFlag = ((Boolean) map.get(StringDecoder.decode("", ""))).booleanValue();
            }
            autoPlayFlag = false;
            TextView textView = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            textView.setTextSize(11.0f);
            textView.setTextColor(Color.parseColor(fontColor));
            String backgroundColor = borderColor;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(backgroundColor));
            gradientDrawable.setCornerRadius(Prefs.dpToPx(textView.getContext(), 12.0f));
            gradientDrawable.setStroke(Prefs.dpToPx(textView.getContext(), 1.0f), Color.parseColor(backgroundColor));
            textView.setBackgroundDrawable(gradientDrawable);
            // In orientation 2 the label gets 10dp margins, except the right one, which comes from
            // Prefs.getIdentifierDimension.
            if (orientation == 2) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                if (layoutParams != null) {
                    int statusBarHeight = Prefs.getIdentifierDimension(context);
                    int margin = Prefs.dpToPx(context, 10.0f);
                    layoutParams.setMargins(margin, margin, statusBarHeight, margin);
                }
            }
            textView.setVisibility(0);
            textView.setOnClickListener(new ClickDelegate(this, map));
            // The callback is stored before the timer starts, so onResume can hand the same
            // callback back to the timer.
            this.countDownCallback = new CountDownListener(this, textView, map);
            (this.countDownTimer = new CountDownTimer().setDuration(countDownSeconds * 1000L).init().setCallback(this.countDownCallback)).start();
        }
    }

    /**
     * Starts an async image load and, without waiting for it, gives the container a gradient
     * background sized from the config. When the image arrives it is shown, cached under the MD5
     * of its URL, and the blurred background is attempted. A failed load leaves the view
     * unchanged.
     */
    private void loadBitmapAndApply(final String url, final ImageView imageView, final AdViewConfig adViewConfig, final View view) {
        ImageLoader.getInstance(imageView.getContext()).load(url, new ImageCallback() {
            @Override
            public final void onBitmapLoaded(Bitmap bitmap, String loadedUrl) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    ImageView targetView = imageView;
                    if (targetView != null) {
                        targetView.setImageBitmap(bitmap);
                        // The cache only holds images that loaded, and renderBlurBackground needs
                        // more than one entry. In the double ad, the background is therefore
                        // rendered once the second distinct image lands. Two campaigns with the
                        // same image URL share one key and never reach two entries.
                        if (getBitmapCache(DataEnergizeWrapper.this) != null) {
                            getBitmapCache(DataEnergizeWrapper.this).put(HashUtil.md5(url), bitmap);
                            renderBlurBackground(DataEnergizeWrapper.this, adViewConfig, view);
                        }
                    }
                }
            }

            @Override
            public final void onLoadFailed(String message, String failedUrl) {
            }
        });
        try {
            // The gradient is applied whenever a 1x1 bitmap could be created. The bitmap itself is
            // not kept.
            Bitmap transparentBitmap = createTransparentBitmap();
            if (transparentBitmap != null && !transparentBitmap.isRecycled()) {
                applyBackground(adViewConfig, view);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * For orientation 2 the gradient takes the longer side as its width, so a 1080 x 1920 config
     * gives a 1920 x 1080 gradient. Other orientations use width and height as given. A view that
     * already has a background keeps it.
     */
    private static void applyBackground(AdViewConfig adViewConfig, View view) {
        GradientBuilder.Builder builder = GradientBuilder.builder();
        builder.orientation(adViewConfig.getOrientation()).init();
        if (adViewConfig.getOrientation() == 2) {
            if (adViewConfig.getWidth() > adViewConfig.getHeight()) {
                builder.width(adViewConfig.getWidth()).height(adViewConfig.getHeight());
            } else {
                builder.width(adViewConfig.getHeight()).height(adViewConfig.getWidth());
            }
        } else {
            builder.width(adViewConfig.getWidth()).height(adViewConfig.getHeight());
        }
        if (view.getBackground() == null) {
            view.setBackgroundDrawable(builder.build());
        }
    }

    /**
     * These static accessors let CountDownListener, which only holds a reference to this wrapper,
     * read and write its private countdown state. Each setter returns the value it wrote.
     */
    public static int setSeconds(DataEnergizeWrapper dataEnergizeWrapper, int seconds) {
        dataEnergizeWrapper.seconds = seconds;
        return seconds;
    }

    public static CountDownTimer getTimer(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.countDownTimer;
    }

    /**
     * Null or empty strings map to -1 instead of a hash.
     */
    private static int safeHashCode(String str) {
        if (!TextUtils.isEmpty(str)) {
            return str.hashCode();
        }
        return -1;
    }

    public static int getSeconds(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.seconds;
    }

    public static long setTickCount(DataEnergizeWrapper dataEnergizeWrapper, long tickCount) {
        dataEnergizeWrapper.tickCount = tickCount;
        return tickCount;
    }

    public static boolean isPaused(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.paused;
    }

    public static boolean setPaused(DataEnergizeWrapper dataEnergizeWrapper, boolean paused) {
        dataEnergizeWrapper.paused = paused;
        return paused;
    }

    /**
     * Static form of the private item dispatch, with the same checks and release. It lets code
     * holding only a wrapper reference dispatch on its behalf.
     */
    public static void dispatchItemClick(DataEnergizeWrapper dataEnergizeWrapper, Map map, List list, int position) {
        if (map != null && list != null && list.size() > 1) {
            if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof ItemListener)) {
                ItemListener itemListener = (ItemListener) map.get(StringDecoder.decode("", ""));
                if (itemListener != null) {
                    itemListener.onItemClick((Campaign) list.get(position));
                }
                dataEnergizeWrapper.release();
                return;
            }
            if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof IndexedItemListener)) {
                IndexedItemListener indexedItemListener = (IndexedItemListener) map.get(StringDecoder.decode("", ""));
                if (indexedItemListener != null) {
                    indexedItemListener.onItemClick((Campaign) list.get(position), position);
                }
                dataEnergizeWrapper.release();
            }
        }
    }

    /**
     * Static finish dispatch. CountDownListener calls it from onFinish with the map it was built
     * with.
     */
    public static void dispatchFinishEvent(DataEnergizeWrapper dataEnergizeWrapper, Map map) {
        try {
            if (map != null) {
                if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof ItemListener)) {
                    ItemListener itemListener = (ItemListener) map.get(StringDecoder.decode("", ""));
                    if (itemListener != null) {
                        itemListener.onCountDownFinish();
                        dataEnergizeWrapper.release();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void dispatchCloseEvent(DataEnergizeWrapper dataEnergizeWrapper, Map map) {
        try {
            if (map != null) {
                if (map.containsKey(StringDecoder.decode("", "")) && (map.get(StringDecoder.decode("", "")) instanceof IndexedItemListener)) {
                    IndexedItemListener indexedItemListener = (IndexedItemListener) map.get(StringDecoder.decode("", ""));
                    if (indexedItemListener != null) {
                        indexedItemListener.onClose();
                        dataEnergizeWrapper.release();
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Static form of renderBlurBackground, used by the image callback. It renders only when the
     * cache holds more than one bitmap and the view is non-null, and it passes the whole cache to
     * DynViewCache.
     */
    public static void renderBlurBackground(DataEnergizeWrapper dataEnergizeWrapper, AdViewConfig adViewConfig, View view) {
        Map<String, Bitmap> map = dataEnergizeWrapper.bitmapCache;
        if (map != null && map.size() > 1) {
            new DynViewHelper();
            Map<String, Bitmap> cache = dataEnergizeWrapper.bitmapCache;
            if (view != null) {
                DynViewCache.getInstance().renderBackground(cache, adViewConfig, view);
            }
        }
    }

    /**
     * Looks names up with the application context from ContextManager and a fixed resource type,
     * rather than the bound view's context.
     */
    private static int getResourceId(String str) {
        return ResourceUtil.getResourceId(ContextManager.getInstance().getContext(), str, StringDecoder.decode("", ""));
    }

    /**
     * Returns a 1x1 ARGB_4444 bitmap filled with defaultColor. If creation fails it returns null.
     * If only the colour parse fails, it returns the unfilled bitmap, which callers cannot tell
     * apart from success.
     */
    private Bitmap createTransparentBitmap() {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
            bitmap.eraseColor(Color.parseColor(defaultColor));
            return bitmap;
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * Instance form of the static renderBlurBackground, with the same more-than-one-entry rule.
     */
    private void renderBlurBackground(AdViewConfig adViewConfig, View view) {
        Map<String, Bitmap> map = this.bitmapCache;
        if (map != null && map.size() > 1) {
            new DynViewHelper();
            Map<String, Bitmap> cache = this.bitmapCache;
            if (view != null) {
                DynViewCache.getInstance().renderBackground(cache, adViewConfig, view);
            }
        }
    }

    /**
     * Tears down what this wrapper shares or owns: the DynViewCache, the timer, the
     * ResourceHolder's current entry, the ViewListener field and every cached bitmap. A host still
     * holding the old ViewListener finds no timer, so its pause and resume do nothing.
     */
    private void release() {
        DynViewCache.getInstance().clear();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        ResourceHolder.getInstance().current = null;
        if (this.viewListener != null) {
            this.viewListener = null;
        }
        Map<String, Bitmap> map = this.bitmapCache;
        if (map != null) {
            if (map.entrySet() != null) {
                try {
                    // Recycles each bitmap that is not yet recycled and removes its entry. An
                    // exception midway leaves the remaining entries to the clear below, without
                    // recycling them.
                    Iterator<Map.Entry<String, Bitmap>> it = this.bitmapCache.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, Bitmap> next = it.next();
                        if (next != null && next.getValue() != null && !next.getValue().isRecycled()) {
                            next.getValue().recycle();
                        }
                        it.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.bitmapCache.clear();
        }
    }

    /**
     * Plain icon load. Template -1 matches neither blur template, so the bitmap is set as is.
     */
    private void loadImage(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        loadImageInto(imageView, url, -1);
    }

    /**
     * Loads the url into the view, skipping empty URLs and null views. A missing, recycled or
     * failed bitmap shows a centred placeholder drawable on placeholderColor. Templates 501 and
     * 802 get a blurred copy, and all others get the bitmap directly.
     */
    private void loadImageInto(final ImageView imageView, String url, final int templateType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (imageView == null) {
            return;
        }
        ImageLoader.getInstance(imageView.getContext()).load(url, new ImageCallback() {
            @Override
            public final void onBitmapLoaded(final Bitmap bitmap, String loadedUrl) {
                if (bitmap == null || bitmap.isRecycled()) {
                    int placeholderResId = ResourceUtil.getResourceId(imageView.getContext(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    imageView.setBackgroundColor(Color.parseColor(getPlaceholderColor(DataEnergizeWrapper.this)));
                    imageView.setImageResource(placeholderResId);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    return;
                }
                int type = templateType;
                if (type != 501 && type != 802) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    // these templates show a blurred copy, computed off the main thread
                    Runnable runnable = new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                final Bitmap blurred = BlurHelper.blur(bitmap);
                                // post returns to the view's UI thread, because the blur ran on
                                // the single-thread pool.
                                imageView.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        imageView.setImageBitmap(blurred);
                                    }
                                });
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    };
                    ThreadPools.getSinglePool().execute(runnable);
                }
            }

            @Override
            public final void onLoadFailed(String message, String failedUrl) {
                // Matches the null-bitmap case but is wrapped in a catch, since a bad placeholder
                // colour or resource would throw here.
                try {
                    int placeholderResId = ResourceUtil.getResourceId(imageView.getContext(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    imageView.setBackgroundColor(Color.parseColor(getPlaceholderColor(DataEnergizeWrapper.this)));
                    imageView.setImageResource(placeholderResId);
                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    public static CountDownCallback getCountDownCallback(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.countDownCallback;
    }

    public static boolean isClicked(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.clicked;
    }

    /**
     * Sets the guard and returns true, the value written.
     */
    public static boolean markClicked(DataEnergizeWrapper dataEnergizeWrapper) {
        dataEnergizeWrapper.clicked = true;
        return true;
    }

    public static long getTickCount(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.tickCount;
    }

    public static String getPlaceholderColor(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.placeholderColor;
    }

    public static Map getBitmapCache(DataEnergizeWrapper dataEnergizeWrapper) {
        return dataEnergizeWrapper.bitmapCache;
    }

    /**
     * Binds the two-card layout from the first two campaigns and reports onBind with no click
     * views. Fewer than two campaigns, or a null first or second one, gives NO_DATA; a null view
     * gives NO_VIEW and a null context gives NO_CONTEXT. Both card images go through
     * loadBitmapAndApply, so the shared blurred background appears only after both load. This
     * method does not catch exceptions.
     */
    public final void bindDoubleAd(final AdViewConfig adViewConfig, View view, final Map map, AdViewDialog adViewDialog) {
        if (bitmapCache == null) {
            bitmapCache = new HashMap();
        }
        final List<Campaign> campaigns = adViewConfig.getCampaigns();
        if (view == null) {
            adViewDialog.onError(ErrorCode.NO_VIEW);
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            adViewDialog.onError(ErrorCode.NO_CONTEXT);
            return;
        }
        Campaign firstCampaign;
        Campaign secondCampaign;
        if (campaigns != null && campaigns.size() > 1) {
            firstCampaign = campaigns.get(0);
            secondCampaign = campaigns.get(1);
        } else {
            firstCampaign = null;
            secondCampaign = null;
        }
        if (firstCampaign == null && adViewDialog != null) {
            adViewDialog.onError(ErrorCode.NO_DATA);
            return;
        }
        if (secondCampaign == null && adViewDialog != null) {
            adViewDialog.onError(ErrorCode.NO_DATA);
            return;
        }
        autoPlayFlag = false;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        AnyThinkImageView anyThinkImageView = (AnyThinkImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        final ATRotationView rotationView = (ATRotationView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        view.findViewById(getResourceId(StringDecoder.decode("", "")));
        TextView textView = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        final ATRotationView rotationView2 = (ATRotationView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        AnyThinkImageView anyThinkImageView2 = (AnyThinkImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        RoundImageView roundImageView = (RoundImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        TextView textView2 = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        view.findViewById(getResourceId(StringDecoder.decode("", "")));
        if (relativeLayout != null) {
            // The clicked flag makes the two cards exclusive: the first tap on either card
            // dispatches, and later taps do nothing. dispatchItemClick then releases the wrapper.
            // Index 0 is the first card and index 1 the second.
            relativeLayout.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick(View clickedView) {
                    if (!isClicked(DataEnergizeWrapper.this)) {
                        markClicked(DataEnergizeWrapper.this);
                        dispatchItemClick(map, campaigns, 0);
                    }
                }
            });
        }
        if (anyThinkImageView != null) {
            // -16777216 is 0xFF000000, which is opaque black as an ARGB int.
            anyThinkImageView.setCustomBorder(20, 20, 0, 0, 10, -16777216);
            loadBitmapAndApply(firstCampaign.getImageUrl(), anyThinkImageView, adViewConfig, view);
            if (rotationView != null) {
                // With rotation enabled and an icon URL present, a 200dp-tall, centre-cropped icon
                // is added inside the rotation view, with 0.45 by 0.9 ratios and autoscroll.
                // Otherwise the view gets full 1.0 ratios and no autoscroll.
                if (firstCampaign.isRotationEnabled()) {
                    if (!TextUtils.isEmpty(firstCampaign.getIconUrl())) {
                        ImageView imageView = new ImageView(adViewConfig.getContext());
                        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, Prefs.dpToPx(adViewConfig.getContext(), 200.0f)));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rotationView.addView(imageView);
                        loadImage(firstCampaign.getIconUrl(), imageView);
                        rotationView.setWidthRatio(0.45f);
                        rotationView.setHeightRatio(0.9f);
                        rotationView.setAutoscroll(true);
                    } else {
                        rotationView.setWidthRatio(1.0f);
                        rotationView.setHeightRatio(1.0f);
                        rotationView.setAutoscroll(false);
                    }
                } else {
                    rotationView.setWidthRatio(1.0f);
                    rotationView.setHeightRatio(1.0f);
                    rotationView.setAutoscroll(false);
                }
            }
        }
        RoundImageView roundImageView2 = (RoundImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
        if (roundImageView2 != null) {
            roundImageView2.setType(0);
            loadImage(firstCampaign.getIconUrl(), roundImageView2);
        }
        if (textView != null) {
            // An empty first name hides the title (8 is View.GONE). The second card's title, by
            // contrast, is set even when empty.
            if (!TextUtils.isEmpty(firstCampaign.getAppName())) {
                textView.setText(firstCampaign.getAppName());
            } else {
                textView.setVisibility(8);
            }
        }
        if (relativeLayout2 != null) {
            relativeLayout2.setOnClickListener(new SafeClickListener() {
                @Override
                public final void onSafeClick(View clickedView) {
                    if (!isClicked(DataEnergizeWrapper.this)) {
                        markClicked(DataEnergizeWrapper.this);
                        dispatchItemClick(map, campaigns, 1);
                    }
                }
            });
        }
        if (anyThinkImageView2 != null) {
            anyThinkImageView2.setCustomBorder(20, 20, 0, 0, 10, -16777216);
            loadBitmapAndApply(secondCampaign.getImageUrl(), anyThinkImageView2, adViewConfig, view);
            if (rotationView2 != null) {
                if (secondCampaign.isRotationEnabled()) {
                    if (!TextUtils.isEmpty(secondCampaign.getIconUrl())) {
                        ImageView imageView2 = new ImageView(adViewConfig.getContext());
                        imageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, Prefs.dpToPx(adViewConfig.getContext(), 200.0f)));
                        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        rotationView2.addView(imageView2);
                        loadImage(secondCampaign.getIconUrl(), imageView2);
                        rotationView2.setWidthRatio(0.45f);
                        rotationView2.setHeightRatio(0.9f);
                        rotationView2.setAutoscroll(true);
                    } else {
                        rotationView2.setWidthRatio(1.0f);
                        rotationView2.setHeightRatio(1.0f);
                        rotationView2.setAutoscroll(false);
                    }
                } else {
                    rotationView2.setWidthRatio(1.0f);
                    rotationView2.setHeightRatio(1.0f);
                    rotationView2.setAutoscroll(false);
                }
            }
        }
        if (roundImageView != null) {
            roundImageView.setType(0);
            loadImage(secondCampaign.getIconUrl(), roundImageView);
        }
        if (textView2 != null) {
            textView2.setText(secondCampaign.getAppName());
        }
        // The countdown length comes only from the first campaign's template URL. Zero, empty or
        // absent means no label and no timer, while a non-numeric value throws out of this method.
        String campaignUrl = firstCampaign.getTemplateUrl();
        int orientation = adViewConfig.getOrientation();
        // countdown length in seconds is read from the campaign URL
        String queryParam = UrlUtils.getQueryParam(campaignUrl, StringDecoder.decode("", ""));
        long countDownSeconds = 0;
        if (!TextUtils.isEmpty(queryParam)) {
            countDownSeconds = Long.parseLong(queryParam);
        }
        if (countDownSeconds != 0) {
            if (map != null && map.containsKey(StringDecoder.decode("", ""))) {
                autoPlayFlag = ((Boolean) map.get(StringDecoder.decode("", ""))).booleanValue();
            }
            autoPlayFlag = false;
            // Same label styling as startCountDown; 0 below is View.VISIBLE.
            TextView textView3 = (TextView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            textView3.setTextSize(11.0f);
            textView3.setTextColor(Color.parseColor(fontColor));
            String backgroundColor = borderColor;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(backgroundColor));
            gradientDrawable.setCornerRadius(Prefs.dpToPx(textView3.getContext(), 12.0f));
            gradientDrawable.setStroke(Prefs.dpToPx(textView3.getContext(), 1.0f), Color.parseColor(backgroundColor));
            textView3.setBackgroundDrawable(gradientDrawable);
            if (orientation == 2) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView3.getLayoutParams();
                if (layoutParams != null) {
                    int statusBarHeight = Prefs.getIdentifierDimension(context);
                    int margin = Prefs.dpToPx(context, 10.0f);
                    layoutParams.setMargins(margin, margin, statusBarHeight, margin);
                }
            }
            textView3.setVisibility(0);
            textView3.setOnClickListener(new ClickDelegate(this, map));
            // Assigned before the timer starts, so pause and resume reuse this callback.
            this.countDownCallback = new CountDownListener(this, textView3, map);
            (this.countDownTimer = new CountDownTimer().setDuration(countDownSeconds * 1000L).init().setCallback(this.countDownCallback)).start();
        }
        // Sent after any countdown has started, so the label may already be ticking when the host
        // receives onBind.
        if (adViewDialog != null) {
            adViewDialog.onBind(view, null);
        }
    }

    /**
     * Paints the two image slots with defaultColor, skipping slots that are not found. It binds
     * with an empty click list, so no views take clicks. A colour parse failure or any other
     * exception gives GENERIC_ERROR.
     */
    public final void showPlaceholder(AdViewConfig adViewConfig, View view, AdViewDialog adViewDialog) {
        if (adViewDialog == null) {
            return;
        }
        if (adViewConfig == null) {
            adViewDialog.onError(ErrorCode.GENERIC_ERROR);
            return;
        }
        try {
            ImageView imageView = (ImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            if (imageView != null) {
                imageView.setBackgroundColor(Color.parseColor(defaultColor));
            }
            ImageView imageView2 = (ImageView) view.findViewById(getResourceId(StringDecoder.decode("", "")));
            if (imageView2 != null) {
                imageView2.setBackgroundColor(Color.parseColor(defaultColor));
            }
            adViewDialog.onBind(view, new ArrayList());
        } catch (Exception e) {
            e.getMessage();
            adViewDialog.onError(ErrorCode.GENERIC_ERROR);
        }
    }
}
