/*
 * Filters directory entries by name according to the mode given at construction. Mode 0 accepts
 * names that fully match a regex built by formatting a decoded template with the analysis-report
 * prefix. Other modes use a plain startsWith test instead.
 */
package app.crashreport;


import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import com.facebook.internal.instrument.InstrumentUtility;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class FileNameFilter implements FilenameFilter {
    /**
     * Chooses the branch in accept; any value other than 0 falls to the default.
     */
    public final int mode;
    
    public FileNameFilter(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean accept(final File dir, final String name) {
        boolean matches;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode("", ""));
                final String pattern = String.format(StringDecoder.decode("", ""), new Object[] { InstrumentUtility.ANALYSIS_REPORT_PREFIX });
                Intrinsics.checkNotNullExpressionValue(pattern, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                final Pattern compile = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(compile, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // matches() tests the whole name, so extra characters before or after the pattern
                // make the test fail.
                matches = compile.matcher(name).matches();
                break;
            default:
                matches = name.startsWith("");
                break;
        }
        return matches;
    }
}
