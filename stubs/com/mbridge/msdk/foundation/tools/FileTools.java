// Stand-in for the ad SDK's file helper (Mintegral SDK, not served): reads a text file.
package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileTools {
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
