/*
 * Builds one onboarding page: it inflates the page layout, checks that every required child view
 * exists and wraps them in a PageBinding. setupListeners reads a page number and a source key from
 * the fragment arguments. The key picks one of three styles (text colour, button background,
 * indicator background), and the page number picks the captions, images and which indicator dot is
 * highlighted. The showStep methods rely on itemBackgroundRes and layoutParams, which
 * setupListeners assigns before calling them. observeData attaches click handlers to the action
 * button and the close icon.
 */
package onboarding;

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

import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.tradplus.ads.core.R;

import app.base.BaseFragment;
import app.ui.binding.PageBinding;
import debugger.detail.DetailViewModel;
import strings.StringDecoder;
import app.consent.AppUtils;

public class PageFragment extends BaseFragment {
  /**
   * Argument keys shared with PagesAdapter, which writes the bundle under these same fields, so
   * the writer and reader always agree on the key.
   */
  public static String PAGE_ARG = "extra_page";
  public static String SOURCE_ARG = "extra_from";
  /**
   * Style values chosen in setupListeners and read later by the showStep methods and the final
   * colour and background calls.
   */
  public int textColorRes, buttonBackgroundRes, itemBackgroundRes, page;
  /**
   * One params object, reused for whichever indicator dot marks the current page.
   */
  public LinearLayout.LayoutParams layoutParams;

  static {
    // The static initializer overwrites the declared defaults before any page is built, so only
    // the decoded keys are ever used.
    PAGE_ARG = StringDecoder.decode("", "");
    SOURCE_ARG = StringDecoder.decode("", "");
  }

