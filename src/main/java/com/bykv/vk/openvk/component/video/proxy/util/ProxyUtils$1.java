/*
 * Accepts a file name only when the entire name matches one regular expression, compiled once per
 * filter instance; the directory argument is ignored.
 */
package com.bykv.vk.openvk.component.video.proxy.util;

import strings.StringDecoder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

final class ProxyUtils$1 implements FilenameFilter {
    private Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));

    public ProxyUtils$1() {
    }

    @Override
    public boolean accept(File file, String str) {
        return this.pattern.matcher(str).matches();
    }
}
