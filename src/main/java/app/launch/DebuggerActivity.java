/*
 * Activity for a card screen backed by LaunchViewModel that fills in BaseActivity hooks:
 * getViewModelClass and createBinding supply the model and binding types that setupViews,
 * setupListeners and init cast viewModel and binding to. init copies the referrer and source
 * extras into the model, reads the from-splash flag, logs one analytics event and fills the info
 * card with one of two layouts. setupViews subscribes observers to the model's items, loading and
 * launchIntent data, and setupListeners wires the negative button and the icon. The fromSplash
 * flag set in init hides the icon and makes onBackPressed ignore the back press.
 */
package app.launch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.event.Analytics;
import app.event.AdPlacement;
import app.ui.binding.CardRadioBinding;
import analytics.AnalyticsManager;
import tracking.EventType;
import strings.Strings;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.download.center.goodtool.view.Card;

import java.util.LinkedHashMap;

public class DebuggerActivity extends BaseActivity {

    /**
     * Intent extra telling whether the screen was opened from the splash screen.
     */
    public static String fromSplashKey;

    static {
        fromSplashKey = "extra_from_splash";
        fromSplashKey = Strings.decode("", "");
    }

    // When true the icon is hidden and the back button is ignored.
    public boolean fromSplash;
    /**
     * Holds the layout resource last inflated into crdInfo; it stays zero until init runs.
     */
    public int layoutRes; // chosen by EnabledCheck.isEnabled()

    @Override
    public final void updateBackground(){

    }

    /**
     * Passing this activity as lifecycle owner means each observer gets updates only while the
     * activity is active and is removed when it is destroyed.
     */
    @Override
    public final void setupViews() {
        ((app.launch.LaunchViewModel) viewModel).items.observe(this, new debugger.detail.ActionObserver(this, 2));
        ((app.launch.LaunchViewModel) viewModel).loading.observe(this, new app.ui2.LiveDataObserver(this, 1));
        ((app.launch.LaunchViewModel) viewModel).launchIntent.observe(this, new app.ui.tab.RouterObserver(this, 1));
    }

    /**
     * The icon is GONE when fromSplash is true, so its click handler can only fire on screens not
     * opened from the splash screen.
     */
    @Override
    public final void setupListeners() {
        ((CardRadioBinding) binding).btnNegative.setOnClickListener(new l(this, 7));
        ((CardRadioBinding) binding).imgIcon.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // fromSplash is false until init reads the extra, so back works normally before then.
        if (fromSplash) return;
        super.onBackPressed();
    }

    @Override
    public final Class<app.launch.LaunchViewModel> getViewModelClass() {
        return app.launch.LaunchViewModel.class;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflating with a null parent and attachToRoot false returns the layout's own root view
        // detached.
        View view = getLayoutInflater().inflate(2131558437, null, false);
        // id always holds the view being looked up, so a failed lookup leaves it naming that view;
        // with the button found but the card absent, id stays 2131362544.
        int id = 2131362320;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362320);
        if (button != null) {
            id = 2131362544;
            Card card = (Card) ViewBindings.findChildViewById(view, 2131362544);
            if (card != null) {
                id = 2131362591;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362591);
                if (imageView != null) {
                    id = 2131363016;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131363016);
                    if (radioGroup != null) {
                        id = 2131363332;
                        // This fifth view is only checked for presence and is not handed to the
                        // binding.
                        if (ViewBindings.findChildViewById(view, 2131363332) != null) {
                            // The root is cast to ConstraintLayout, so the inflated layout must
                            // have one as its root.
                            return new CardRadioBinding((ConstraintLayout) view, button, card, imageView, radioGroup);
                        }
                    }
                }
            }
        }
        // Reports the id of the first view that is missing from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final void init() {

        ((app.launch.LaunchViewModel) viewModel).referrer = getIntent().getStringExtra(app.launcher.LaunchRedirectActivity.launchExtra);
        ((app.launch.LaunchViewModel) viewModel).source = getIntent().getStringExtra(app.consent.IntentFactory.playerKey);
        // A missing extra reads as false, so by default the icon shows and back presses are
        // handled normally.
        fromSplash = getIntent().getBooleanExtra(fromSplashKey, false);
        ((CardRadioBinding) binding).imgIcon.setVisibility(fromSplash ? View.GONE : View.VISIBLE);

        app.launch.LaunchViewModel model = (app.launch.LaunchViewModel) viewModel;
        String eventName = Strings.decode("", "");
        EventType eventType = EventType.F;
        AdPlacement placement = Analytics.parsePriority(model.source);
        // The placement parameter is only sent when the source names a known placement.
        LinkedHashMap map;
        if (placement == null) {
            map = null;
        } else {
            map = new LinkedHashMap<>();
            map.put(Strings.decode("", ""), placement.label);
        }
        // Both calls share the event name, type and trailing arguments and differ only in the
        // parameter map.
        if (map == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, map, null, null, 16);
        }

        ViewGroup container = ((CardRadioBinding) binding).crdInfo;
        // The choice is made again on every init call, so the card content follows the
        // EnabledCheck result at that moment.
        layoutRes = app.network.EnabledCheck.isEnabled()
                ? 2131558684
                : 2131558685;

        // Clearing first keeps exactly one inflated layout in the card even if init runs more than
        // once.
        container.removeAllViews();
        // With a null parent the inflated root's layout_ attributes are dropped, so the container
        // gives it default layout params.
        container.addView(LayoutInflater.from(this).inflate(layoutRes, null));
    }

}
