/*
 * ImageDecoder header callback that applies Glide decode options before any pixels are decoded.
 * The constructor reads the requested size and the format, downsampling, hardware and color-space
 * options once. onHeaderDecoded then uses the header's image size to choose the allocator, memory
 * policy, target size and target color space.
 */
package image;

import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import strings.StringDecoder;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder.ImageInfo;
import android.graphics.ImageDecoder.OnHeaderDecodedListener;
import android.graphics.ImageDecoder.Source;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class HeaderDecodeListener implements OnHeaderDecodedListener {
    public static String TAG = StringDecoder.decode("", "");
    public final HardwareConfigState hardwarePolicy;
    public final DecodeFormat decodeFormat;
    public final PreferredColorSpace colorMode;
    public final boolean allowHardware;
    public final int height;
    public final DownsampleStrategy headerProvider;
    public final int width;

    public HeaderDecodeListener(int width, int height, @NonNull Options options) {
        // Glide's shared policy decides whether a hardware bitmap may be used for the requested
        // size.
        this.hardwarePolicy = HardwareConfigState.getInstance();
        this.width = width;
        this.height = height;
        this.decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        this.headerProvider = options.get(DownsampleStrategy.OPTION);
        // An absent hardware option counts as not allowed.
        this.allowHardware = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && options.get(Downsampler.ALLOW_HARDWARE_CONFIG).booleanValue();
        this.colorMode = options.get(Downsampler.PREFERRED_COLOR_SPACE);
    }

    public final void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageInfo info, @NonNull Source source) {
        // 3 and 1 are ImageDecoder's hardware and software allocator constants. Hardware is used
        // only when Glide's policy allows it for this size.
        if (this.hardwarePolicy.isHardwareConfigAllowed(this.width, this.height, this.allowHardware, false)) {
            decoder.setAllocator(3);
        } else {
            decoder.setAllocator(1);
        }
        if (this.decodeFormat == DecodeFormat.PREFER_RGB_565) {
            // 0 is ImageDecoder's low-RAM memory policy, which lets the decoder use a smaller
            // pixel format when RGB_565 is preferred.
            decoder.setMemorySizePolicy(0);
        }
        // Returning false makes an incomplete or corrupt image fail the decode instead of
        // producing a partial bitmap.
        decoder.setOnPartialImageListener(e -> false);
        Size size = info.getSize();
        int targetWidth = this.width;
        int targetHeight = this.height;
        // Integer.MIN_VALUE is Glide's original-size marker, so that dimension falls back to the
        // source's own size.
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = size.getWidth();
        }
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = size.getHeight();
        }
        // Example: for a 4000x3000 source and a 1000x1000 request, if the strategy returns 0.25,
        // the decoder targets 1000x750.
        float scale = this.headerProvider.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
        int sampledWidth = Math.round(((float) size.getWidth()) * scale);
        int sampledHeight = Math.round(scale * ((float) size.getHeight()));
        if (Log.isLoggable(TAG, 2)) {
            StringDecoder.decode("", "");
            size.getWidth();
            StringDecoder.decode("", "");
            size.getHeight();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
        decoder.setTargetSize(sampledWidth, sampledHeight);
        // With no preferred color space, the decoder keeps its default.
        if (this.colorMode == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Display P3 is chosen only when it is preferred and the source itself is wide-gamut;
            // otherwise the output is sRGB.
            boolean useP3 = this.colorMode == PreferredColorSpace.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
            decoder.setTargetColorSpace(ColorSpace.get(useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= 26) {
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
