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

    public static String pageArgKey = "extra_page";

    static {
        String k = StringDecoder.decode("", "");
        pageArgKey = k;
    }

    public int currentPage;

    @Override
    public final ButtonImageTextBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558645, container, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = R.id.btn_close;
        AppCompatButton positiveButton = ViewBindings.findChildViewById(view, R.id.btn_close);
        if (positiveButton != null) {
            missingId = 2131362319;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(view, 2131362319);
            if (negativeButton != null) {
                missingId = 2131362351;
                if (ViewBindings.findChildViewById(view, 2131362351) != null) {
                    missingId = 2131362603;
                    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, 2131362603);
                    if (iconImage != null) {
                        missingId = 2131362604;
                        AppCompatImageView leftImage = ViewBindings.findChildViewById(view, 2131362604);
                        if (leftImage != null) {
                            missingId = 2131362605;
                            AppCompatImageView rightImage = ViewBindings.findChildViewById(view, 2131362605);
                            if (rightImage != null) {
                                missingId = 2131362606;
                                if (ViewBindings.findChildViewById(view, 2131362606) != null) {
                                    missingId = 2131362614;
                                    AppCompatImageView centerImage = ViewBindings.findChildViewById(view, 2131362614);
                                    if (centerImage != null) {
                                        missingId = 2131363300;
                                        AppCompatTextView titleText = ViewBindings.findChildViewById(view, 2131363300);
                                        if (titleText != null) {
                                            missingId = 2131363332;
                                            if (ViewBindings.findChildViewById(view, 2131363332) != null) {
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) AppUtils.dpToPx(requireContext(), 14f), (int) AppUtils.dpToPx(requireContext(), 6f));
        layoutParams.setMarginStart((int) AppUtils.dpToPx(requireContext(), 8f));
        if (getArguments() == null) return;
        currentPage = getArguments().getInt(pageArgKey);
        switch (currentPage) {
            case 1:
                binding.imgIcon.setLayoutParams(layoutParams);
                binding.imgIcon.setBackgroundResource(2131231186);
                break;
            case 2:
                binding.imgCenter.setBackgroundResource(2131231460);
                binding.txtInfo.setText(2131952065);
                binding.imgLeft.setLayoutParams(layoutParams);
                binding.imgLeft.setBackgroundResource(2131231186);
                break;
            case 3:
                binding.imgCenter.setBackgroundResource(2131231461);
                binding.txtInfo.setText(2131952066);
                binding.imgRight.setLayoutParams(layoutParams);
                binding.imgRight.setBackgroundResource(2131231186);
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
