/*
 * Shows a dialog whose layout holds two buttons, an ad card and a text view; it shows the int read
 * from its arguments in the message view, logs analytics events and loads a banner ad for the
 * card. setupViews starts the load through AdManager.loadAd with a BannerCallback. When that
 * callback reports completion it sets needsReload and may call showBanner, and onResume calls
 * showBanner while the flag stays set. showBanner clears the flag once AdManager reports a result,
 * so a loaded banner is not shown again on later resumes.
 */
package app.ui.debugger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.download.center.goodtool.view.Card;
import com.tradplus.crosspro.R;

import app.ui.binding.CardActionBinding;

import app.event.Analytics;
import analytics.AnalyticsManager;
import tracking.EventType;
import ads.AdManager;
import strings.StringDecoder;
import ads.AdListener;

public class BannerFragment extends BaseDialogFragment {

    public BannerFragment.ActionListener listener;
    /**
     * Bundle key that readArguments uses to look up titleId; its value is set by the static
     * initializer.
     */
    public static String titleKey;

    static {
        titleKey = "key_title_id";
        titleKey = StringDecoder.decode("", "");
    }

    public boolean needsReload = false; // 是否需要在 onResume 中重新加载

    /**
     * Read in readArguments; Bundle.getInt yields 0 when the key is absent.
     */
    public int titleId;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters and the caller adds
        // the returned root itself.
        View root = inflater.inflate(2131558610, container, false);
        // Each lookup stores its id here before the null check, so after a failure id names the
        // first missing view; for example, if the cancel button is absent, id is 2131362320 and
        // the exception carries that resource's name.
        int id;
        AppCompatButton confirmButton = ViewBindings.findChildViewById(root, (id = R.id.btn_cancel));
        if (confirmButton != null) {
            AppCompatButton cancelButton = ViewBindings.findChildViewById(root, (id = 2131362320));
            if (cancelButton != null) {
                // 组件：广告容器
                Card card = ViewBindings.findChildViewById(root, (id = 2131362544));
                if (card != null) {
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(root, (id = 2131362622));
                    if (iconImage != null) {
                        // 文字：标题
                        AppCompatTextView titleText = ViewBindings.findChildViewById(root, (id = 2131363331));
                        if (titleText != null) {
                            // Casting root requires the layout's root element to be a
                            // ConstraintLayout; otherwise a ClassCastException is thrown.
                            return new CardActionBinding((ConstraintLayout) root, confirmButton, cancelButton, card, titleText);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into a
        // resource name for the message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void readArguments(@NonNull Bundle arguments) {
        titleId = arguments.getInt(titleKey);
    }

    /**
     * Logs an event, puts titleId into the message view, logs a second event and then starts the
     * ad load; in the first logging call, mask 16 sets only bit 4, so the fifth argument after the
     * receiver takes its Kotlin default.
     */
    @Override
    public final void setupViews() {

        // 最后一个参数为默认参数掩码
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 16);

        ((CardActionBinding) binding).messageText.setText(titleId);

        Analytics.logEvent(0, StringDecoder.decode("", ""), "");

        // requireActivity throws IllegalStateException if the fragment is not attached, so
        // setupViews must run while it is.
        FragmentActivity activity = requireActivity();
        // BannerCallback keeps this fragment and may call showBanner on completion, which needs
        // the binding and an attached activity.
        AdManager.loadAd(
                activity,
                StringDecoder.decode("", ""), "",
                new BannerCallback(this)
        );
    }

    /**
     * Both buttons get listeners constructed with this fragment; the casts rely on binding being
     * the CardActionBinding from createBinding.
     */
    @Override
    public final void setupListeners() {
        ((CardActionBinding) this.binding).confirmButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 6));
        ((CardActionBinding) this.binding).cancelButton.setOnClickListener(new k(this, 7));
    }

    @Override
    public final boolean shouldBeCancelable() {
        return false;
    }

    /**
     * Pair of callbacks a caller can supply through the listener field.
     */
    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Shows the ad into the binding's card; the anonymous listener clears needsReload when
     * AdManager reports a result, so onResume stops calling this again.
     */
    public final void showBanner() {
        AdManager.AdManagerHolder.INSTANCE.showAd(
                requireActivity(),
                ((CardActionBinding) binding).card,
                StringDecoder.decode("", ""), "",
                new AdListener() {
                    @Override
                    public final void onResult(boolean cached, boolean fromAdValue) {
                        needsReload = false;
                    }
                }
        );
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a completed load that has not yet produced a show result triggers a show, so a
        // resume with nothing pending leaves the card as it is.
        if (needsReload) {
            showBanner();
        }
    }

}
