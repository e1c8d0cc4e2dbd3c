/*
 * Runs the SDK startup sequence as a task and logs a multi-section summary of the result. run()
 * records the start time, then calls a fixed series of components on the shared sdk inside one try
 * block, including Lz() to build and log the summary and Ly() to hand over an activity or schedule
 * a retry. A success flag is set with aL(true) at the end of the try, or aL(false) if anything
 * throws. The finally block runs on both paths and logs the elapsed time. The static c and d
 * methods let outside code reach the private Ab and LA.
 */
package com.applovin.impl.sdk.e;

import android.app.Activity;

import com.applovin.impl.sdk.af_2;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import strings.StringDecoder;
import app.util.LayoutHelper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class p_2
        extends d_2
{
    /**
     * Same reference passed to the superclass constructor, kept here so this class's methods can
     * reach the SDK directly.
     */
    private final com.applovin.impl.sdk.n_2 sdk;

    public p_2(com.applovin.impl.sdk.n_2 sdk) {
        super(StringDecoder.decode("", ""), sdk, true);
        this.sdk = sdk;
    }

    // Initializes with the current activity, or schedules another attempt in one second when none is available.
    private void Ly() {
        // Returning early here means a later retry does nothing once initialization has already
        // happened.
        if (this.sdk.CT().isInitialized()) {
            return;
        }
        Activity currentActivity = this.sdk.Db();
        if (currentActivity != null) {
            this.sdk.CT().b(currentActivity);
            return;
        }
        // The delay is TimeUnit.SECONDS.toMillis(1L), so 1000 ms. Scheduling does not block, so
        // the caller continues at once.
        this.sdk.Cj().a(new RunnableTask(this.sdk, true, StringDecoder.decode("", ""), new androidx.activity.f_2(this, 9)), q_2.a_2.aVO, TimeUnit.SECONDS.toMillis(1L));
    }

    // Builds the startup summary and writes it to the log.
    private void Lz() {
        Map debugInfo;
        Map<String, Object> extraInfo;
        String versionText;
        String entryText;
        // Read once so both branches and the summary entries below use the same value.
        final boolean verboseLoggingEnabled = this.sdk.Ck().isVerboseLoggingEnabled();
        // A non-null Cr() is the source for both maps and the version text. Otherwise Co()
        // supplies them, so exactly one of the two objects is used.
        if (this.sdk.Cr() != null) {
            debugInfo = this.sdk.Cr().Dr();
            extraInfo = this.sdk.Cr().Dq();
            // With verbose logging off, versionText and entryText are set to fixed decoded strings
            // rather than the values read from the source.
            if (verboseLoggingEnabled) {
                versionText = this.sdk.Cq().Ej().LK();
            }
            else {
                versionText = StringDecoder.decode("", "");
            }
            if (verboseLoggingEnabled) {
                // String.valueOf turns a missing key into the text "null" instead of throwing.
                entryText = String.valueOf(debugInfo.get(StringDecoder.decode("", ""))) + StringDecoder.decode("", "");
            }
            else {
                entryText = StringDecoder.decode("", "");
            }
        }
        else {
            debugInfo = this.sdk.Co().Dr();
            extraInfo = this.sdk.Co().Dq();
            if (verboseLoggingEnabled) {
                versionText = this.sdk.Co().DE().LK();
            }
            else {
                versionText = StringDecoder.decode("", "");
            }
            if (verboseLoggingEnabled) {
                entryText = String.valueOf(debugInfo.get(StringDecoder.decode("", ""))) + StringDecoder.decode("", "");
            }
            else {
                entryText = StringDecoder.decode("", "");
            }
        }
        // Entries are added in the order written below, so the logged text follows this sequence
        // of sections.
        final com.applovin.impl.sdk.utils.m_2 header = new com.applovin.impl.sdk.utils.m_2();
        header.Mh().dH(StringDecoder.decode("", ""));
        header.dH(StringDecoder.decode("", "")).e(StringDecoder.decode("", ""), AppLovinSdk.VERSION).e(StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_249)).e(StringDecoder.decode("", ""), com.applovin.impl.sdk.f_2.getVersion()).e(StringDecoder.decode("", ""), this.sdk.CK().getSdkVersion());
        // A key absent from debugInfo yields null from Map.get, and that null is passed on as the
        // value.
        header.dH(StringDecoder.decode("", "")).e(StringDecoder.decode("", ""), com.applovin.impl.sdk.utils.t_2.Mu()).e(StringDecoder.decode("", ""), versionText).e(StringDecoder.decode("", ""), entryText).e(StringDecoder.decode("", ""), debugInfo.get(StringDecoder.decode("", ""))).e(StringDecoder.decode("", ""), debugInfo.get(StringDecoder.decode("", ""))).e(StringDecoder.decode("", ""), debugInfo.get(StringDecoder.decode("", ""))).e(StringDecoder.decode("", ""), debugInfo.get(StringDecoder.decode("", "")));
        header.dH(StringDecoder.decode("", "")).e(StringDecoder.decode("", ""), extraInfo.get(StringDecoder.decode("", ""))).e(StringDecoder.decode("", ""), extraInfo.get(StringDecoder.decode("", ""))).e(StringDecoder.decode("", ""), com.applovin.impl.sdk.utils.t_2.Mv());
        header.dH(StringDecoder.decode("", "")).e(StringDecoder.decode("", ""), this.sdk.getSdkKey()).e(StringDecoder.decode("", ""), this.sdk.getMediationProvider()).e(StringDecoder.decode("", ""), com.applovin.impl.sdk.utils.s_2.P(this.sdk)).e(StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_22)).e(StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_23)).e(StringDecoder.decode("", ""), this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_24)).e(StringDecoder.decode("", ""), this.sdk.Da().isEnabled()).e(StringDecoder.decode("", ""), verboseLoggingEnabled);
        header.dH(StringDecoder.decode("", "")).dH(com.applovin.impl.privacy.a_2.A(this.rY()));
        header.dH(StringDecoder.decode("", ""));
        final com.applovin.impl.privacy.a.c_2 consentManager = this.sdk.CG();
        final boolean enabled = consentManager.isEnabled();
        header.e(StringDecoder.decode("", ""), enabled);
        // Flow and geography entries are added only when the consent manager is enabled.
        if (enabled) {
            final boolean flowMatches = consentManager.Ap() == com.applovin.impl.privacy.a.d_2.a_2.ayE;
            header.e(StringDecoder.decode("", ""), flowMatches ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            if (flowMatches) {
                final AppLovinSdkConfiguration.ConsentFlowUserGeography consentFlowUserGeography = this.sdk.getConfiguration().getConsentFlowUserGeography();
                final AppLovinSdkConfiguration.ConsentFlowUserGeography debugUserGeography = consentManager.getDebugUserGeography();
                final String geographyKey = StringDecoder.decode("", "");
                final String geographyValue;
                // GDPR and OTHER each get their own text. Any other value, including null, falls
                // through to the third.
                if (consentFlowUserGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
                    geographyValue = StringDecoder.decode("", "");
                }
                else if (consentFlowUserGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER) {
                    geographyValue = StringDecoder.decode("", "");
                }
                else {
                    geographyValue = StringDecoder.decode("", "");
                }
                header.e(geographyKey, geographyValue);
                // The debug geography entry is added only when this check on the application
                // context returns true.
                if (com.applovin.impl.sdk.utils.t_2.b(com.applovin.impl.sdk.n_2.getApplicationContext(), this.sdk)) {
                    final String debugGeographyKey = StringDecoder.decode("", "");
                    final String debugGeographyValue;
                    if (debugUserGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
                        debugGeographyValue = StringDecoder.decode("", "");
                    }
                    else if (debugUserGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER) {
                        debugGeographyValue = StringDecoder.decode("", "");
                    }
                    else {
                        debugGeographyValue = StringDecoder.decode("", "");
                    }
                    header.e(debugGeographyKey, debugGeographyValue);
                }
            }
        }
        // The privacy policy and terms of service entries are added whether or not consent is
        // enabled.
        header.e(StringDecoder.decode("", ""), consentManager.getPrivacyPolicyUri()).e(StringDecoder.decode("", ""), consentManager.getTermsOfServiceUri());
        // The return value of this call is discarded. The next line calls CH() again to get its
        // value.
        this.sdk.CH();
        header.dH(StringDecoder.decode("", "")).dH(this.sdk.CH().uW());
        header.Mh();
        // The whole summary is passed as a single string.
        com.applovin.impl.sdk.x_2.E(StringDecoder.decode("", ""), header.toString());
    }

    @Override
    public void run() {
        // Captured before any work so the finally block can compute the total duration.
        final long currentTimeMillis = System.currentTimeMillis();
        if (com.applovin.impl.sdk.x_2.FL()) {
            this.logger.f(this.tag, StringDecoder.decode("", "") + AppLovinSdk.VERSION + StringDecoder.decode("", ""));
        }
        try {
            // These calls run in the order written. An exception from any of them skips the rest
            // of the try block and goes to the catch.
            this.sdk.Cm().KR();
            this.sdk.Cm().c(com.applovin.impl.sdk.d.c_2.aUb);
            this.sdk.Cm().c(com.applovin.impl.sdk.d.c_2.aUc);
            this.sdk.Cy().H(this.rY());
            this.sdk.Cy().L(this.rY());
            this.sdk.Cj().a(new e_2(this.sdk), q_2.a_2.aVS);
            // Uses the same null check on Cr() as Lz, so both pick the same object.
            if (this.sdk.Cr() != null) {
                this.sdk.Cr().Ed();
            }
            else {
                this.sdk.Co().Ds();
            }
            this.sdk.CD().Mj();
            this.sdk.CJ().tG();
            if (com.applovin.impl.sdk.utils.t_2.b(this.rY(), this.sdk)) {
                this.sdk.BO();
            }
            this.sdk.CM().collectAppHubData();
            // Because Lz runs inside the try block, a failure while building the summary also sets
            // the flag false.
            this.Lz();
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_271)) {
                // The posted work runs on the UI thread only when this setting is true.
                AppLovinSdkUtils.runOnUiThread(new androidx.appcompat.widget.j(this, 15));
            }
            // Ly may only schedule a retry, so aL(true) can run before an activity has been handed
            // over.
            this.Ly();
            this.sdk.aL(true);
            this.sdk.CQ().Jn();
            this.sdk.Ca().maybeTrackAppOpenEvent();
            // True when uQ() is true, or when all three of booleanSettingA, the context check and
            // BM() are true.
            if (this.sdk.CX().uQ() || (this.sdk.a(com.applovin.impl.sdk.config.SdkSettings.booleanSettingA) && com.applovin.impl.sdk.utils.t_2.b(com.applovin.impl.sdk.n_2.getApplicationContext(), this.sdk) && this.sdk.BM())) {
                this.sdk.CX().uP();
            }
        }
        catch (final Throwable t) {
            com.applovin.impl.sdk.x_2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
            this.sdk.aL(false);
            this.q(t);
            // Each recovery step runs only if its own setting is true, and the two are checked
            // independently.
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_5)) {
                this.sdk.CQ().Jo();
            }
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_4)) {
                this.sdk.BS();
            }
        }
        finally {
            // Runs after both success and failure. Cs() may be null, so it is checked first.
            if (this.sdk.Cs() != null) {
                this.sdk.Cs().cM(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_33));
            }
            this.sdk.CK().uP();
            if (this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_61)) {
                this.sdk.bN(this.sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_62));
            }
            if (com.applovin.impl.sdk.x_2.FL()) {
                final com.applovin.impl.sdk.x_2 logger = this.logger;
                final String tag = this.tag;
                final StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", ""));
                LayoutHelper.appendPair(sb, AppLovinSdk.VERSION, "", "");
                // The duration is the current time minus the start time. For example, a start of
                // 1000 and an end of 1250 appends 250. The text chosen before it depends on
                // sdk.isEnabled().
                logger.f(tag, sb.append(this.sdk.isEnabled() ? StringDecoder.decode("", "") : StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(System.currentTimeMillis() - currentTimeMillis).append(StringDecoder.decode("", "")).toString());
            }
        }
    }
    
    private void Ab() {
        // Passes the shared sdk to af_2.z with no other arguments.
        af_2.z(this.sdk);
    }
    
    private void LA() {
        // Calls CT().b with the result of Ch().AU(), the same call Ly makes with the current
        // activity.
        this.sdk.CT().b(this.sdk.Ch().AU());
    }

    /**
     * Static forwarder that runs the private Ab on the given task.
     */
    public static void c(p_2 task) {
        task.Ab();
    }

    /**
     * Static forwarder that runs the private LA on the given task.
     */
    public static void d(p_2 task) {
        task.LA();
    }
}
