/*
 * Downloads a patch into a file-backed buffer and passes it down the chain with its update
 * package. The expected length comes from the patch metadata and sizes the buffer. The buffer's
 * file lives in a directory under the configured target, built from the access key, channel and
 * version. configure must run first, since it supplies both the downloader, through the config,
 * and the target directory.
 */
package com.bykv.vk.openvk.preload.geckox.patch;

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

import strings.StringDecoder;

public class PatchDownloader extends ChainContext {
    private GeckoConfig geckox;
    private File targetDir;

    @Override
    public final Object execute2(Chain chain, Object obj) throws Throwable {
        return downloadPatch(chain, (Pair<Uri, UpdatePackage>) obj);
    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);
        this.geckox = (GeckoConfig) args[0];
        // Arguments are positional: args[0] must be a GeckoConfig and args[1] a File.
        this.targetDir = (File) args[1];
    }

    private Object downloadPatch(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Uri, UpdatePackage> pair)
            throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), pair.second.getChannel());

        final UpdatePackage updatePackage = pair.second;
        final String url = pair.first.toString();
        // The length comes from the patch metadata, not from the server. It sizes the buffer and
        // is also handed to the downloader.
        final long contentLength = updatePackage.getPatch().getLength();

        // Access key, channel and version are joined with File.separator (for example k/c/5),
        // passed through buildWithSuffix, and then resolved against targetDir.
        File accessKeyDir = new File(
                targetDir,
                ResourceHelper.buildWithSuffix("", "", new StringBuilder()
                        .append(updatePackage.getAccessKey())
                        .append(File.separator)
                        .append(updatePackage.getChannel())
                        .append(File.separator)
                        .append(updatePackage.getVersion())));
        // mkdirs creates any missing parents, and its boolean result is not checked.
        accessKeyDir.mkdirs();

        final Buffer buffer = BufferFactory.create(
                new File(accessKeyDir, StringDecoder.decode("", "")), contentLength);
        try {
            geckox.downloader.downloadFile(url, contentLength, new BufferOutputStream(buffer));
        } catch (Throwable e) {
            // The buffer is closed here because the finally block below is never reached when the
            // download fails.
            buffer.close();
            // The failure is wrapped as a DownloadException carrying the URL, channel, patch id
            // and the cause's message.
            throw new DownloadException(StringDecoder.decode("", "")
                    + url
                    + StringDecoder.decode("", "")
                    + updatePackage.getChannel()
                    + StringDecoder.decode("", "")
                    + updatePackage.getPatch().getId()
                    + StringDecoder.decode("", "")
                    + e.getMessage(), e);
        }

        try {
            return chain.proceed(new Pair<>(buffer, updatePackage));
        } finally {
            buffer.close();
        }
    }
}
