package image;

import downsample.HardwarePolicy;
import downsample.HeaderProvider;
import downsample.ImageOptions;
import imageload.ColorMode;
import imageload.DecodeFormat;
import imageload.Options;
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
    public final HardwarePolicy hardwarePolicy;
    public final DecodeFormat decodeFormat;
    public final ColorMode colorMode;
    public final boolean allowHardware;
    public final int height;
    public final HeaderProvider headerProvider;
    public final int width;

    public HeaderDecodeListener(int width, int height, @NonNull Options options) {
        // Lazily create the shared hardware policy (double-checked locking).
        if (HardwarePolicy.instance == null) {
            synchronized (HardwarePolicy.class) {
                if (HardwarePolicy.instance == null) {
                    HardwarePolicy.instance = new HardwarePolicy();
                }
            }
        }
        this.hardwarePolicy = HardwarePolicy.instance;
        this.width = width;
        this.height = height;
        this.decodeFormat = options.get(ImageOptions.DECODE_FORMAT);
        this.headerProvider = options.get(HeaderProvider.DOWNSAMPLE_OPTION);
        this.allowHardware = options.get(ImageOptions.ALLOW_HARDWARE) != null && options.get(ImageOptions.ALLOW_HARDWARE).booleanValue();
        this.colorMode = options.get(ImageOptions.COLOR_SPACE);
    }

    public final void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageInfo info, @NonNull Source source) {
        if (this.hardwarePolicy.shouldUseHardware(this.width, this.height, this.allowHardware, false)) {
            decoder.setAllocator(3);
        } else {
            decoder.setAllocator(1);
        }
        if (this.decodeFormat == DecodeFormat.LOW_MEMORY) {
            decoder.setMemorySizePolicy(0);
        }
        decoder.setOnPartialImageListener(new PartialImageListener());
        Size size = info.getSize();
        int targetWidth = this.width;
        int targetHeight = this.height;
        if (targetWidth == Integer.MIN_VALUE) {
            targetWidth = size.getWidth();
        }
        if (targetHeight == Integer.MIN_VALUE) {
            targetHeight = size.getHeight();
        }
        float scale = this.headerProvider.computeScale(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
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
        if (this.colorMode == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            boolean useP3 = this.colorMode == ColorMode.DISPLAY_P3 && info.getColorSpace() != null && info.getColorSpace().isWideGamut();
            decoder.setTargetColorSpace(ColorSpace.get(useP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
        } else if (Build.VERSION.SDK_INT >= 26) {
            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        }
    }
}
