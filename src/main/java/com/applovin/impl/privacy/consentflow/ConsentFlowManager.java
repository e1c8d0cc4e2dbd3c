/*
 * Runs a consent flow as a state machine over a list of BaseConsentStage objects: startFlow stores
 * the stages and a fresh result, then each stage is handled on the UI thread and names the stage
 * that follows it by id. Alert stages show dialogs whose buttons pick the next stage, while event,
 * privacy, CMP, geography and load-flow stages do their work and move on by themselves. An END
 * stage, an unknown next id or an empty loaded flow calls reset, which reports the FlowResult to
 * the listener. The stages, the pending alert stage and the dialog are shared fields changed by
 * the lifecycle callback, button listeners and delayed runnables, and a new flow is refused while
 * stages is non-null.
 */
package com.applovin.impl.privacy.consentflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.applovin.impl.privacy.ConsentText;
import com.applovin.impl.privacy.cmp.CmpServiceImpl;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.AppLovinWebViewActivity;
import com.applovin.sdk.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import strings.StringDecoder;

public class ConsentFlowManager
{
    // Moves a pending alert stage over to the activity that was resumed
    private final com.applovin.impl.sdk.utils.a_2 activityCallbacks = new com.applovin.impl.sdk.utils.a_2() {

        @Override
        public void onActivityResumed(Activity activity)
        {
            super.onActivityResumed(activity);
            // Resumes of AppLovinWebViewActivity are ignored, leaving any pending alert where it
            // is.
            if (activity instanceof AppLovinWebViewActivity)
            {
                return;
            }
            // currentStage is set only while an alert is built and shown, and cleared when a
            // button is pressed, so null means no alert is waiting.
            if (currentStage == null)
            {
                return;
            }
            if (dialog != null)
            {
                // The old dialog is dismissed only when isActivityValid rejects its activity; in
                // both cases the reference is dropped and the alert is built again on the resumed
                // activity.
                if (!ActivityLauncher.isActivityValid(findActivity(dialog)))
                {
                    dialog.dismiss();
                }
                dialog = null;
            }
            BaseConsentStage stage = currentStage;
            // Cleared before reposting so that showStage sets it again for the new dialog.
            currentStage = null;
            postStage(stage, activity);
        }
    };
    @Nullable
    private EventLogger.FlowListener flowListener;
    /**
     * Created by startFlow and filled as the flow runs, for example consent granted after a CMP is
     * shown without error; reset hands it to flowListener.
     */
    @Nullable
    private EventLogger.FlowResult flowResult;
    /**
     * Read once from the CONSENT_FLOW_ALERT_MAX_LINES setting and applied to the alert's text view
     * when the dialog is shown.
     */
    private final int maxLineCount;
    private final AppLovinSdkImpl sdk;
    @Nullable
    private BaseConsentStage currentStage;
    @Nullable
    private Dialog dialog;
    /**
     * Non-null exactly while a flow runs; isFlowActive and startFlow test it, and a LOAD_FLOW
     * stage replaces it with the loaded list.
     */
    @Nullable
    private List<BaseConsentStage> stages;

    public ConsentFlowManager(AppLovinSdkImpl appLovinSdkImpl)
    {
        sdk = appLovinSdkImpl;
        maxLineCount = appLovinSdkImpl.getSetting(SettingKey.CONSENT_FLOW_ALERT_MAX_LINES).intValue();
    }

    /**
     * Returns the first stage marked active in list order, or null when no flow is loaded or none
     * is active; a null passed on to showStage makes it throw IllegalStateException.
     */
    @Nullable
    private BaseConsentStage findActiveStage()
    {
        List<BaseConsentStage> stages = this.stages;
        if (stages == null)
        {
            return null;
        }
        for (BaseConsentStage baseconsentstage : stages)
        {
            if (baseconsentstage.isActive())
            {
                return baseconsentstage;
            }
        }
        return null;
    }

    /**
     * Matches ids ignoring case and returns the first match; s must be non-null because
     * equalsIgnoreCase is called on it.
     */
    @Nullable
    private BaseConsentStage findStageById(String s)
    {
        List<BaseConsentStage> stages = this.stages;
        if (stages == null)
        {
            return null;
        }
        for (BaseConsentStage baseconsentstage : stages)
        {
            if (s.equalsIgnoreCase(baseconsentstage.getId()))
            {
                return baseconsentstage;
            }
        }
        return null;
    }

