/*
 * Handles the closing of a consent form. A failed dismissal logs an event carrying the form
 * error's message, and a normal one logs a plain event. Then the handler's stored consent
 * information is checked, and onDismiss runs last on every path, so the caller continues whether
 * or not ads may be requested.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.functions.Function0;

import app.event.Analytics;
import app.event.Event;
import strings.Strings;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    public final CmpHandler handler;
    public final Function0 onDismiss;

    @Override
    public final void onConsentFormDismissed(final FormError error) {
        final CmpHandler handler = this.handler;
        final Function0 onDismiss = this.onDismiss;
        if (error != null) {
            final String message = error.getMessage();
            final Event event = CmpHandler.newEvent(Strings.decode("", ""));
            event.putParam(Strings.decode("", ""), message);
            Analytics.send(event);
            Strings.decode("", "");
            error.getErrorCode();
            Strings.decode("", "");
        }
        else {
            final Event event = CmpHandler.newEvent(Strings.decode("", ""));
            Analytics.send(event);
            Strings.decode("", "");
        }
        // consentInfo is null when no consent request stored one, and the else branch is then
        // taken.
        final ConsentInformation consentInfo = handler.consentInfo;
        if (consentInfo != null && consentInfo.canRequestAds()) {
            Strings.decode("", "");
        }
        else {
            Strings.decode("", "");
        }
        onDismiss.invoke();
    }

    public ConsentDismissListener(final CmpHandler handler, final Function0 onDismiss) {
        this.handler = handler;
        this.onDismiss = onDismiss;
    }
}
