// Stand-in for the resource updater SDK's bsdiff patcher (native in the SDK): applies a bsdiff patch to the old
// package with io.sigpipe:jbsdiff and writes the result as outName in outDir.
package com.bykv.vk.openvk.preload.geckox.utils;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class BsPatch {
    private BsPatch() {}

    public static void apply(File oldFile, File patchFile, File outDir, String outName) throws Exception {
        outDir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(outDir, outName))) {
            Patch.patch(Files.readAllBytes(oldFile.toPath()), Files.readAllBytes(patchFile.toPath()), out);
        }
    }
}
