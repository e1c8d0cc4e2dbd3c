/*
 * Builds, fills and wires one of six end-card view trees inside an ad video activity. The tree
 * depends on the orientation flag (rewardType 2) and on the ad's template type (33, 3 or anything
 * else). showInFrame drives the path: selectLayout picks a setup method, which calls a build
 * method that assigns the shared view fields and then binds click handling to them. bindData then
 * fills those same fields from the ad model, and the root view is added to the given frame.
 * Builders leave the fields they do not create untouched, so every consumer checks for null. Other
 * overrides hide or disable player controls and answer whether an end card may or must be shown.
 */
package com.bytedance.sdk.openadsdk.component.reward.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import strings.StringDecoder;
import app.util.LayoutHelper;

import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.view.RatioImageView;
import com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout;
import com.bytedance.sdk.openadsdk.core.click.AdInfoCallback;
import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.customview.PAGLinearLayout;
import com.bytedance.sdk.openadsdk.core.customview.PAGRelativeLayout;
import com.bytedance.sdk.openadsdk.core.customview.PAGTextView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.ImageMaterial;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;
import com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.image.ImageViewTarget;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.com.bytedance.overseas.sdk.click.AdDeepLinkHandler;
import com.com.bytedance.overseas.sdk.click.JumpHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Reads adModel, rewardContext, controlBar, videoControls and clickHandler without declaring them,
 * so they come from RewardWidget. Every showInFrame call builds a fresh view tree and overwrites
 * the view fields below.
 */
public class RewardEndCardLayout extends RewardWidget {

    /**
     * Tag passed to the click handler, the website launcher and the deep link handler, and given
     * to AdUtils.getAdSlotType to derive the slot type for new click handlers.
     */
    private String logTag = StringDecoder.decode("", "");
    /**
     * Field initializers run after super(rewardContext) returns, so the superclass constructor
     * must already have set adModel or construction throws a NullPointerException. The value is
     * fixed for this instance and selects both the layout and the image ratio.
     */
    private final int templateType = adModel.getTemplateType();

    /**
     * True when rewardType is 2. selectLayout reads rewardType again before choosing, so the
     * layout follows the value current at show time, not at construction.
     */
    private boolean isLandscape = rewardContext.rewardType == 2;

    /**
     * Root of whichever tree the chosen builder returned. showInFrame adds it to the parent, and
     * bindClicks returns early while it is still null.
     */
    private View endCardView;

    /**
     * Only buildLandscapeCard and buildPortraitCard create this bar. The width check posted in
     * setupLandscapeTemplate measures it, so that check depends on buildPortraitCard having run
     * first.
     */
    private PAGRelativeLayout bottomBar;
    /**
     * Every builder creates a logo, and each setup path attaches its click listener without a null
     * check, which holds because no builder skips it.
     */
    private PAGLogoView logoView;

    /**
     * Created by every builder. bindData sets its ratio from the template type and loads the first
     * ad image into it.
     */
    private RatioImageView imageView;

    /**
     * Created by every builder with a transparent background. bindData loads the ad icon into it
     * only when the icon and its URL are present.
     */
    private TTRoundRectImageView avatarView;
    private PAGTextView titleView;
    private PAGTextView descView;

    /**
     * Created only by buildSimpleCard, buildTemplateCard and variant 2 of buildTemplateVariant.
     * Otherwise it keeps its earlier value, which is null on a first show, and bindAppName and
     * bindClickListener then skip it.
     */
    private PAGTextView appNameView;
    /**
     * Created by buildSimpleCard, buildTemplateCard and buildTemplateVariant but not by the two
     * bottom-bar builders. bindRating returns early when it is null.
     */
    private TTRatingBar2 ratingBar;
    /**
     * Created by every builder. Its layout params are also adjusted by the posted runnable in
     * setupLandscapeTemplate, and a static accessor exposes it.
     */
    private PAGTextView downloadButton;

    /**
     * Hands the context straight to the superclass. No views exist until showInFrame calls
     * selectLayout.
     */
    public RewardEndCardLayout(RewardContext rewardContext) {
        super(rewardContext);
    }


    /**
     * Maps the two inputs to a setup method. Landscape: 33 goes to setupTemplateRatio, 3 to
     * setupLandscapeTemplate, any other value to setupTemplateTwo. Portrait: 33 goes to
     * setupPortraitSimple, 3 to setupSimpleEndCard, any other value to setupPortraitTemplate.
     * Example: rewardType 1 with template 7 is not landscape and not 33 or 3, so
     * setupPortraitTemplate runs.
     */
    private void selectLayout() {
        // Refreshed here so the branch below uses the reward type at show time rather than the
        // value captured by the field initializer.
        isLandscape = rewardContext.rewardType == 2;

        // This local tag shadows the field for the log call only. The message combines a decoded
        // prefix, the landscape flag appended by the helper, and the template type.
        final String logTag = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithSuffix(builder, isLandscape, "", "");
        Logger2.log(logTag, builder.append(templateType).toString());
        // Any template type other than 33 or 3 reaches the default branch, including zero and
        // negative values.
        if (isLandscape) {
            switch (templateType) {
                case 33:
                    setupTemplateRatio();
                    break;
                case 3:
                    setupLandscapeTemplate();
                    break;
                default:
                    setupTemplateTwo();
            }
        } else {
            switch (templateType) {
                case 33:
                    setupPortraitSimple();
                    break;
                case 3:
                    setupSimpleEndCard();
                    break;
                default:
                    setupPortraitTemplate();
            }
        }
    }

    /**
     * 模版3 竖版
     */
    private void setupSimpleEndCard() {
        // Builds the single-column layout, then relies on bindClicks for all click wiring, since
        // that method null-checks endCardView and each view.
        endCardView = buildSimpleCard(rewardContext.activity);
        bindClicks();
    }

    /**
     * 模版3 横版
     */

