package app.crashreport;

import util.Checks;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

import strings.StringDecoder;

public final class FileNameFilter implements FilenameFilter {
    public final int mode;
    
    public FileNameFilter(int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean accept(final File dir, final String name) {
        boolean matches;
        switch (this.mode) {
            case 0:
                Checks.checkNotNullExpressionValue(name, StringDecoder.decode("", ""));
                final String pattern = String.format(StringDecoder.decode("", ""), new Object[] { FileNameParser.REPORT_PREFIX });
                Checks.checkNotNullExpressionValue(pattern, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                final Pattern compile = Pattern.compile(pattern);
                Checks.checkNotNullExpressionValue(compile, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                matches = compile.matcher(name).matches();
                break;
            default:
                matches = name.startsWith("");
                break;
        }
        return matches;
    }
}
