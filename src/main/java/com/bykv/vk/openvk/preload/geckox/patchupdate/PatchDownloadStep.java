/*
 * Downloads a patch into a cache file and hands it down the chain as a Buffer paired with its
 * UpdatePackage. configure must run first, because it sets the GeckoConfig whose downloader
 * fetches the bytes and the cache root that the package directory has to stay under. The buffer
 * stays open while chain.proceed runs later links and is closed once they return or throw.
 */
package com.bykv.vk.openvk.preload.geckox.patchupdate;

import android.net.Uri;
import android.support.v4.media.ResourceHelper;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.exception.DownloadException;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import java.io.File;
import java.io.IOException;

import strings.StringDecoder;

public class PatchDownloadStep extends ChainContext {

    private GeckoConfig geckoConfig;
    private File cacheDir;

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        return downloadPatchPackage(chain, (Pair<Uri, UpdatePackage>) input);
    }

    @Override
    public final void configure(Object... params) {
        super.configure(params);
        geckoConfig = (GeckoConfig) params[0];
        cacheDir = (File) params[1];
    }

    private Object downloadPatchPackage(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Uri, UpdatePackage> input) throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), input.second.getChannel());
        //下载
        UpdatePackage updatePackage = input.second;
        String url = input.first.toString();
        // The size comes from the patch entry, not the full package.
        long length = updatePackage.getPatch().getLength();
        // Access key, channel and version are joined with the separator, so ".." or a separator
        // inside them could leave the cache root; the next check rejects that.
        File dir = new File(cacheDir, ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(updatePackage.getAccessKey()).append(File.separator).append(updatePackage.getChannel()).append(File.separator).append(updatePackage.getVersion())));
        if (!isInside(cacheDir, dir)) {
            throw new IOException("package directory outside cache directory: " + dir.getPath());
        }
        dir.mkdirs();
        File file = new File(dir, StringDecoder.decode("", ""));
        final Buffer buffer = BufferFactory.create(file, length);
        try {
            geckoConfig.downloader.downloadFile(url, length, new BufferOutputStream(buffer));
        } catch (Throwable e) {
            // The finally below is never reached on this path, so the buffer is closed here before
            // the DownloadException, which carries url, channel and patch id.
            buffer.close();
            throw new DownloadException(new StringBuilder(StringDecoder.decode("", "")).append(url).append(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).append(updatePackage.getPatch().getId()).append(StringDecoder.decode("", "")).append(e.getMessage()).toString(), e);
        }
        try {
            // Downstream links run inside this call and read the still-open buffer.
            return chain.proceed(new Pair<Buffer, UpdatePackage>(buffer, updatePackage));
        } finally {
            buffer.close();
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks. The trailing separator makes base
     * /data/cache reject /data/cache2/x and the base path itself, since neither starts with
     * /data/cache/.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
}
