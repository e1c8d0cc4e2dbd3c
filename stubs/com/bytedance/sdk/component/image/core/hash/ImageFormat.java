// Stand-in for the ad SDK's image loader core (not published): tells image data by its leading bytes (JPEG, PNG, GIF, BMP, WebP) (pangle-components).
package com.bytedance.sdk.component.image.core.hash;

public class ImageFormat {
    public static boolean isWebp(byte[] data) {
        return data != null && data.length >= 12 && startsWith(data, 0, 'R', 'I', 'F', 'F')
                && startsWith(data, 8, 'W', 'E', 'B', 'P');
    }

    public static boolean isImage(byte[] data) {
        if (data == null || data.length < 4) {
            return false;
        }
        return (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8
                || (data[0] & 0xFF) == 0x89 && startsWith(data, 1, 'P', 'N', 'G')
                || startsWith(data, 0, 'G', 'I', 'F', '8')
                || startsWith(data, 0, 'B', 'M')
                || isWebp(data);
    }

    private static boolean startsWith(byte[] data, int offset, char... magic) {
        for (int i = 0; i < magic.length; i++) {
            if (data[offset + i] != (byte) magic[i]) {
                return false;
            }
        }
        return true;
    }
}
