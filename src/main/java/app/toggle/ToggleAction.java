/*
 * Reacts to ad stop and completion events for one tag: a tag equal to the config's primary tag
 * clears pending main-thread callbacks and sets the owner's errorState, and one equal to the
 * secondary tag sets readyState, with opposite values for the two events. onStop also records a
 * request for the tag.
 */
package app.toggle;

import app.ui.dialog.StateCallback;

import ad.appopen.AdRequestThrottle;

import ads.AdListener;

public final class ToggleAction extends AdListener {

    public final ToggleConfig config;
    public final String tag;
    public final Callback target;

    public ToggleAction(final ToggleConfig config, final String tag, final StateCallback target) {
        this.config = config;
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void onStop() {
        AdRequestThrottle.recordRequest(tag, true);
        // The primary tag is checked first, so if both tags are equal only errorState changes.
        if (config.primaryTag.equals(tag)) {
            config.mainHandler.removeCallbacksAndMessages(null);
            ((StateCallback) target).owner.errorState.setValue(Boolean.FALSE);
        } else if (config.secondaryTag.equals(tag)) {
            ((StateCallback) target).owner.readyState.setValue(Boolean.TRUE);
        }
    }

    @Override
    public void onComplete(boolean allowed, boolean wasExplicit) {
        if (config.primaryTag.equals(tag)) {
            config.mainHandler.removeCallbacksAndMessages(null);
            ((StateCallback) target).owner.errorState.setValue(Boolean.TRUE);
        } else if (config.secondaryTag.equals(tag)) {
            ((StateCallback) target).owner.readyState.setValue(Boolean.FALSE);
        }
    }
}
