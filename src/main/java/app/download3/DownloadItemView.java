/*
 * Builds one row of a download list: it inflates a layout, finds a thumbnail, an image view and
 * three text views by id, fills them from a DownloadInfo, and sends row clicks to an
 * ActionClickListener. The lookups form a chain of null checks that keeps the id being sought in
 * missingId. As a result the constructor either returns with every view populated or throws with
 * the name of the first view it could not find. Other code sets completedListener through
 * setOnCompletedListener, and this class only stores it.
 */
package app.download3;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.download.center.goodtool.view.CutRound;

import java.io.File;

import app.consent.AppUtils;
import app.dao.DownloadInfo;
import app.download4.ActionClickListener;
import strings.StringDecoder;

public final class DownloadItemView extends FrameLayout {
    public CompletedListener completedListener;

    public DownloadItemView(@NonNull Application context, @NonNull DownloadInfo downloadInfo) {
        super(context);
        // Inflating with attachToRoot false returns the root detached, so it can be cast to
        // FrameLayout and added explicitly further down.
        View view = LayoutInflater.from(context).inflate(2131558686, this, false);
        // Each successful lookup moves this to the next id, so after a failure it still holds the
        // id of the view that was missing.
        int missingId = 2131362630;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362630);
        if (appCompatImageView != null) {
            missingId = 2131362636;
            CutRound cutRound = (CutRound) ViewBindings.findChildViewById(view, 2131362636);
            if (cutRound != null) {
                missingId = 2131363335;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363335);
                if (appCompatTextView != null) {
                    missingId = 2131363336;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363336);
                    if (appCompatTextView2 != null) {
                        missingId = 2131363337;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363337);
                        if (appCompatTextView3 != null) {
                            FrameLayout frameLayout = (FrameLayout) view;
                            /* Now add the root view */
                            addView(frameLayout);
                            /* Load the image */
                            File file = new File(downloadInfo.path);
                            // A readable local file is loaded directly; otherwise the stored uri
                            // string is parsed and Glide loads it center-cropped, showing a
                            // placeholder while it loads.
                            if (file.canRead()) {
                                AppUtils.loadFile(cutRound, file);
                            } else {
                                Uri parse = Uri.parse(downloadInfo.uri);
                                Glide.with(cutRound).load(parse).centerCrop().placeholder(2131099807).into(cutRound);
                            }
                            // The listener gets both this view and the same DownloadInfo, so a
                            // click carries the row and its data together.
                            frameLayout.setOnClickListener(new ActionClickListener(1, this, downloadInfo));
                            // formatFileSize turns the raw byte count into a short localized size
                            // string instead of a plain number of bytes.
                            appCompatTextView2.setText(Formatter.formatFileSize(appCompatTextView2.getContext(), downloadInfo.totalSize));
                            appCompatTextView.setText(AppUtils.formatDuration(downloadInfo.duration));
                            appCompatTextView3.setText(downloadInfo.title);
                            // Reaching this return means all five lookups succeeded; it is the
                            // only way to skip the throw below.
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable resource name for the exception message.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setOnCompletedListener(@Nullable CompletedListener completedListener) {
        this.completedListener = completedListener;
    }
}
