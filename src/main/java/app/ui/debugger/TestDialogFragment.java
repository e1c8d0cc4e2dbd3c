/*
 * Shows a dialog whose layout holds two buttons, an ad card and two text views, loads an ad for
 * the card through AdManager and logs analytics during setup and on show. setupViews logs an event
 * and starts the load with a DialogCallback. That callback's completion sets needsReload and may
 * call showDialog, and onResume calls showDialog while the flag remains set. showDialog clears the
 * flag once AdManager reports a result. onStart makes the dialog non-cancelable, and show logs an
 * event after handing the fragment to the manager.
 */
package app.ui.debugger;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;

import main.MainHelper;

import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.download.center.goodtool.view.Card;
import com.tradplus.crosspro.R;

import app.ui.binding.CardButtonBinding;

import app.event.Analytics;
import app.event.AdPlacement;
import analytics.AnalyticsManager;
import tracking.EventType;
import ads.AdManager;
import strings.StringDecoder;
import ads.AdListener;

public class TestDialogFragment extends BaseDialogFragment {

    // 标记当前是否需要重新加载广告。初始化为 false。
    public boolean needsReload = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only provides layout parameters; the caller adds the
        // returned root.
        View view = inflater.inflate(2131558623, container, false);
        // Assigned before each lookup's null check, so on failure it holds the first missing
        // view's id; for example, a missing cancel button leaves 2131362322 for the exception
        // message.
        int viewId;
        AppCompatButton confirmButton = ViewBindings.findChildViewById(view, (viewId = R.id.btn_cancel));
        if (confirmButton != null) {
            AppCompatButton cancelButton = ViewBindings.findChildViewById(view, (viewId = 2131362322));
            if (cancelButton != null) {
                // 组件：广告容器
                Card card = ViewBindings.findChildViewById(view, (viewId = 2131362544));
                    if (card != null) {
                        // Both text views must be present for createBinding to succeed, though the
                        // binding it returns holds only the root, the two buttons and the card.
                        AppCompatTextView label = ViewBindings.findChildViewById(view, (viewId = 2131363331));
                        if (label != null) {
                            AppCompatTextView title = ViewBindings.findChildViewById(view, (viewId = 2131363332));
                            if (title != null) {
                                // Requires the layout root to be a ConstraintLayout; otherwise the
                                // cast throws ClassCastException.
                                return new CardButtonBinding((ConstraintLayout) view, confirmButton, cancelButton, card);
                            }
                        }
                    }
                }
            }
        // Carries the resource name of the view whose lookup returned null.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void readArguments(@NonNull Bundle arguments) {
    }

    public static final int defaultCode = 0;

    public MainHelper helper;

    /**
     * The name of AdPlacement.D is computed once and reused for the analytics event and the load,
     * and showDialog passes the same constant's name, so the load and the show use one string.
     */
    @Override
    public final void setupViews() {
        String mPlacements = AdPlacement.D.name();
        Analytics.logEvent(0, StringDecoder.decode("", ""), mPlacements);

        // requireActivity throws IllegalStateException when the fragment is not attached.
        FragmentActivity mActivity = requireActivity();
        // The callback holds this fragment so its completion can set needsReload and call
        // showDialog.
        DialogCallback callback = new DialogCallback(this);
        AdManager.loadAd(
                mActivity,
                StringDecoder.decode("", ""),
                mPlacements, callback
        );
    }

    /**
     * Listeners are built with this fragment; the casts assume binding is the CardButtonBinding
     * returned by createBinding.
     */
    @Override
    public final void setupListeners() {
        ((CardButtonBinding) binding).confirmButton.setOnClickListener(new l(this, 8));
        ((CardButtonBinding) binding).cancelButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 6));
    }

    /**
     * Shows the ad into cardView; the anonymous listener resets needsReload when AdManager reports
     * a result.
     */
    public final void showDialog() {
        AdManager.AdManagerHolder.INSTANCE.showAd(
                requireActivity(),
                ((CardButtonBinding) binding).cardView,
                StringDecoder.decode("", ""),
                AdPlacement.D.name(),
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
        // needsReload stays true from DialogCallback.onComplete until a show reports its result,
        // so each resume in between calls showDialog again.
        if (needsReload) {
            showDialog();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // ✅ 在此处设置 Dialog 的属性（super.onStart() 后，Dialog 已存在）
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not displayed as a dialog, and in that case
        // nothing is set.
        if (dialog != null) {
            dialog.setCancelable(false); // 设置 Dialog 不可取消
            dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕外不会消失
        }
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // super.show schedules the fragment to be added; the event below is logged only when this
        // overload is used, and with mask 16 only the fifth argument after the receiver takes its
        // default.
        super.show(manager, tag);
        // 最后一个参数为默认参数掩码
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 16);
    }
}
