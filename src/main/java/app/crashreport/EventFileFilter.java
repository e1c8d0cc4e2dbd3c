/*
 * Filters directory entries by name, using the rule chosen by the mode given at construction. Mode
 * 0 accepts names that fully match a regex formatted from a decoded template and the error-report
 * prefix. Any other mode accepts names that start with "event" and do not end with an underscore.
 */
package app.crashreport;


import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import strings.StringDecoder;
import com.facebook.internal.instrument.InstrumentUtility;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class EventFileFilter implements FilenameFilter {
    /**
     * Selects the rule in accept: only 0 is special, and every other value takes the default
     * branch.
     */
    public final int mode;
    
    public EventFileFilter(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean accept(final File dir, final String name) {
        boolean matches;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode("", ""));
                final String pattern = String.format(StringDecoder.decode("", ""), new Object[] { InstrumentUtility.ERROR_REPORT_PREFIX });
                Intrinsics.checkNotNullExpressionValue(pattern, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                final Pattern compile = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(compile, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // matches() requires the whole name to fit the pattern, so a match on only a
                // prefix or a substring is rejected.
                matches = compile.matcher(name).matches();
                break;
            default:
                final Charset charset = Charsets.UTF_8;
                boolean accepted = true;
                // For example, "event_1" is accepted, while "event_" and "log1" are rejected.
                if (!name.startsWith("event") || name.endsWith("_")) {
                    accepted = false;
                }
                matches = accepted;
                break;
        }
        return matches;
    }
}
