/*
 * Builds an image resource from a parsed node that has a child whose text URLUtil accepts as a
 * URL, adding an optional click URL and a display size capped by an SDK setting. create logs and
 * returns null when that URL is missing or invalid. createImageView separately builds a hidden,
 * clickable ImageView that stretches the image to its bounds. The two tracker sets start empty and
 * are filled from outside.
 */
package com.applovin.impl.tracking;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.config.SettingKey;

import strings.StringDecoder;

import java.util.HashSet;
import java.util.Set;

public class ImageResource {


    private Uri imageUri;
    private Uri clickUri;

    /**
     * Public final sets: they are never replaced, but outside code adds to them, and the getters
     * return these same sets.
     */
    public final Set<ProgressTracker> trackers = new HashSet<>();
    public final Set<ProgressTracker> impressionTrackers = new HashSet<>();

    private int width;
    private int height;

    @Nullable
    public static ImageResource create(SearchViewModel node, com.applovin.impl.sdk.Sdk sdk) {

        // Null arguments throw; only a missing or invalid image URL leads to the null return.
        if (node == null) throw new IllegalArgumentException(StringDecoder.decode("",""));
        if (sdk == null) throw new IllegalArgumentException(StringDecoder.decode("",""));

        SearchViewModel imageUriNode = node.getChild(StringDecoder.decode("",""));
        if (imageUriNode != null && URLUtil.isValidUrl(imageUriNode.getValue())) {

            ImageResource imageResource = new ImageResource();
            imageResource.imageUri = Uri.parse(imageUriNode.getValue());

            SearchViewModel clickToUri = node.getOptionalChild(StringDecoder.decode("",""));
            // The click URL is kept only when URLUtil accepts it, otherwise clickUri stays null.
            if (clickToUri != null && URLUtil.isValidUrl(clickToUri.getValue())) {
                imageResource.clickUri = Uri.parse(clickToUri.getValue());
            }

            String widthString = (String) node.getAttributes().get(StringDecoder.decode("",""));
            // A missing, zero or negative width becomes 0, which forces the square fallback below;
            // the same holds for the height.
            int widthAttribute = widthString != null && StringUtils.parseInt(widthString) > 0 ? StringUtils.parseInt(widthString) : 0;
            String heightString = (String) node.getAttributes().get(StringDecoder.decode("",""));
            int heightAttribute = heightString != null && StringUtils.parseInt(heightString) > 0 ? StringUtils.parseInt(heightString) : 0;
            // This setting caps the longer side and also serves as both sides when the size
            // attributes are unusable.
            int minSize = sdk.get(SettingKey.MAX_IMAGE_SIZE);

            // Example with the setting at 480: 600 by 300 gives a ratio of 2.0 and a longer side
            // of min(600, 480) = 480, so 480 by 240; 300 by 600 gives 240 by 480; 100 by 50 stays
            // 100 by 50, so small images are never enlarged.
            if (widthAttribute > 0 && heightAttribute > 0) {
                double ratio = (float) widthAttribute / heightAttribute;
                int calculatedSize = Math.min(Math.max(widthAttribute, heightAttribute), minSize);

                if (widthAttribute >= heightAttribute) {
                    imageResource.width = calculatedSize;
                    // The int cast truncates toward zero, so the shorter side can lose a fraction
                    // of a pixel.
                    imageResource.height = (int)(imageResource.width / ratio);
                } else {
                    imageResource.height = calculatedSize;
                    imageResource.width = (int)(imageResource.height * ratio);
                }

            } else {
                // When either dimension is unusable, the image is treated as a square whose side
                // is the setting's value.
                imageResource.height = minSize;
                imageResource.width = minSize;
            }

            return imageResource;

        } else {
            sdk.getLogger();
            if(Logger2.isVerboseLogging())
                sdk.getLogger().info(StringDecoder.decode("",""), StringDecoder.decode("",""));
            return null;
        }
    }


    public static ImageView createImageView(Uri imageUri, Context context, com.applovin.impl.sdk.Sdk sdk) {

        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the view bounds whatever its aspect ratio, and GONE keeps
        // the view out of the layout until a caller shows it.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setClickable(true);
        imageView.setVisibility(View.GONE);
        ImageViewUtils.setImageUri(imageView, imageUri, sdk);
        return imageView;

    }

    @NonNull
    @Override
    public String toString() {

        return StringDecoder.decode("","") + this.getImageUri() +
                StringDecoder.decode("","") + this.getClickUri() +
                StringDecoder.decode("","") + this.getWidth() +
                StringDecoder.decode("","") + this.getHeight() +
                StringDecoder.decode("","");
    }

    @NonNull
    public Set<ProgressTracker> getTrackers() {
        return trackers;
    }

    @NonNull
    public Uri getImageUri() {
        return imageUri;
    }

    @Nullable
    public Uri getClickUri() {
        return clickUri;
    }

    @NonNull
    public Set<ProgressTracker> getImpressionTrackers() {
        return impressionTrackers;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
