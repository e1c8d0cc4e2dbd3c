/*
 * Picks the tag strings, the AdFrequencyState labels and the placement name from a Status ordinal:
 * ordinals 1 and 2 each have their own set, and every other ordinal, including 0, uses the third.
 * It also owns a Handler on the main looper, which ToggleAction clears of all pending callbacks
 * when its tag matches the primary tag.
 */
package app.toggle;

import android.os.Handler;
import android.os.Looper;

import app.consent.AdFrequencyState;

import app.event.AdPlacement;

import uistate.Status;

import strings.StringDecoder;

public final class ToggleConfig {

    public final String primaryTag;
    public final String secondaryTag;
    public final AdFrequencyState labels;
    public final String modeName;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whatever thread
     * builds the config.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts false; the constructor does not set it.
     */
    public boolean active;

    public ToggleConfig(final Status status) {
        switch (status.ordinal()) {
            case 1:
                labels = new AdFrequencyState(
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""));
                primaryTag =
                        StringDecoder.k("", "");
                secondaryTag =
                        StringDecoder.k("", "");
                // Only the enum constant's name is stored, not the constant itself.
                modeName = AdPlacement.y.name();
                break;
            case 2:
                labels = new AdFrequencyState(
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""));
                primaryTag =
                        StringDecoder.k("", "");
                secondaryTag =
                        StringDecoder.k("", "");
                modeName = AdPlacement.z.name();
                break;
            default:
                labels = new AdFrequencyState(
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""),
                        StringDecoder.k("", ""));
                primaryTag =
                        StringDecoder.k("", "");
                secondaryTag =
                        StringDecoder.k("", "");
                modeName = AdPlacement.x.name();
                break;
        }
    }
}