    /**
     * Every transition goes through here, so stage handling runs on the UI thread even when it is
     * triggered from CMP callbacks.
     */
    private void postStage(@Nullable BaseConsentStage baseconsentstage, Activity activity)
    {
        AppLovinSdkUtils.runOnUiThread(() -> showStage(baseconsentstage, activity));
    }

    /**
     * Handles one stage and decides how the flow continues: alert buttons, CMP callbacks and
     * one-second retries continue it later, while the other types post their next stage straight
     * away.
     */
    private void showStage(final BaseConsentStage baseconsentstage, final Activity activity)
    {
        if (baseconsentstage == null)
        {
            throw new IllegalStateException(StringDecoder.get("", ""));
        }
        sdk.getLogger();
        if (Logger2.isDebugEnabled())
        {
            sdk.getLogger().debug(StringDecoder.get("", ""), StringDecoder.get("", "") + baseconsentstage);
        }
        BaseConsentStage.StageType type = baseconsentstage.getType();
        if (type == BaseConsentStage.StageType.ALERT)
        {
            // When isActivityValid reports true for the given activity, no dialog is built; the
            // same stage is retried on the top activity one second later.
            if (ActivityLauncher.isActivityValid(activity))
            {
                AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {

                    @Override
                    public void run()
                    {
                        postStage(baseconsentstage, sdk.getTopActivity());
                    }
                }, TimeUnit.SECONDS.toMillis(1L));
                return;
            } else
            {
                AlertStage alertStage = (AlertStage)baseconsentstage;
                // Marked pending so the lifecycle callback can rebuild this alert if another
                // activity resumes before a button is pressed.
                currentStage = alertStage;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Back presses and outside touches cannot close the dialog, so only a button moves
                // the flow on.
                builder.setCancelable(false);
                // Actions fill the dialog's three button slots by type; two actions of the same
                // type share a slot, and the later builder call replaces the earlier button.
                for (final ConsentAction action : alertStage.getActions())
                {
                    DialogInterface.OnClickListener onclicklistener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialoginterface, int i)
                        {
                            // Cleared first so the lifecycle callback does not rebuild the alert
                            // after a choice has been made.
                            currentStage = null;
                            dialog = null;
                            BaseConsentStage nextStage = findStageById(action.getNextStageId());
                            // An unknown next id ends the flow through reset, which reports the
                            // result collected so far.
                            if (nextStage == null)
                            {
                                sdk.getLogger();
                                if (Logger2.isDebugEnabled())
                                {
                                    sdk.getLogger().warn(StringDecoder.get("", ""), StringDecoder.get("", ""));
                                }
                                reset();
                                return;
                            }
                            postStage(nextStage, activity);
                            if (nextStage.getType() != BaseConsentStage.StageType.ALERT)
                            {
                                dialoginterface.dismiss();
                            }
                        }
                    };
                    if (action.getButtonType() == ConsentAction.ButtonType.POSITIVE)
                    {
                        builder.setPositiveButton(action.getTitle(), onclicklistener);
                    } else
                    if (action.getButtonType() == ConsentAction.ButtonType.NEGATIVE)
                    {
                        builder.setNegativeButton(action.getTitle(), onclicklistener);
                    } else
                    {
                        builder.setNeutralButton(action.getTitle(), onclicklistener);
                    }
                }