  @Override
  public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
    // Not attached to the container. The root is later cast to ConstraintLayout, so the layout's
    // root must be one.
    View view = inflater.inflate(R.layout.fragment_use_guide_page, container, false);
    int id;
    // Every required child is checked; the first missing one is reported below
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was missing.
      id = R.id.btn_next;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.guide_last_layout;
      ConstraintLayout lastPageLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (lastPageLayout == null) {
        break missingId;
      }
      // Some views are only checked for presence and are not kept in the binding.
      id = R.id.intro_indicator;
      if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = R.id.guide_top_layout;
      if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = R.id.guide_second_layout;
      ConstraintLayout secondaryLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (secondaryLayout == null) {
        break missingId;
      }
      id = R.id.card_badge_icon;
      AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.iv_guide_extra;
      AppCompatImageView extraImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (extraImage == null) {
        break missingId;
      }
      id = R.id.iv_intro_dot1;
      AppCompatImageView indicatorOne = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (indicatorOne == null) {
        break missingId;
      }
      id = R.id.iv_intro_dot2;
      AppCompatImageView indicatorTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (indicatorTwo == null) {
        break missingId;
      }
      id = R.id.iv_intro_dot3;
      AppCompatImageView indicatorThree = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (indicatorThree == null) {
        break missingId;
      }
      id = R.id.iv_guide_first;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (firstImage == null) {
        break missingId;
      }
      id = R.id.iv_guide_second;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (secondImage == null) {
        break missingId;
      }
      id = R.id.guide_row_first;
      if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = R.id.guide_row_second;
      if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = R.id.tv_guide_description;
      AppCompatTextView descriptionText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.tv_intro_last_title;
      AppCompatTextView highlightText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (highlightText == null) {
        break missingId;
      }
      id = R.id.tv_guide_first;
      AppCompatTextView firstCaption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (firstCaption == null) {
        break missingId;
      }
      id = R.id.tv_guide_alt;
      AppCompatTextView altCaption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (altCaption == null) {
        break missingId;
      }
      id = R.id.tv_guide_title;
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      id = R.id.tv_guide_step;
      AppCompatTextView stepText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (stepText == null) {
        break missingId;
      }
      id = R.id.tv_guide_second;
      AppCompatTextView secondCaption = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
      if (secondCaption == null) {
        break missingId;
      }
      id = R.id.content_text;
      if ((AppCompatTextView) ViewBindings.findChildViewById(view, id) == null) {
        break missingId;
      }
      // The argument order must match PageBinding's constructor.
      return new PageBinding((ConstraintLayout) view, actionButton, lastPageLayout, secondaryLayout, closeIcon,
          extraImage, indicatorOne, indicatorTwo, indicatorThree, firstImage, secondImage, descriptionText,
          highlightText, firstCaption, altCaption, stepText, secondCaption);
    }
    // Reached only through a break. getResourceName turns the missing id into its full resource
    // name, which is appended to the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
  }

  /**
   * Nothing to load for this page.
   */
  @Override
  public final void loadData() {

  }

  /**
   * No setup is done here; the views are styled in setupListeners.
   */
  @Override
  public final void setupViews() {

  }

  @Override
  public final void setupListeners() {
    // Indicator size and start margin come from AppUtils.dpToPx of 14, 6 and 8. These params are
    // built before the argument check, so they exist even when no arguments are given.
    layoutParams = new LinearLayout.LayoutParams((int) AppUtils.dpToPx(requireContext(), 14f), (int) AppUtils.dpToPx(requireContext(), 6f));
    layoutParams.setMarginStart((int) AppUtils.dpToPx(requireContext(), 8f));

    // Without arguments the page keeps the layout's defaults and no style is applied.
    if (getArguments() == null) {
      return;
    }
    // The decoded default is used when the source key is absent.
    String from = getArguments().getString(SOURCE_ARG, StringDecoder.decode("", ""));

    // getInt returns 0 when the key is absent, and 0 matches no page case below.
    page = getArguments().getInt(PAGE_ARG);

    // Maps the source key to one of the three page styles
    int sourceIndex = -1;
    // Switches on the hash first, then confirms with equals so that a hash collision cannot select
    // the wrong style. An unmatched key leaves -1, and no style branch runs.
    switch (from.hashCode()) {
      case -1244333607:
        if (from.equals(StringDecoder.decode("", ""))) {
          sourceIndex = 1;
        }
        break;
      case -594329231:
        if (from.equals(StringDecoder.decode("", ""))) {
          sourceIndex = 0;
        }
        break;
      case 80774713:
        if (from.equals(StringDecoder.decode("", ""))) {
          sourceIndex = 2;
        }
        break;
    }

    switch (sourceIndex) {
      case 0:
        // Resource ids here are literal ints: a text colour, a button background and an indicator
        // background for style 0.
        textColorRes = 2131099784;
        buttonBackgroundRes = R.drawable.badge_loading;
        itemBackgroundRes = 2131231187;

        ((PageBinding) binding).stepText.setVisibility(View.VISIBLE);
        // PagesAdapter sends pages 1 to 3. Any other value skips the page-specific content, though
        // the style fields above stay set.
        switch (page) {
          case 1:
            ((PageBinding) binding).firstCaption.setText(2131952069);
            ((PageBinding) binding).firstImage.setImageResource(2131231407);
            ((PageBinding) binding).secondCaption.setText(getString(2131952067, getString(R.string.app_name)));
            ((PageBinding) binding).secondImage.setImageResource(2131231408);
            showStepOne();
            break;
          case 2:
            ((PageBinding) binding).firstCaption.setText(2131952070);
            ((PageBinding) binding).firstImage.setImageResource(2131231409);
            ((PageBinding) binding).secondCaption.setText(getString(2131952068, getString(R.string.app_name)));
            ((PageBinding) binding).secondImage.setImageResource(2131231410);
            showStepTwo();
            break;
          case 3:
            ((PageBinding) binding).extraImage.setVisibility(View.GONE);
            showStepThree();
            break;
        }
        break;
      case 1:
        textColorRes = 2131099817;
        buttonBackgroundRes = R.drawable.badge_done;
        itemBackgroundRes = 2131231188;

        ((PageBinding) binding).stepText.setVisibility(View.VISIBLE);
        switch (page) {
          case 1:
            ((PageBinding) binding).firstCaption.setText(2131952071);
            ((PageBinding) binding).firstImage.setImageResource(2131231452);
            ((PageBinding) binding).secondCaption.setText(getString(2131952067, getString(R.string.app_name)));
            ((PageBinding) binding).secondImage.setImageResource(2131231453);
            showStepOne();
            break;
          case 2:
            ((PageBinding) binding).firstCaption.setText(2131952072);
            ((PageBinding) binding).firstImage.setImageResource(2131231454);
            ((PageBinding) binding).secondCaption.setText(getString(2131952068, getString(R.string.app_name)));
            ((PageBinding) binding).secondImage.setImageResource(2131231455);
            showStepTwo();
            break;
          case 3:
            ((PageBinding) binding).extraImage.setVisibility(View.GONE);
            showStepThree();
            break;
        }
        break;
      case 2:
        textColorRes = 2131099787;
        buttonBackgroundRes = 2131231245;
        itemBackgroundRes = 2131231189;

        ((PageBinding) binding).stepText.setVisibility(View.INVISIBLE);
        switch (page) {
          case 1:
            ((PageBinding) binding).firstCaption.setText(2131952078);
            ((PageBinding) binding).firstImage.setImageResource(2131232041);
            ((PageBinding) binding).secondCaption.setText(2131952079);
            ((PageBinding) binding).secondImage.setImageResource(2131232042);
            showStepOne();
            break;
          case 2:
            ((PageBinding) binding).firstCaption.setText(getString(2131952080, getString(R.string.app_name)));
            ((PageBinding) binding).firstImage.setImageResource(2131232043);
            ((PageBinding) binding).altCaption.setText(2131952271);
            ((PageBinding) binding).secondaryLayout.setVisibility(View.GONE);
            showStepTwo();
            break;
          case 3:
            ((PageBinding) binding).extraImage.setVisibility(View.VISIBLE);
            showStepThree();
            break;
        }
        break;
    }

    ((PageBinding) binding).stepText.setTextColor(requireContext().getResources().getColor(textColorRes));
    ((PageBinding) binding).highlightText.setTextColor(requireContext().getResources().getColor(textColorRes));
    ((PageBinding) binding).actionButton.setBackgroundResource(buttonBackgroundRes);
    ((PageBinding) binding).descriptionText.setText(getString(R.string.intro_welcome, getString(R.string.app_name)));
  }

  /**
   * Each listener is built with this fragment and an int argument.
   */
  @Override
  public final void observeData() {
    ((PageBinding) binding).actionButton.setOnClickListener(new k(this, 3));
    ((PageBinding) binding).closeIcon.setOnClickListener(new l(this, 2));
  }

  /**
   * Marks the first dot with the current style's indicator background and sizes it with the shared
   * params. For example, source style 0 and page 1 apply the style-0 background to dot one.
   */
  public final void showStepOne() {
    ((PageBinding) binding).indicatorOne.setBackgroundResource(itemBackgroundRes);
    ((PageBinding) binding).indicatorOne.setLayoutParams(layoutParams);
    ((PageBinding) binding).stepText.setText(2131952073);
  }

  /**
   * Same as showStepOne, but for the second dot and the second step text.
   */
  public final void showStepTwo() {
    ((PageBinding) binding).indicatorTwo.setBackgroundResource(itemBackgroundRes);
    ((PageBinding) binding).indicatorTwo.setLayoutParams(layoutParams);
    ((PageBinding) binding).stepText.setText(2131952074);
  }

  /**
   * The last step sets the button text instead of the step text, so stepText keeps whatever the
   * layout gives it.
   */
  public final void showStepThree() {
    ((PageBinding) binding).lastPageLayout.setVisibility(View.VISIBLE);
    ((PageBinding) binding).indicatorThree.setBackgroundResource(itemBackgroundRes);
    ((PageBinding) binding).indicatorThree.setLayoutParams(layoutParams);
    ((PageBinding) binding).actionButton.setText(2131952059);
  }

  /**
   * Names PageViewModel as this fragment's own view model class.
   */
  @Override
  public final Class<PageViewModel> getViewModelClass() {
    return PageViewModel.class;
  }

  /**
   * Names DetailViewModel as the parent view model class.
   */
  @Override
  public final Class<DetailViewModel> getParentViewModelClass() {
    return DetailViewModel.class;
  }
}
