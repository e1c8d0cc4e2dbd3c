/*
 * Describes a tracking callback URL and the point in progress at which it should fire, given
 * either as a time offset in seconds or as a percentage. parse reads the URL, event name, label
 * and offset from a node. The label first yields a percentage through parsePercent, and an
 * explicit offset value can then replace it with either a percentage or a time in seconds.
 * shouldTrigger compares the current progress against whichever offset is set, and -1 marks an
 * offset as unset.
 */
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Represents tracking events callbacks.
 */
public class ProgressTracker
{
    private String eventName;
    private String progressLabel;
    private String url;
    private long offsetSeconds;
    private int offsetPercent;
    
    /**
     * Both offsets start at -1, meaning unset; shouldTrigger ignores any offset below zero.
     */
    private ProgressTracker() {
        this.offsetSeconds = -1L;
        this.offsetPercent = -1;
    }
    
    /**
     * Compares the label, ignoring case, against fixed strings that map to 0, 25, 50 and 75
     * percent. The fifth label gives the context's value when a context is passed and 95
     * otherwise. Any other label, including null, gives -1.
     */
    private static int parsePercent(final String s, final AdContext adViewDialog) {
        if (StringDecoder.decode("", "").equalsIgnoreCase(s)) {
            return 0;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(s)) {
            return 25;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(s)) {
            return 50;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(s)) {
            return 75;
        }
        if (StringDecoder.decode("", "").equalsIgnoreCase(s)) {
            if (adViewDialog != null) {
                return adViewDialog.getApiVersion();
            }
            return 95;
        }
        else {
            return -1;
        }
    }
    
    /**
     * Returns null when the node has no valid URL; in that case it logs only an info message and
     * reports no error. A null context only changes what the fifth progress label maps to.
     */
    public static ProgressTracker parse(final SearchViewModel searchViewModel, final AdContext adViewDialog, final Sdk sdk) {
        if (searchViewModel == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        if (sdk == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        try {
            final String url = searchViewModel.getUrl();
            if (StringUtils.isValidString(url)) {
                final ProgressTracker progressTracker = new ProgressTracker();
                progressTracker.url = url;
                // The event name and label are read without checks and may be null; equals and
                // hashCode handle that case.
                progressTracker.eventName = (String)searchViewModel.getMetaData().get(StringDecoder.decode("", ""));
                progressTracker.progressLabel = (String)searchViewModel.getMetaData().get(StringDecoder.decode("", ""));
                // The percentage from the label is only a default, and the explicit offset below
                // may replace it.
                progressTracker.offsetPercent = parsePercent(progressTracker.getProgressLabel(), adViewDialog);
                final String s = (String)searchViewModel.getMetaData().get(StringDecoder.decode("", ""));
                if (StringUtils.isValidString(s)) {
                    final String trim = s.trim();
                    if (trim.contains(StringDecoder.decode("", ""))) {
                        // Drop the trailing marker character and read the rest as a percentage
                        progressTracker.offsetPercent = StringUtils.parseInt(trim.substring(0, trim.length() - 1));
                    }
                    else if (trim.contains(StringDecoder.decode("", ""))) {
                        // Splits the value on a separator. For example, parts 1, 2 and 3 give 3 +
                        // 2*60 + 1*3600 = 3723 seconds.
                        final List<String> explode = CollectionUtils.explode(trim, StringDecoder.decode("", ""));
                        final int size = explode.size();
                        if (size > 0) {
                            // The last parts are seconds, minutes and hours, counted from the end
                            long n = 0L;
                            for (int i = size - 1; i >= 0; --i) {
                                final String s2 = explode.get(i);
                                // Non-numeric parts add nothing, and parts before the last three
                                // are skipped, so only hours, minutes and seconds count.
                                if (StringUtils.isNumeric(s2)) {
                                    final int value = Integer.parseInt(s2);
                                    long toSeconds;
                                    if (i == size - 1) {
                                        toSeconds = value;
                                    }
                                    else if (i == size - 2) {
                                        toSeconds = TimeUnit.MINUTES.toSeconds(value);
                                    }
                                    else {
                                        if (i != size - 3) {
                                            continue;
                                        }
                                        toSeconds = TimeUnit.HOURS.toSeconds(value);
                                    }
                                    n += toSeconds;
                                }
                            }
                            progressTracker.offsetSeconds = n;
                            // A time offset replaces any percentage from the label, so the tracker
                            // then fires on time alone.
                            progressTracker.offsetPercent = -1;
                        }
                    }
                }
                // If the offset is missing or matches neither form, the tracker keeps the label's
                // percentage. When that is also -1, shouldTrigger can never return true.
                return progressTracker;
            }
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
        catch (Throwable t) {
            sdk.getLogger();
            if (Logger2.isLoggingEnabled()) {
                sdk.getLogger().error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
            }
            sdk.getErrorReporter().report(StringDecoder.decode("", ""), t);
        }
        return null;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProgressTracker)) {
            return false;
        }
        final ProgressTracker progressTracker = (ProgressTracker)o;
        if (this.offsetSeconds != progressTracker.offsetSeconds) {
            return false;
        }
        if (this.offsetPercent != progressTracker.offsetPercent) {
            return false;
        }
        Label_0050: {
            if (this.eventName != null) {
                if (this.eventName.equals(progressTracker.eventName)) {
                    break Label_0050;
                }
            }
            else if (progressTracker.eventName == null) {
                break Label_0050;
            }
            return false;
        }
        Label_0085: {
            if (this.progressLabel != null) {
                if (this.progressLabel.equals(progressTracker.progressLabel)) {
                    break Label_0085;
                }
            }
            else if (progressTracker.progressLabel == null) {
                break Label_0085;
            }
            return false;
        }
        // url needs no null check because parse only creates an instance after finding a valid
        // URL.
        return this.url.equals(progressTracker.url);
    }
    
    /**
     * Returns true once either set offset has been reached. For example, with offsetSeconds 10 and
     * offsetPercent -1, elapsedSeconds 12 returns true whatever percentComplete is. With both
     * offsets at -1 it always returns false.
     */
    public boolean shouldTrigger(final long elapsedSeconds, final int percentComplete) {
        final boolean b = this.offsetSeconds >= 0L;
        final boolean b2 = elapsedSeconds >= this.offsetSeconds;
        final boolean b3 = this.offsetPercent >= 0;
        final boolean b4 = percentComplete >= this.offsetPercent;
        return (b && b2) || (b3 && b4);
    }
    
    @Override
    public int hashCode() {
        int hashCode;
        if (this.eventName != null) {
            hashCode = this.eventName.hashCode();
        }
        else {
            hashCode = 0;
        }
        int hashCode2;
        if (this.progressLabel != null) {
            hashCode2 = this.progressLabel.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        int result = hashCode * 31;
        result = (result + hashCode2) * 31;
        result = (this.url.hashCode() + result) * 31;
        // Folds the 64-bit offsetSeconds into an int by XOR-ing its upper and lower halves, then
        // adds offsetPercent last.
        return (result + (int)(this.offsetSeconds ^ this.offsetSeconds >>> 32)) * 31 + this.offsetPercent;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(this.eventName);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(this.progressLabel);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(this.url);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(this.offsetSeconds);
        sb.append("");
        sb.append("");
        sb.append(this.offsetPercent);
        sb.append('}');
        return sb.toString();
    }
    
    public String getProgressLabel() {
        return this.progressLabel;
    }
    
    public String getUrl() {
        return this.url;
    }
}
