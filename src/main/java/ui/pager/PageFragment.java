/*
 * Shows one page of a multi-page intro, with the page chosen by an integer argument. createBinding
 * inflates the page layout and checks that each expected child view exists before building a
 * ButtonImageTextBinding; if one is missing, it throws with that view's resource name.
 * setupListeners reads the page number and, for pages 1 to 3, resizes one indicator image and
 * gives it the selected-dot background, also swapping the picture and title on pages 2 and 3.
 * observeData attaches click handlers to the two buttons. PageViewModel, which holds no state,
 * serves as this fragment's own view model, and SplashViewModel as its parent view model.
 */
package ui.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.consent.AppUtils;
import app.splash.SplashViewModel;
import app.ui.binding.ButtonImageTextBinding;

import com.applovin.impl.a.a.b.a.d_2;
import com.tradplus.ads.R;

import strings.StringDecoder;

public class PageFragment extends BaseFragment<ButtonImageTextBinding, PageViewModel, SplashViewModel> {

    /**
     * This is the argument key for the page number; the static block below replaces the literal,
     * so every reader sees the decoded value.
     */
    public static String pageArgKey = "extra_page";

    static {
        String k = StringDecoder.decode("", "");
        pageArgKey = k;
    }

    /**
     * Stays 0 when no arguments are supplied, because setupListeners returns before assigning it.
     */
    public int currentPage;

    @Override
    public final ButtonImageTextBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_close;
        AppCompatButton positiveButton = ViewBindings.findChildViewById(view, R.id.btn_close);
        if (positiveButton != null) {
            missingId = R.id.btn_next;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(view, R.id.btn_next);
            if (negativeButton != null) {
                missingId = R.id.intro_indicator;
                // intro_indicator, iv_intro_dot4 and content_text are only checked for presence;
                // they are not passed to the binding.
                if (ViewBindings.findChildViewById(view, R.id.intro_indicator) != null) {
                    missingId = R.id.iv_intro_dot1;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, R.id.iv_intro_dot1);
                    if (iconImage != null) {
                        missingId = R.id.iv_intro_dot2;
                        AppCompatImageView leftImage = ViewBindings.findChildViewById(view, R.id.iv_intro_dot2);
                        if (leftImage != null) {
                            missingId = R.id.iv_intro_dot3;
                            AppCompatImageView rightImage = ViewBindings.findChildViewById(view, R.id.iv_intro_dot3);
                            if (rightImage != null) {
                                missingId = R.id.iv_intro_dot4;
                                if (ViewBindings.findChildViewById(view, R.id.iv_intro_dot4) != null) {
                                    missingId = R.id.iv_intro_image;
                                    AppCompatImageView centerImage = ViewBindings.findChildViewById(view, R.id.iv_intro_image);
                                    if (centerImage != null) {
                                        missingId = R.id.tv_intro_title;
                                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, R.id.tv_intro_title);
                                        if (titleText != null) {
                                            missingId = R.id.content_text;
                                            if (ViewBindings.findChildViewById(view, R.id.content_text) != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's root element must be one, or this throws
                                                // ClassCastException.
                                                return new ButtonImageTextBinding((ConstraintLayout) view, positiveButton,
                                                        negativeButton, iconImage, leftImage, rightImage, centerImage,
                                                        titleText);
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
        // Reached only when a lookup returned null, and missingId then names that view: a layout
        // without btn_next reports btn_next's resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        // The params are 14 by 6 dp with an 8 dp start margin; the int casts truncate fractional
        // pixel values, so 36.75 px becomes 36.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) AppUtils.dpToPx(requireContext(), 14f), (int) AppUtils.dpToPx(requireContext(), 6f));
        layoutParams.setMarginStart((int) AppUtils.dpToPx(requireContext(), 8f));
        // Without arguments, the page stays as inflated and currentPage is not read.
        if (getArguments() == null) return;
        currentPage = getArguments().getInt(pageArgKey);
        // Pages 1 to 3 each mark a different indicator image, while 0, 4 or any other number
        // leaves the views unchanged; page 1 keeps the layout's own picture and title.
        switch (currentPage) {
            case 1:
                binding.imgIcon.setLayoutParams(layoutParams);
                binding.imgIcon.setBackgroundResource(R.drawable.intro_dot_selected);
                break;
            case 2:
                binding.imgCenter.setBackgroundResource(R.drawable.intro_picture_2);
                binding.txtInfo.setText(R.string.intro_title_second);
                binding.imgLeft.setLayoutParams(layoutParams);
                binding.imgLeft.setBackgroundResource(R.drawable.intro_dot_selected);
                break;
            case 3:
                binding.imgCenter.setBackgroundResource(R.drawable.intro_picture_3);
                binding.txtInfo.setText(R.string.intro_title_third);
                binding.imgRight.setLayoutParams(layoutParams);
                binding.imgRight.setBackgroundResource(R.drawable.intro_dot_selected);
                break;
            default:
                break;
        }
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void observeData() {
        // Each button gets its own listener, built from this fragment and a distinct integer: 6
        // for one and 5 for the other.
        binding.btnNegative.setOnClickListener(new d_2(this, 6));
        binding.btnPositive.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 5));
    }

    @Override
    public final Class<PageViewModel> getViewModelClass() {
        return PageViewModel.class;
    }

    @Override
    public final Class<SplashViewModel> getParentViewModelClass() {
        return SplashViewModel.class;
    }

}
