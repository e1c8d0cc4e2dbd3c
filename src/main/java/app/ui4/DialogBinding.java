/*
 * Fragment that inflates a dialog layout, checks that its expected child views exist, and binds
 * four of them into a TwoButtonTextBinding. Its own view model is DialogViewModel, and its parent
 * view model is SplashViewModel. setupListeners fills the message with the app name and relabels
 * the negative button when the parent's fromSplash is false. observeData attaches click listeners
 * to both buttons.
 */
package app.ui4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.splash.SplashViewModel;
import app.ui.binding.TwoButtonTextBinding;

import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.tradplus.ads.R;

import strings.StringDecoder;

public class DialogBinding extends BaseFragment {

    public static final int DEFAULT_VALUE;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout parameters. The returned
        // root is later cast to ConstraintLayout.
        View view = inflater.inflate(2131558646, container, false);

        // Holds the id of the view checked last, named in the error if it is missing.
        int missingId = R.id.btn_close;
        // Each lookup runs only if the previous one succeeded, so the first null ends the chain.
        // For example, if btn_sure is absent, missingId is R.id.btn_sure and no later ids are
        // looked up.
        AppCompatButton btn_close = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_close);
        if (btn_close != null) {
            missingId = R.id.btn_sure;
            AppCompatButton btn_sure = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btn_sure);
            if (btn_sure != null) {
                missingId = R.id.input_type;
                // The input_type and image views are checked only for presence; they are not kept
                // in the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.input_type) != null) {
                    missingId = R.id.iv_input_type;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_input_type) != null) {
                        missingId = R.id.iv_size_pick;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_size_pick) != null) {
                            missingId = R.id.iv_size_type;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_size_type) != null) {
                                missingId = R.id.iv_template_pick;
                                if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_template_pick) != null) {
                                    missingId = R.id.tv_msg;
                                    AppCompatTextView tv_msg = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_msg);
                                    if (tv_msg != null) {
                                        missingId = 2131363293;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363293) != null) {
                                            missingId = 2131363332;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363332) != null) {
                                                // Only the root, btn_close, btn_sure and tv_msg go
                                                // into the binding, in this argument order.
                                                return new TwoButtonTextBinding((ConstraintLayout) view, btn_close, btn_sure, tv_msg);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name for the error message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final Class<DialogViewModel> getViewModelClass() {
        return DialogViewModel.class;
    }

    @Override
    public final Class<SplashViewModel> getParentViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public final void setupListeners() {
        // The app name fills the format argument of the message string resource.
        String info = this.getString(2131951959, this.getString(com.tradplus.ads.core.R.string.app_name));
        ((TwoButtonTextBinding) this.binding).txtInfo.setText(info);
        // When fromSplash is true, the negative button keeps the label from the layout.
        if (!((SplashViewModel) this.parentViewModel).fromSplash) {
            ((TwoButtonTextBinding) this.binding).btnNegative.setText(2131952379);
        }

    }

    @Override
    public final void observeData() {
        ((TwoButtonTextBinding) this.binding).btnNegative.setOnClickListener(new l(this, 5));
        ((TwoButtonTextBinding) this.binding).btnPositive.setOnClickListener(new d_2(this, 4));
    }

    @Override
    public final void loadData() {
    }

    static {
        DEFAULT_VALUE = 0;
    }

}