    private void setupLandscapeTemplate() {
        // Binds each view here instead of calling bindClicks. buildPortraitCard creates no
        // appNameView or rating bar, so on a first show the appNameView call returns at the null
        // check in bindClickListener and no rating bar is bound.
        TTBaseVideoActivity activity = rewardContext.activity;

        endCardView = buildPortraitCard(activity);
        bindClickListener(imageView);
        bindClickListener(avatarView);
        bindClickListener(titleView);
        bindClickListener(descView);
        bindClickListener(appNameView);
        bindClickListener(downloadButton);

        // The launch is wrapped in a catch of Throwable, so a failure to open the website activity
        // only logs the message instead of ending the click with an exception.
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.launch(activity, adModel, logTag);
                } catch (Throwable e) {
                    Logger2.e(StringDecoder.decode("", ""), e.getMessage());
                }
            }
        });
        // Posted to the view's message queue, so it normally runs after the first layout pass,
        // when bottomBar.getWidth() returns a measured width rather than zero.
        downloadButton.post(new Runnable() {
            @Override
            public void run() {
                // The cap applies only when half the bar is at least 90dp and the button has a
                // positive explicit width. WRAP_CONTENT and MATCH_PARENT are negative constants,
                // so those widths are left alone. Example: a 900px bar gives 450; at density 3,
                // 90dp is 270px, so the check passes, and an explicit width of 500 becomes
                // min(450, 500) = 450.
                int parentHalfWidth = bottomBar.getWidth() / 2;
                if (parentHalfWidth >= ScreenUtils.dpToPx(AppContext.getContext(), 90.0f)) {
                    ViewGroup.LayoutParams layoutParams = downloadButton.getLayoutParams();
                    if (layoutParams.width > 0) {
                        layoutParams.width = Math.min(parentHalfWidth, layoutParams.width);
                        downloadButton.setLayoutParams(layoutParams);
                    }

                }
            }
        });

    }

    /**
     * 模版33 竖版
     */
    private void setupPortraitSimple() {
        // Builds the top-row portrait layout for template 33, then delegates all click wiring to
        // bindClicks.
        endCardView = buildTemplateCard(rewardContext.activity);
        bindClicks();
    }


    /**
     * 模版33 横版
     */
    private void setupTemplateRatio() {
        // Variant 0 of the shared landscape builder. It creates no appNameView, so bindClicks
        // skips that view unless an earlier build set it.
        endCardView = buildTemplateVariant(rewardContext.activity, 0);
        bindClicks();
    }

    /**
     * 默认模版 竖版
     */

    private void setupPortraitTemplate() {
        // Uses the full-screen-image layout with a bottom bar. That layout has no app name view or
        // rating bar, so only the five views it creates are bound, plus the logo.
        TTBaseVideoActivity activity = rewardContext.activity;
        endCardView = buildLandscapeCard(activity);
        bindClickListener(imageView);
        bindClickListener(avatarView);
        bindClickListener(titleView);
        bindClickListener(descView);
        bindClickListener(downloadButton);

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.launch(activity, adModel, logTag);
                } catch (Throwable e) {
                    Logger2.e(StringDecoder.decode("", ""), e.getMessage());
                }
            }
        });
    }

    /**
     * 默认模版 横版
     */
    private void setupTemplateTwo() {
        // Variant 2 of the shared landscape builder, which also creates the app name view, so
        // bindClicks binds all seven content views.
        endCardView = buildTemplateVariant(rewardContext.activity, 2);
        bindClicks();
    }

    /**
     * Shared binding used by four of the six setup paths. It binds all seven content views and
     * leaves it to bindClickListener to skip any view the chosen builder did not create. The logo
     * then gets the website launch listener.
     */
    private void bindClicks() {
        // Returns before touching logoView so the logo listener is never set while no tree has
        // been built.
        if (endCardView == null) {
            return;
        }

        TTBaseVideoActivity activity = rewardContext.activity;

        bindClickListener(imageView);
        bindClickListener(avatarView);
        bindClickListener(titleView);
        bindClickListener(descView);
        bindClickListener(appNameView);
        bindClickListener(ratingBar);
        bindClickListener(downloadButton);

        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TTWebsiteActivity.launch(activity, adModel, logTag);
                } catch (Throwable e) {
                    Logger2.e(StringDecoder.decode("", ""), e.getMessage());
                }
            }
        });
    }


    /**
     * Delegates to ScreenUtils, which takes the rating from the ad model. Layouts without a rating
     * bar make this a no-op.
     */
    private void bindRating() {
        if (ratingBar == null) {
            return;
        }
        ScreenUtils.bindRating(null, ratingBar, adModel);
    }

    /**
     * Needs both the view and the model. The activity is passed as the context for the helper,
     * along with a decoded string argument.
     */
    private void bindAppName() {
        if (appNameView == null || adModel == null) return;
        ScreenUtils.bindAppName(appNameView, adModel, rewardContext.activity, StringDecoder.decode("", ""));
    }


    /**
     * True only for end card type 2. A null model gives false, so canShowEndCard and
     * shouldShowEndCard do not throw before the model is set.
     */
    private boolean isEndCardType() {
        if (adModel == null)
            return false;

        return adModel.getEndCardType() == 2;
    }

    /**
     * Interactive ads always give false. Otherwise the result is true only when the completion
     * percent equals exactly 100f; 99.9f gives false because the comparison is exact.
     */
    public static boolean isFullScreenComplete(AdModel adModel) {
        if (AdModel.isInteractive(adModel)) {
            return false;
        }
        return adModel.getCompletionPercent() == 100f;
    }


    /**
     * Static accessors let code outside this class read private state. They return the fields as
     * they are at call time, so the result reflects the most recent build.
     */
    public static String getLogTag(RewardEndCardLayout layout) {
        return layout.logTag;
    }

    /**
     * Null unless buildLandscapeCard or buildPortraitCard has run on this instance, because the
     * other builders never assign the bar.
     */
    public static PAGRelativeLayout getBottomBar(RewardEndCardLayout layout) {
        return layout.bottomBar;
    }

    /**
     * Returns the button from the latest build, or null before showInFrame has run.
     */
    public static PAGTextView getDownloadButton(RewardEndCardLayout layout) {
        return layout.downloadButton;
    }

    /**
     * Must run after a builder has assigned the view fields; showInFrame keeps that order. A null
     * model returns early, leaving text views with only their builder-set text and the image
     * empty.
     */
    private void bindData(AdModel adModel) {
        if (adModel == null) {
            return;
        }

        // The ratio follows the template type: 33 gives 1, 3 gives 1.91, any other value gives
        // 0.56. Example: template 5 falls to the default branch and gets 0.56.
        if (imageView != null) {
            switch (templateType) {
                case 33:
                    imageView.setRatio(1f);
                    break;
                case 3:
                    imageView.setRatio(1.91f);
                    break;
                default:
                    imageView.setRatio(0.56f);
                    break;
            }

            loadImage(imageView);
        }

        // Loads the icon only when the model has an icon with a non-empty URL. The icon's own
        // width and height are passed to the loader along with the model.
        if (avatarView != null && adModel.getIcon() != null && !TextUtils.isEmpty(adModel.getIcon().getUrl())) {
            ImageLoaderManager.getInstance().loadImage(adModel.getIcon().getUrl(), adModel.getIcon().getWidth(), adModel.getIcon().getHeight(), avatarView, adModel);
        }
        // Title and description go through fallback chains, so an ad missing some fields still
        // shows text.
        if (titleView != null) {
            titleView.setText(getTitleText(adModel));
        }

        if (descView != null) {
            descView.setText(getDescText(adModel));
        }

        // Both helpers check their own view for null, so layouts that lack a rating bar or app
        // name view pass through safely.
        bindRating();
        bindAppName();
    }

    /**
     * Interaction type 4 gets a deep link handler built on the application context and the log
     * tag. Every other type returns null, which bindClickListener passes unchanged to
     * setDownloadListener.
     */
    private JumpHandler createOverseasHandler(AdModel adModel) {
        if (adModel.getInteractionType() == 4) {
            return new AdDeepLinkHandler(AppContext.getContext(), adModel, logTag);
        }
        return null;
    }

    /**
     * Hides the top area and the skip control, and disables skip and close while the end card is
     * showing. The end card type is read straight from adModel, so the model must be non-null when
     * this runs.
     */
    @Override
    public void refreshControls() {
        controlBar.setTopVisibility(View.GONE);
        controlBar.setSkipVisibility(View.GONE);

        videoControls.setSkipEnabled(false);
        videoControls.setCloseEnabled(false);

        // For end card type 2, sound is disabled and its control hidden. Otherwise the sound state
        // follows the model, the control stays visible, and the controls are refreshed to apply
        // the change.
        boolean isEndCardType = adModel.getEndCardType() == 2;
        if (isEndCardType) {
            videoControls.setSoundEnabled(false);
            controlBar.setSoundVisibility(View.GONE);
        } else {
            videoControls.setSoundEnabled(adModel.isSoundEnabled());
            controlBar.setSoundVisibility(View.VISIBLE);
            videoControls.refresh();
        }
    }


    /**
     * Falls back in order: app name from the app info, then the title, then the description, else
     * an empty string. Example: no app info, an empty title and description "Play now" gives "Play
     * now".
     */
    public String getTitleText(AdModel adModel) {
        String titleText = "";

        if (adModel == null) {
            return titleText;
        }
        // The app info must be non-null and carry a non-empty name. Otherwise the next source is
        // tried.
        if (adModel.getAppInfo() != null && !TextUtils.isEmpty(adModel.getAppInfo().getAppName())) {
            titleText = adModel.getAppInfo().getAppName();
        } else if (!TextUtils.isEmpty(adModel.getTitle())) {
            titleText = adModel.getTitle();
        } else if (!TextUtils.isEmpty(adModel.getDescription())) {
            titleText = adModel.getDescription();
        }
        return titleText;
    }

    /**
     * Uses the description, then the source, else an empty string. When getTitleText also fell
     * back to the description, the title and description views show the same text.
     */
    public String getDescText(AdModel adModel) {
        String descText = "";

        if (adModel == null) {
            return descText;
        }

        if (!TextUtils.isEmpty(adModel.getDescription())) {
            descText = adModel.getDescription();
        } else if (!TextUtils.isEmpty(adModel.getSource())) {
            descText = adModel.getSource();
        }

        return descText;
    }

    /**
     * Allows an end card for type 2 or when AdTypeChecker enables it for this model. Type 2
     * therefore makes this and shouldShowEndCard both true.
     */
    @Override
    public boolean canShowEndCard() {
        return isEndCardType() || AdTypeChecker.isEndCardEnabled(adModel);
    }

    @Override
    public boolean shouldShowEndCard() {
        return isEndCardType();
    }


    /**
     * 模版3 竖版的结束页布局
     */
    private View buildSimpleCard(Context context) {
        // A vertical column split by weight between the image area (weight 1) and the text column
        // (weight 2). Each has height 0, so LinearLayout divides the free height 1:2. Example:
        // 1800px of free height gives 600px for the image and 1200px for the text.
        LinearLayout linearLayout = new LinearLayout(context);
        ViewGroup.LayoutParams linearLayoutLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayoutLP);

        // ImageView 部分
        PAGRelativeLayout imageViewRL = new PAGRelativeLayout(context);
        LinearLayout.LayoutParams imageRLLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        imageRLLP.weight = 1;
        imageViewRL.setLayoutParams(imageRLLP);

        // The image id is set so the logo can use ALIGN_BOTTOM against it inside the same
        // RelativeLayout.
        int imageId = ResourceIds.endCardImageId;
        imageView = new RatioImageView(context);
        imageView.setId(imageId);
        RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageViewLP);

        logoView = new PAGLogoView(context);
        logoView.setId(520093757);
        RelativeLayout.LayoutParams logoViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        // Pins the logo's bottom edge to the image's bottom edge, so the logo sits over the lower
        // part of the image.
        logoViewLP.addRule(RelativeLayout.ALIGN_BOTTOM, imageId);
        logoView.setPadding(dpToPx(2), 0, 0, 0);
        logoView.setLayoutParams(logoViewLP);

        // 中间部分
        PAGLinearLayout textLinearLayout = new PAGLinearLayout(context);
        LinearLayout.LayoutParams textLinearLayoutLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        textLinearLayoutLP.weight = 2;
        textLinearLayout.setGravity(Gravity.CENTER);
        textLinearLayout.setOrientation(LinearLayout.VERTICAL);
        textLinearLayout.setLayoutParams(textLinearLayoutLP);

        avatarView = new TTRoundRectImageView(context);
        // An 80dp square icon with a transparent background, added to the text column first so it
        // sits above the title.
        LinearLayout.LayoutParams avatarViewLP = new LinearLayout.LayoutParams(dpToPx(80), dpToPx(80));
        avatarView.setBackgroundColor(0);
        avatarView.setLayoutParams(avatarViewLP);
        textLinearLayout.addView(avatarView);

        titleView = new PAGTextView(context);
        // The title is 28dp tall, one line, cut with an ellipsis at 180dp so long app names do not
        // wrap.
        LinearLayout.LayoutParams titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(28));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxWidth(dpToPx(180));
        titleView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", titleView);
        titleView.setTextSize(20);
        titleView.setLayoutParams(titleViewLP);


        descView = new PAGTextView(context);
        // The description spans the column width minus 40dp on each side and is centred, so longer
        // text wraps within those margins.
        LinearLayout.LayoutParams descViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descViewLP.leftMargin = dpToPx(40);
        descViewLP.topMargin = dpToPx(20);
        descViewLP.rightMargin = dpToPx(40);
        descView.setGravity(Gravity.CENTER);
        ResourceHelper.setTextColor("", "", descView);
        descView.setTextSize(20);
        descView.setLayoutParams(descViewLP);

        // app_name 部分
        appNameView = new PAGTextView(context);
        // The 50dp top margin separates the app name from the description. Its initial text comes
        // from a string resource, and bindData later passes the view to bindAppName.
        LinearLayout.LayoutParams appNamePLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(20));
        appNamePLP.topMargin = dpToPx(50);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        appNameView.setSingleLine(true);
        appNameView.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", appNameView);
        appNameView.setTextSize(14);
        appNameView.setLayoutParams(appNamePLP);

        ratingBar = new TTRatingBar2(context, null);
        // The rating bar is 16dp tall and centred, with 12dp above it.
        LinearLayout.LayoutParams ratingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(16));
        ratingLP.gravity = Gravity.CENTER;
        ratingLP.topMargin = dpToPx(12);
        ratingBar.setLayoutParams(ratingLP);


        // button 部分
        downloadButton = new PAGTextView(context);
        // The button fills the width minus 40dp margins at a fixed 40dp height. Its background and
        // label are resources looked up by decoded names.
        LinearLayout.LayoutParams buttonViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
        buttonViewLP.leftMargin = dpToPx(40);
        buttonViewLP.rightMargin = dpToPx(40);
        buttonViewLP.topMargin = dpToPx(30);
        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decode("", ""));
        downloadButton.setBackground(drawable);

        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", downloadButton);
        downloadButton.setTextSize(15);
        downloadButton.setLayoutParams(buttonViewLP);

        // The tree is assembled after all views are configured. Add order sets the vertical order
        // in the text column: icon, title, description, app name, rating, button.
        linearLayout.addView(imageViewRL);
        imageViewRL.addView(imageView);
        imageViewRL.addView(logoView);
        linearLayout.addView(textLinearLayout);
        textLinearLayout.addView(titleView);
        textLinearLayout.addView(descView);
        textLinearLayout.addView(appNameView);
        textLinearLayout.addView(ratingBar);
        textLinearLayout.addView(downloadButton);

        return linearLayout;
    }

    /**
     * 默认模版 竖版的结束页布局
     */
    private View buildLandscapeCard(Context context) {
        // The image fills the whole parent, and the bottom bar and logo are added after it so they
        // draw on top of the image.
        PAGRelativeLayout parentRelativeLayout = new PAGRelativeLayout(context);
        ViewGroup.LayoutParams parentRelativeLayoutLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parentRelativeLayout.setLayoutParams(parentRelativeLayoutLP);


        // ImageView 部分
        imageView = new RatioImageView(context);
        RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageViewLP);

        // A 100dp bar aligned to the parent bottom with 15dp margins on every side. Its colour
        // goes through Color.parseColor, which throws IllegalArgumentException for a value it
        // cannot parse.
        bottomBar = new PAGRelativeLayout(context);
        int bottomBarId = ResourceIds.endCardBottomBarId;
        bottomBar.setId(bottomBarId);
        RelativeLayout.LayoutParams bottomBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100));
        bottomBarLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBarLP.setMargins(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15));
        bottomBar.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dpToPx(15), 0, 0, 0);
        bottomBar.setLayoutParams(bottomBarLP);


        // A 69dp icon pinned to the left and vertically centred in the bar. Its id anchors the
        // text column's RIGHT_OF rule.
        avatarView = new TTRoundRectImageView(context);
        int avatarViewId = ResourceIds.endCardIconId;
        avatarView.setId(avatarViewId);
        RelativeLayout.LayoutParams avatarViewLP = new RelativeLayout.LayoutParams(dpToPx(69), dpToPx(69));

        avatarViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarViewLP.addRule(RelativeLayout.CENTER_VERTICAL);

        avatarView.setBackgroundColor(0);
        avatarView.setLayoutParams(avatarViewLP);


        // 中间部分
        PAGLinearLayout textLinearLayout = new PAGLinearLayout(context);
        // The text column is placed right of the icon. It has no LEFT_OF rule against the button,
        // so the 153dp maximum widths on title and description are what keep the lines short.
        RelativeLayout.LayoutParams textLinearLayoutLP = LayoutHelper.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.RIGHT_OF,
                avatarViewId);
        textLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLinearLayout.setOrientation(LinearLayout.VERTICAL);
        textLinearLayout.setLayoutParams(textLinearLayoutLP);


        titleView = new PAGTextView(context);
        LinearLayout.LayoutParams titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(27));
        titleViewLP.leftMargin = dpToPx(14);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxWidth(dpToPx(153));
        titleView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", titleView);
        titleView.setTextSize(15);
        titleView.setLayoutParams(titleViewLP);

        descView = new PAGTextView(context);
        LinearLayout.LayoutParams descViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descViewLP.leftMargin = dpToPx(14);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setGravity(Gravity.CENTER_VERTICAL);
        descView.setMaxWidth(dpToPx(153));
        descView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", descView);
        descView.setTextSize(14);
        descView.setLayoutParams(descViewLP);

        // button 部分
        downloadButton = new PAGTextView(context);
        // An 80 by 36dp button pinned right and centred in the bar, 15dp from the edge.
        downloadButton.setId(ResourceIds.endCardButtonId);
        RelativeLayout.LayoutParams buttonViewLP = new RelativeLayout.LayoutParams(dpToPx(80), dpToPx(36));
        buttonViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonViewLP.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonViewLP.rightMargin = dpToPx(15);
        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decode("", ""));
        downloadButton.setBackground(drawable);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", downloadButton);
        downloadButton.setTextSize(15);
        downloadButton.setLayoutParams(buttonViewLP);

        // logo
        logoView = new PAGLogoView(context);
        logoView.setId(520093757);
        RelativeLayout.LayoutParams logoViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        // Places the logo just above the bar, 16dp from the left and 10dp above the bar's top
        // edge.
        logoViewLP.addRule(RelativeLayout.ABOVE, bottomBarId);
        logoViewLP.leftMargin = dpToPx(16);
        logoViewLP.bottomMargin = dpToPx(10);

        logoView.setPadding(dpToPx(2), 0, 0, 0);
        logoView.setLayoutParams(logoViewLP);


        // Adding the image first keeps it at the back. The bar, its children and the logo are
        // drawn over it.
        parentRelativeLayout.addView(imageView);
        parentRelativeLayout.addView(bottomBar);

        bottomBar.addView(avatarView);
        bottomBar.addView(textLinearLayout);
        textLinearLayout.addView(titleView);
        textLinearLayout.addView(descView);
        bottomBar.addView(downloadButton);
        parentRelativeLayout.addView(logoView);

        return parentRelativeLayout;
    }

    /**
     * 模版3 横版的结束页布局
     */
    private View buildPortraitCard(Context context) {
        // Children are added to their parents as soon as each is configured, unlike the other
        // builders.
        PAGRelativeLayout parentRelativeLayout = new PAGRelativeLayout(context);
        ViewGroup.LayoutParams parentRelativeLayoutLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        parentRelativeLayout.setLayoutParams(parentRelativeLayoutLP);


        // ImageView 部分
        imageView = new RatioImageView(context);
        RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageViewLP);
        parentRelativeLayout.addView(imageView);

        logoView = new PAGLogoView(context);
        logoView.setId(520093757);
        RelativeLayout.LayoutParams logoViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        int bottomBarId = ResourceIds.endCardBottomBarId;
        // The logo's ABOVE rule names the bar's id before the bar exists. This still works because
        // RelativeLayout resolves rules among its children at layout time, and the bar is added
        // later with that id.
        logoViewLP.addRule(RelativeLayout.ABOVE, bottomBarId);
        logoView.setPadding(dpToPx(2), 0, 0, 0);
        logoView.setLayoutParams(logoViewLP);
        parentRelativeLayout.addView(logoView);




        bottomBar = new PAGRelativeLayout(context);
        bottomBar.setId(bottomBarId);
        // A full-width 90dp bar with no margins, aligned to the parent bottom.
        RelativeLayout.LayoutParams bottomBarLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(90));
        bottomBarLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setLayoutParams(bottomBarLP);
        parentRelativeLayout.addView(bottomBar);


        avatarView = new TTRoundRectImageView(context);
        int avatarViewId = ResourceIds.endCardIconId;
        avatarView.setId(avatarViewId);
        RelativeLayout.LayoutParams avatarViewLP = new RelativeLayout.LayoutParams(dpToPx(69), dpToPx(69));

        avatarViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarViewLP.addRule(RelativeLayout.CENTER_VERTICAL);

        avatarView.setBackgroundColor(0);
        avatarView.setLayoutParams(avatarViewLP);
        bottomBar.addView(avatarView);

        PAGLinearLayout textLinearLayout = new PAGLinearLayout(context);
        RelativeLayout.LayoutParams textLinearLayoutLP = LayoutHelper.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.RIGHT_OF,
                avatarViewId);
        // The text column sits between the icon (RIGHT_OF) and the button (LEFT_OF), so the button
        // must receive this same id below or the LEFT_OF rule finds no sibling.
        int downloadId = ResourceIds.endCardButtonId;
        textLinearLayoutLP.addRule(RelativeLayout.LEFT_OF, downloadId);
        textLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLinearLayout.setOrientation(LinearLayout.VERTICAL);
        textLinearLayout.setLayoutParams(textLinearLayoutLP);
        bottomBar.addView(textLinearLayout);


        titleView = new PAGTextView(context);
        LinearLayout.LayoutParams titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(27));
        titleViewLP.leftMargin = dpToPx(14);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxWidth(dpToPx(153));
        titleView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", titleView);
        titleView.setTextSize(17);
        titleView.setLayoutParams(titleViewLP);
        textLinearLayout.addView(titleView);

        descView = new PAGTextView(context);
        LinearLayout.LayoutParams descViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descViewLP.leftMargin = dpToPx(14);
        // The description is one line, ellipsized, with 5dp above it. It has no max width, so the
        // LEFT_OF rule bounds it.
        descViewLP.topMargin = dpToPx(5);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", descView);
        descView.setTextSize(15);
        descView.setLayoutParams(descViewLP);
        textLinearLayout.addView(descView);

        // button 部分
        downloadButton = new PAGTextView(context);
        downloadButton.setId(downloadId);
        // The button wraps its text with a 90dp minimum and a single line. These are the params
        // the posted runnable in setupLandscapeTemplate inspects, and it caps only a positive
        // explicit width.
        RelativeLayout.LayoutParams buttonViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(36));
        buttonViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonViewLP.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonViewLP.rightMargin = dpToPx(15);
        downloadButton.setMinWidth(dpToPx(90));
        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decode("", ""));
        downloadButton.setBackground(drawable);

        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setSingleLine(true);
        downloadButton.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", downloadButton);
        downloadButton.setTextSize(17);
        downloadButton.setLayoutParams(buttonViewLP);
        bottomBar.addView(downloadButton);
        return parentRelativeLayout;
    }

    /**
     * Loads only the first image of the model's list. A null model, a null or empty list, or a
     * null first entry loads nothing and leaves the view as built.
     */
    private void loadImage(ImageView imageView) {
        if (adModel == null) {
            return;
        }
        List<ImageMaterial> mImageList = adModel.getImageList();
        if (mImageList != null && mImageList.size() > 0) {
            ImageMaterial mImage = mImageList.get(0);
            if (mImage != null) {
                // Requests a bitmap and delivers it to a target built from the model, the image
                // URL and the view.
                ImageLoader.requestModel(mImageList.get(0))
                        .type(RequestType.BITMAP)
                        .into(ImageViewTarget.load(adModel, mImage.getUrl(), imageView));
            }
        }
    }

    /**
     * Returns without binding when the view, the activity or the model is null. Otherwise it
     * reuses the inherited clickHandler when one is set. If none is set, it builds a new
     * NativeExpressVideoClickHandler on every call, so each view gets its own instance.
     */
    public void bindClickListener(View clickView) {
        if (clickView == null)
            return;
        if (rewardContext.activity == null || adModel == null) {
            return;
        }

        AdInfoCallback adInfoCallback = this.clickHandler;
        if (adInfoCallback == null) {
            // The slot type passed to the new handler is derived from the log tag, and the
            // download listener comes from createOverseasHandler, which may be null.
            NativeExpressVideoClickHandler clickHandler = new NativeExpressVideoClickHandler(rewardContext.activity, adModel, logTag, AdUtils.getAdSlotType(logTag));
            clickHandler.setDownloadListener(createOverseasHandler(adModel));
            HashMap<String, Object> extraParams = new HashMap<>();
            // Puts 3 under a decoded key when AdTypeChecker reports a special scene, otherwise 1,
            // and hands the map to the handler as extra info.
            if (AdTypeChecker.isSpecialScene(adModel)) {
                extraParams.put(StringDecoder.decode("", ""), 3);
            } else {
                extraParams.put(StringDecoder.decode("", ""), 1);
            }
            clickHandler.setExtraInfo(extraParams);
            adInfoCallback = clickHandler;
        }

        TTBaseVideoActivity baseVideoActivity = rewardContext.activity;
        // Attaches the current activity to the handler each time, whether it is the shared one or
        // a new one.
        if (baseVideoActivity != null) {
            adInfoCallback.setActivity(baseVideoActivity);
        }
        // The same object is both touch and click listener, so it receives the touch events before
        // the click that follows them.
        clickView.setOnTouchListener(adInfoCallback);
        clickView.setOnClickListener(adInfoCallback);
    }

    @Override
    public void showInFrame(FrameLayout parent) {
        // Order matters: selectLayout builds the views and binds clicks, bindData fills the fields
        // it assigned, and only then is the root added. Calling bindData first would find null
        // fields. A second call builds and adds another tree and repoints the fields at it.
        selectLayout();
        bindData(adModel);
        parent.addView(endCardView);
    }

    @Override
    public void showInFullLayout(RewardFullBaseLayout parent) {
        // Compact is checked before extended, so a model that matches both gets the compact
        // layout. Only a model matching neither falls back to the superclass.
        if (AdModelUtils.isCompactLayout(adModel)) {
            EventLogger.applyCompactLayout(parent);
        } else if (AdModelUtils.isExtendedLayout(adModel)) {
            EventLogger.applyExtendedLayout(parent);
        } else {
            super.showInFullLayout(parent);
        }
    }


    /**
     * 模版33 竖版的结束页布局
     */
    private View buildTemplateCard(Context context) {
        // The top row holds the icon, title and a rating row. Below it come the image, then the
        // description, then the button, each chained with BELOW rules against the previous view's
        // id.
        PAGRelativeLayout parentRelativeLayout = new PAGRelativeLayout(context);
        ViewGroup.LayoutParams parentRelativeLayoutLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        parentRelativeLayout.setLayoutParams(parentRelativeLayoutLP);

        // ============== top ==============
        PAGRelativeLayout topRelativeLayout = new PAGRelativeLayout(context);
        int topRelationId = ResourceIds.endCardTopBarId;
        topRelativeLayout.setId(topRelationId);
        // The top row is full width and 70dp tall, 45dp from the top with 20dp side margins. Its
        // id is what the image's BELOW rule refers to.
        RelativeLayout.LayoutParams topRelationLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(70));
        topRelationLP.topMargin = dpToPx(45);
        topRelationLP.leftMargin = dpToPx(20);
        topRelationLP.rightMargin = dpToPx(20);
        topRelativeLayout.setLayoutParams(topRelationLP);

        avatarView = new TTRoundRectImageView(context);
        int avatarViewId = ResourceIds.endCardIconId;
        avatarView.setId(avatarViewId);
        // A 65dp icon pinned left and vertically centred in the top row.
        RelativeLayout.LayoutParams avatarViewLP = new RelativeLayout.LayoutParams(dpToPx(65), dpToPx(65));

        avatarViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarViewLP.addRule(RelativeLayout.CENTER_VERTICAL);

        avatarView.setBackgroundColor(0);
        avatarView.setLayoutParams(avatarViewLP);


        // ========= 上面中间部分 =====================
        PAGLinearLayout textLinearLayout = new PAGLinearLayout(context);
        RelativeLayout.LayoutParams textLinearLayoutLP = LayoutHelper.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.RIGHT_OF,
                avatarViewId);
        textLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLinearLayout.setOrientation(LinearLayout.VERTICAL);
        textLinearLayout.setLayoutParams(textLinearLayoutLP);


        titleView = new PAGTextView(context);
        LinearLayout.LayoutParams titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(27));
        titleViewLP.leftMargin = dpToPx(14);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The title is limited to 176dp and one line, ending with an ellipsis when longer.
        titleView.setMaxWidth(dpToPx(176));
        titleView.setSingleLine(true);
        ResourceHelper.setTextColor("", "", titleView);
        titleView.setTextSize(17);
        titleView.setLayoutParams(titleViewLP);


        // A horizontal row that places the rating bar and the app name side by side under the
        // title.
        PAGLinearLayout ratingLinearLayout = new PAGLinearLayout(context);
        LinearLayout.LayoutParams ratingLinearLayoutLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingLinearLayoutLP.topMargin = dpToPx(10);
        ratingLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ratingLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ratingLinearLayout.setLayoutParams(ratingLinearLayoutLP);

        ratingBar = new TTRatingBar2(context, null);
        LinearLayout.LayoutParams ratingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingLP.leftMargin = dpToPx(14);
        ratingLP.gravity = Gravity.CENTER;
        ratingBar.setLayoutParams(ratingLP);

        appNameView = new PAGTextView(context);
        LinearLayout.LayoutParams appNameViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameViewLP.leftMargin = dpToPx(10);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        // The app name is limited to 170dp on one line, 10dp right of the rating bar. Its initial
        // text is a string resource until bindAppName runs.
        appNameView.setMaxWidth(dpToPx(170));
        appNameView.setSingleLine(true);
        appNameView.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", appNameView);
        appNameView.setTextSize(13);
        appNameView.setLayoutParams(appNameViewLP);


        imageView = new RatioImageView(context);
        // The image id is needed by both the logo's ALIGN_BOTTOM rule and the description's BELOW
        // rule.
        int imageId = ResourceIds.endCardImageId;
        imageView.setId(imageId);
        RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewLP.topMargin = dpToPx(31);
        imageViewLP.addRule(RelativeLayout.BELOW, topRelationId);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageViewLP);

        logoView = new PAGLogoView(context);
        logoView.setId(520093757);
        RelativeLayout.LayoutParams logoViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        logoViewLP.addRule(RelativeLayout.ALIGN_BOTTOM, imageId);
        logoViewLP.leftMargin = dpToPx(5);
        logoViewLP.bottomMargin = dpToPx(5);
        logoView.setGravity(Gravity.CENTER);

        logoView.setPadding(dpToPx(2), 0, 0, 0);
        logoView.setLayoutParams(logoViewLP);

        descView = new PAGTextView(context);
        // The description id is needed by the button's BELOW rule.
        int descViewId = ResourceIds.endCardDescId;
        descView.setId(descViewId);
        RelativeLayout.LayoutParams descViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        descViewLP.addRule(RelativeLayout.BELOW, imageId);

        descViewLP.leftMargin = dpToPx(40);
        descViewLP.topMargin = dpToPx(20);
        descViewLP.rightMargin = dpToPx(40);

        descView.setGravity(Gravity.CENTER);
        ResourceHelper.setTextColor("", "", descView);
        descView.setTextSize(17);
        descView.setLayoutParams(descViewLP);


        downloadButton = new PAGTextView(context);
        RelativeLayout.LayoutParams buttonViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
        buttonViewLP.addRule(RelativeLayout.BELOW, descViewId);
        buttonViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonViewLP.leftMargin = dpToPx(40);
        buttonViewLP.topMargin = dpToPx(35);
        buttonViewLP.rightMargin = dpToPx(40);
        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decode("", ""));
        downloadButton.setBackground(drawable);

        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", downloadButton);
        downloadButton.setTextSize(15);
        downloadButton.setLayoutParams(buttonViewLP);


        // The top row is added first. The image, logo, description and button are then added to
        // the root, with the logo after the image so it draws over the image's lower edge.
        parentRelativeLayout.addView(topRelativeLayout);
        topRelativeLayout.addView(avatarView);
        topRelativeLayout.addView(textLinearLayout);
        textLinearLayout.addView(titleView);
        textLinearLayout.addView(ratingLinearLayout);
        ratingLinearLayout.addView(ratingBar);
        ratingLinearLayout.addView(appNameView);

        parentRelativeLayout.addView(imageView);
        parentRelativeLayout.addView(logoView);
        parentRelativeLayout.addView(descView);
        parentRelativeLayout.addView(downloadButton);


        return parentRelativeLayout;
    }


    /**
     * 横版的结束页布局, variant 0 用于模版33, 2 用于默认模版
     */
    private View buildTemplateVariant(Context context, int variant) {
        // Variant 0 serves landscape template 33 and variant 2 the default landscape template. Any
        // other value keeps the base params set before each variant check. The image fills the
        // left side at full height, and every other block is placed RIGHT_OF it.
        PAGRelativeLayout parentRelativeLayout = new PAGRelativeLayout(context);
        ViewGroup.LayoutParams parentRelativeLayoutLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        parentRelativeLayout.setLayoutParams(parentRelativeLayoutLP);


        // 图片部分
        imageView = new RatioImageView(context);
        int imageId = ResourceIds.endCardImageId;
        imageView.setId(imageId);
        // The image takes its width from its content and the full parent height. The other blocks
        // take the remaining width to its right.
        RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(imageViewLP);

        // 上半部分
        PAGRelativeLayout topRelativeLayout = new PAGRelativeLayout(context);
        int topRelationId = ResourceIds.endCardTopBarId;
        topRelativeLayout.setId(topRelationId);
        RelativeLayout.LayoutParams topRelationLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(70));
        // Variant 2 replaces the 70dp params with a new 100dp object. Its left margin, and the top
        // margin and RIGHT_OF rule that follow, must therefore be applied after the replacement,
        // or they would land on the discarded object.
        if (variant == 0) {
            topRelationLP.leftMargin = dpToPx(20);
        } else if (variant == 2) {
            topRelationLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100));
            topRelationLP.leftMargin = dpToPx(25);
        }
        topRelationLP.topMargin = dpToPx(60);
        topRelationLP.addRule(RelativeLayout.RIGHT_OF, imageId);

        topRelativeLayout.setLayoutParams(topRelationLP);

        avatarView = new TTRoundRectImageView(context);
        int avatarViewId = ResourceIds.endCardIconId;
        avatarView.setId(avatarViewId);
        RelativeLayout.LayoutParams avatarViewLP = new RelativeLayout.LayoutParams(dpToPx(69), dpToPx(69));
        // Variant 2 enlarges the icon from 69dp to 80dp. The alignment rules are added afterwards
        // so they apply to whichever params object is kept.
        if (variant == 2) {
            avatarViewLP = new RelativeLayout.LayoutParams(dpToPx(80), dpToPx(80));
        }

        avatarViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        avatarViewLP.addRule(RelativeLayout.CENTER_VERTICAL);

        avatarView.setBackgroundColor(0);
        avatarView.setLayoutParams(avatarViewLP);


        // 上面中间部分
        PAGLinearLayout textLinearLayout = new PAGLinearLayout(context);
        RelativeLayout.LayoutParams textLinearLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Variant 2 widens the text column to MATCH_PARENT before the RIGHT_OF rule is added, for
        // the same reason of applying rules to the final object.
        if (variant == 2) {
            textLinearLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        textLinearLayoutLP.addRule(RelativeLayout.RIGHT_OF, avatarViewId);

        textLinearLayout.setOrientation(LinearLayout.VERTICAL);
        textLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        textLinearLayout.setLayoutParams(textLinearLayoutLP);

        titleView = new PAGTextView(context);
        LinearLayout.LayoutParams titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(27));
        // Variant 2 raises the title height from 27dp to 33dp. The 14dp left margin is set after
        // the swap so both variants keep it.
        if (variant == 2) {
            titleViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(33));
        }
        titleViewLP.leftMargin = dpToPx(14);

        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setMaxWidth(dpToPx(176));
        titleView.setSingleLine(true);

        ResourceHelper.setTextColor("", "", titleView);
        titleView.setTextSize(17);
        titleView.setLayoutParams(titleViewLP);

        PAGLinearLayout ratingLinearLayout = new PAGLinearLayout(context);
        LinearLayout.LayoutParams ratingLinearLayoutLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingLinearLayoutLP.leftMargin = dpToPx(14);
        ratingLinearLayoutLP.topMargin = dpToPx(10);
        ratingLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        ratingLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ratingLinearLayout.setLayoutParams(ratingLinearLayoutLP);

        ratingBar = new TTRatingBar2(context, null);
        // The rating bar is 14dp tall in variant 0 and 20dp in variant 2, centred in its row.
        LinearLayout.LayoutParams ratingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        if (variant == 2) {
            ratingLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(20));
        }
        ratingLP.gravity = Gravity.CENTER;
        ratingBar.setLayoutParams(ratingLP);


        // The app name view is created only for variant 2 and is added to the rating row only in
        // the matching check further down. Variant 0 leaves the field as it was.
        if (variant == 2) {
            appNameView = new PAGTextView(context);
            LinearLayout.LayoutParams appNameViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            appNameViewLP.leftMargin = dpToPx(10);
            appNameView.setEllipsize(TextUtils.TruncateAt.END);
            appNameView.setMaxWidth(dpToPx(170));
            appNameView.setSingleLine(true);
            appNameView.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
            ResourceHelper.setTextColor("", "", appNameView);
            appNameView.setTextSize(15);
            appNameView.setLayoutParams(appNameViewLP);
        }


        // top end

        descView = new PAGTextView(context);
        int descViewId = ResourceIds.endCardDescId;
        descView.setId(descViewId);
        RelativeLayout.LayoutParams descViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The description sits 30dp below the top section and right of the image, spanning the
        // remaining width.
        descViewLP.addRule(RelativeLayout.BELOW, topRelationId);

        descViewLP.topMargin = dpToPx(30);
        descViewLP.addRule(RelativeLayout.RIGHT_OF, imageId);

        // Both variants use a 20dp left margin, but only variant 0 centres the description text.
        if (variant == 0) {
            descViewLP.leftMargin = dpToPx(20);
            descView.setGravity(Gravity.CENTER);
        } else if (variant == 2) {
            descViewLP.leftMargin = dpToPx(20);
        }

        ResourceHelper.setTextColor("", "", descView);
        descView.setTextSize(17);
        descView.setLayoutParams(descViewLP);


        downloadButton = new PAGTextView(context);
        RelativeLayout.LayoutParams buttonViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));

        // The button is placed below the description and right of the image. Its margins depend on
        // the variant: 40, 80 and 40dp for variant 0, or 25, 60 and 25dp for variant 2.
        buttonViewLP.addRule(RelativeLayout.BELOW, descViewId);
        buttonViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonViewLP.addRule(RelativeLayout.CENTER_VERTICAL);

        if (variant == 0) {
            buttonViewLP.leftMargin = dpToPx(40);
            buttonViewLP.topMargin = dpToPx(80);
            buttonViewLP.rightMargin = dpToPx(40);
        } else if (variant == 2) {
            buttonViewLP.leftMargin = dpToPx(25);
            buttonViewLP.topMargin = dpToPx(60);
            buttonViewLP.rightMargin = dpToPx(25);
        }
        buttonViewLP.addRule(RelativeLayout.RIGHT_OF, imageId);

        Drawable drawable = ResourceUtils.getDrawable(context, StringDecoder.decode("", ""));
        downloadButton.setBackground(drawable);

        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setText(ResourceUtils.getString(context, StringDecoder.decode("", "")));
        ResourceHelper.setTextColor("", "", downloadButton);
        downloadButton.setTextSize(15);
        downloadButton.setLayoutParams(buttonViewLP);


        // logo
        logoView = new PAGLogoView(context);
        logoView.setId(520093757);
        RelativeLayout.LayoutParams logoViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(14));
        // Pins the logo to the parent's bottom-left corner, 16dp in and 20dp up, which puts it
        // over the image column on the left.
        logoViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logoViewLP.leftMargin = dpToPx(16);
        logoViewLP.bottomMargin = dpToPx(20);

        logoView.setGravity(Gravity.CENTER);
        logoView.setPadding(dpToPx(2), 0, 0, 0);
        logoView.setLayoutParams(logoViewLP);


        // The image is added first so it stays behind the top section, description, button and
        // logo that are added after it.
        parentRelativeLayout.addView(imageView);
        parentRelativeLayout.addView(topRelativeLayout);
        topRelativeLayout.addView(avatarView);
        topRelativeLayout.addView(textLinearLayout);
        textLinearLayout.addView(titleView);
        textLinearLayout.addView(ratingLinearLayout);
        ratingLinearLayout.addView(ratingBar);
        if (variant == 2) {
            ratingLinearLayout.addView(appNameView);
        }

        parentRelativeLayout.addView(descView);
        parentRelativeLayout.addView(downloadButton);
        parentRelativeLayout.addView(logoView);

        return parentRelativeLayout;
    }

    /**
     * Converts dp to whole pixels using the activity from rewardContext as the context. The
     * activity must be set before any builder runs. Example: at density 2, dpToPx(40) gives about
     * 80 pixels.
     */
    private int dpToPx(float dpValue) {
        return ScreenUtils.dpToPx(rewardContext.activity, dpValue);
    }
}