                String s = alertStage.getTitle();
                SpannableString title = null;
                // The title gets clickable spans only when it contains the terms of service or
                // privacy policy text from the string resources; otherwise it stays plain, and a
                // missing title leaves title null.
                if (StringUtils.isValidString(s))
                {
                    title = new SpannableString(s);
                    String s2 = AppLovinSdkImpl.getStringResource(R.string.applovin_terms_of_service_text);
                    String s1 = AppLovinSdkImpl.getStringResource(R.string.applovin_privacy_policy_text);
                    if (StringUtils.containsAtLeastOneSubstring(s, Arrays.asList(new String[] {
                        s2, s1
                    })))
                    {
                        final Uri termsOfServiceUri = sdk.getConfigCenter().getTermsOfServiceUri();
                        // The terms link is added only when the config center has a terms URI.
                        if (termsOfServiceUri != null)
                        {
                            ClickableSpan clickablespan = new ClickableSpan() {

                                @Override
                                public void onClick(View view)
                                {
                                    AdResolver.openUri(termsOfServiceUri, activity, sdk);
                                }
                            };
                            StringUtils.addLinks(title, Pattern.compile(s2), clickablespan, true);
                        }
                        final Uri privacyPolicyUri = sdk.getConfigCenter().getPrivacyPolicyUri();
                        ClickableSpan privacyPolicySpan = new ClickableSpan() {

                            @Override
                            public void onClick(View view)
                            {
                                AdResolver.openUri(privacyPolicyUri, activity, sdk);
                            }
                        };
                        StringUtils.addLinks(title, Pattern.compile(s1), privacyPolicySpan, true);
                    }
                }
                final AlertDialog alert = builder.setTitle(title).setMessage(alertStage.getMessage()).create();
                // Link styling is deferred to onShow, when the dialog's views can be found with
                // findViewById.
                alert.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialoginterface)
                    {
                        styleDialogLinks(alert, dialoginterface);
                    }
                });
                // Kept so the lifecycle callback can check and dismiss this dialog when the alert
                // moves to another activity.
                dialog = alert;
                alert.show();
                return;
            }
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.EVENT)
        {
            EventStage eventstage = (EventStage)baseconsentstage;
            String name = eventstage.getName();
            // When getParams gives null, a new map holds only the flow type entry; otherwise the
            // flow type is put into the map the stage itself returns.
            Map<String, String> params = eventstage.getParams();
            if (params == null)
            {
                params = new HashMap<>(1);
            }
            params.put(StringDecoder.get("", ""), sdk.getConfigCenter().getConsentFlowType().getType());
            sdk.getEventTracker().trackEvent(name, params);
            // No consent value is passed, so the stage's default next id is used.
            displayStage(eventstage, activity);
            return;
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.PRIVACY)
        {
            // Records analytics consent as true, which applyPrivacySetting skips when the flow
            // type is DISABLED.
            applyPrivacySetting(true);
            displayStage(baseconsentstage, activity);
            return;
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.CMP_LOAD)
        {
            if (ActivityLauncher.isActivityValid(activity))
            {
                showStageDelayed(baseconsentstage);
                return;
            } else
            {
                sdk.getCmpService().loadCmp(activity, new CmpServiceImpl.LoadCallback() {

                    @Override
                    public void onLoaded(@Nullable AppLovinCmpError applovincmperror)
                    {
                        // The next stage depends on whether loading succeeded: no error gives
                        // TRUE, an error gives FALSE.
                        displayStageWithConsent(baseconsentstage, activity, Boolean.valueOf(applovincmperror == null));
                    }
                });
                return;
            }
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.CMP_SHOW)
        {
            if (ActivityLauncher.isActivityValid(activity))
            {
                showStageDelayed(baseconsentstage);
                return;
            } else
            {
                sdk.getEventTracker().trackEvent(StringDecoder.get("", ""));
                sdk.getCmpService().showCmp(activity, new CmpServiceImpl.ShowCallback() {

                    @Override
                    public void onShown(@Nullable AppLovinCmpError applovincmperror)
                    {
                        // Consent is marked granted only when the CMP showed without error; the
                        // flow moves to the same next stage either way.
                        if (applovincmperror == null && flowResult != null)
                        {
                            flowResult.setConsentGranted(true);
                        }
                        displayStage(baseconsentstage, activity);
                    }
                });
                return;
            }
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.GEOGRAPHY)
        {
            BaseConsentStage.ResultType resultType = baseconsentstage.getResultType();
            // Only the DEFAULT result type is handled here; any other throws.
            if (resultType != BaseConsentStage.ResultType.DEFAULT)
            {
                throw new IllegalStateException(StringDecoder.get("", "") + resultType);
            }
            boolean flag;
            // The debug geography counts only when it is GDPR and isEeaUser also holds; for
            // example, debug GDPR with a non-EEA user gives false, and then only a GDPR geography
            // from the SDK configuration picks the TRUE branch.
            if (sdk.getConfigCenter().getDebugUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR && AdResolver.isEeaUser(AppLovinSdkImpl.getApplicationContext(), sdk))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            displayStageWithConsent(baseconsentstage, activity, Boolean.valueOf(sdk.getConfiguration().getConsentFlowUserGeography() == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR || flag));
            return;
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.LOAD_FLOW)
        {
            // Replaces stages with the newly loaded list and restarts from its first active stage,
            // so later id lookups search only the new list.
            List<BaseConsentStage> loadedStages = ConsentFlowLoader.loadStages(sdk);
            if (loadedStages == null || loadedStages.size() <= 0)
            {
                reset();
                return;
            } else
            {
                sdk.getEventTracker().trackEvent(StringDecoder.get("", ""));
                stages = loadedStages;
                postStage(findActiveStage(), activity);
                return;
            }
        }
        if (baseconsentstage.getType() == BaseConsentStage.StageType.END)
        {
            reset();
            return;
        } else
        {
            // Any stage type not handled above is an error.
            throw new IllegalStateException(StringDecoder.get("", ""));
        }
    }

    // Retries the stage on the top activity one second later
    private void showStageDelayed(final BaseConsentStage baseconsentstage)
    {
        AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {

            @Override
            public void run()
            {
                postStage(baseconsentstage, sdk.getTopActivity());
            }
        }, TimeUnit.SECONDS.toMillis(1L));
    }

    /**
     * Finds the dialog's text view by a resource identifier name, gives links the text's own
     * color, makes spans clickable through LinkMovementMethod and caps the text at maxLineCount
     * lines; the view is used without a null check, so the identifier must resolve to a view in
     * the dialog.
     */
    private void styleDialogLinks(AlertDialog alertdialog, DialogInterface dialoginterface)
    {
        TextView textView = (TextView)alertdialog.findViewById(alertdialog.getContext().getResources().getIdentifier(StringDecoder.get("", ""), null, null));
        textView.setLinkTextColor(textView.getCurrentTextColor());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setMaxLines(maxLineCount);
    }

    /**
     * The PRIVACY stage calls this with true; when the flow type is DISABLED nothing is written.
     */
    public void applyPrivacySetting(boolean flag)
    {
        if (sdk.getConfigCenter().getConsentFlowType() == com.applovin.impl.privacy.consent.ConsentFlow.ConsentFlowType.DISABLED)
        {
            return;
        } else
        {
            ConsentText.setAnalyticsConsent(flag, AppLovinSdkImpl.getApplicationContext());
            return;
        }
    }

    private void displayStage(BaseConsentStage baseconsentstage, Activity activity)
    {
        displayStageWithConsent(baseconsentstage, activity, null);
    }

    /**
     * The Boolean selects among the stage's next ids: null comes from displayStage, TRUE or FALSE
     * from the CMP load and geography results; an id that matches no stage gives null, and
     * showStage throws for null.
     */
    private void displayStageWithConsent(BaseConsentStage baseconsentstage, Activity activity, @Nullable Boolean boolean1)
    {
        postStage(findStageById(baseconsentstage.getNextStageId(boolean1)), activity);
    }

    /**
     * Unwraps at most one ContextWrapper layer; a context nested deeper gives null, which is then
     * passed to isActivityValid.
     */
    @Nullable
    private Activity findActivity(Dialog dialog1)
    {
        Context context = dialog1.getContext();
        if (context instanceof Activity)
        {
            return (Activity)context;
        }
        if (context instanceof ContextWrapper)
        {
            Context baseContext = ((ContextWrapper)context).getBaseContext();
            if (baseContext instanceof Activity)
            {
                return (Activity)baseContext;
            }
        }
        return null;
    }

    public boolean isFlowActive()
    {
        return stages != null;
    }

    /**
     * Ends the flow: clears stages so startFlow can run again, passes the callbacks to the
     * lifecycle manager's b, and reports flowResult once; the listener and result are dropped
     * afterwards, so a second reset reports nothing.
     */
    public void reset()
    {
        stages = null;
        sdk.getActivityLifecycleManager().b(activityCallbacks);
        if (flowListener != null && flowResult != null)
        {
            flowListener.onFlowCompleted(flowResult);
        }
        flowListener = null;
        flowResult = null;
    }

    public void startFlow(List<BaseConsentStage> list, Activity activity, EventLogger.FlowListener flowlistener)
    {
        // A flow that is already running is kept: the caller's listener gets an immediate
        // FlowResult carrying an error, and the running flow goes on.
        if (stages != null)
        {
            sdk.getLogger();
            if (Logger2.isDebugEnabled())
            {
                sdk.getLogger().debug(StringDecoder.get("", ""), StringDecoder.get("", "") + list);
            }
            sdk.getLogger();
            if (Logger2.isDebugEnabled())
            {
                sdk.getLogger().debug(StringDecoder.get("", ""), StringDecoder.get("", "") + stages);
            }
            ConsentFlowError error = new ConsentFlowError(ConsentFlowError.ERROR, StringDecoder.get("", ""));
            flowlistener.onFlowCompleted(new EventLogger.FlowResult(error));
            return;
        } else
        {
            // Stages, listener and a fresh result are set before the first stage is posted so the
            // callbacks and reset can see them; a list with no active stage makes showStage throw.
            stages = list;
            flowListener = flowlistener;
            flowResult = new EventLogger.FlowResult();
            sdk.getActivityLifecycleManager().a(activityCallbacks);
            postStage(findActiveStage(), activity);
            return;
        }
    }
}
