package app.download3;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.download.center.goodtool.view.CutRound;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import app.consent.AppUtils;
import app.dao.DownloadInfo;
import app.download4.ActionClickListener;
import cachekey.CompositeKey;
import cachekey.KeyCache;
import imageload.LoadOptions;
import cachekey.d_2;
import r.f_2;
import strings.StringDecoder;

public final class DownloadItemView extends FrameLayout {
    public AdUnitDetailAdapter completedListener;

    public DownloadItemView(@NonNull Application context, @NonNull DownloadInfo downloadInfo) {
        super(context);
        View view = LayoutInflater.from(context).inflate(2131558686, this, false);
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
                            if (file.canRead()) {
                                AppUtils.loadFile(cutRound, file);
                            } else {
                                Uri parse = Uri.parse(downloadInfo.uri);
                                int defaultFlag = AppUtils.defaultFlag;
                                RequestManager requestManager = Glide.with(cutRound);
                                RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.n, requestManager, Drawable.class, requestManager.t_4);
                                LoadOptions request = requestBuilder.load(parse);
                                if (parse != null && StringDecoder.decode("", "").equals(parse.getScheme())) {
                                    LoadOptions themed = (RequestBuilder) request.s(requestBuilder.S.getTheme());
                                    Context context2 = requestBuilder.S;
                                    ConcurrentHashMap concurrentMap = KeyCache.cache;
                                    String packageName = context2.getPackageName();
                                    f_2 key = (f_2) KeyCache.cache.get(packageName);
                                    if (key == null) {
                                        /* Get package info for caching */
                                        PackageInfo packageInfo;
                                        try {
                                            packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            StringDecoder.decode("", "");
                                            context2.getPackageName();
                                            packageInfo = null;
                                        }
                                        String uuid = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                                        key = new d_2(uuid);
                                        f_2 existing = (f_2) KeyCache.cache.putIfAbsent(packageName, key);
                                        if (existing != null) {
                                            key = existing;
                                        }
                                    }
                                    Context context3 = requestBuilder.S;
                                    int nightMode = context3.getResources().getConfiguration().uiMode & 48; // Theme uiMode mask
                                    request = (RequestBuilder) themed.p(new CompositeKey(nightMode, key));
                                }
                                ((RequestBuilder) ((RequestBuilder) request.g()).k(2131099807)).F().B(cutRound);
                            }
                            frameLayout.setOnClickListener(new ActionClickListener(1, this, downloadInfo));
                            appCompatTextView2.setText(Formatter.formatFileSize(appCompatTextView2.getContext(), downloadInfo.totalSize));
                            appCompatTextView.setText(AppUtils.formatDuration(downloadInfo.duration));
                            appCompatTextView3.setText(downloadInfo.title);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(missingId)));
    }

    public void setOnCompletedListener(@Nullable AdUnitDetailAdapter adUnitDetailAdapter) {
        this.completedListener = adUnitDetailAdapter;
    }
}
