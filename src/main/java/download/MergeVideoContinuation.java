package download;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import ad.appopen.AdRequestThrottle;
import bg.d_2;
import cg.a_2;
import dg.e_2;
import dg.i;
import eh.j1_2;
import hg.p_2;
import ig.k;
import rg.f0_2;
import strings.StringDecoder;
import xf.z_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

@e_2(c = "com.download.center.goodtool.download.HLSDownloadHelper$mergeVideo$2", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class MergeVideoContinuation extends i implements p_2 {
    public final HlsDownloadHelper helper;

    public MergeVideoContinuation(HlsDownloadHelper hlsDownloadHelper, d_2<? super MergeVideoContinuation> continuation) {
        this.helper = hlsDownloadHelper;
        super(2, (d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.n;
        j1_2.e0(result);
        try {
            File outFile = new File(this.helper.outputPath);
            FileOutputStream outputStream = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[4096];
                Iterator<HlsDownloadHelper.Segment> it = this.helper.segments.iterator();
                // append every segment file to the output file in order
                while (true) {
                    if (!it.hasNext()) {
                        StringDecoder.decode("", "");
                        HlsDownloadHelper hlsDownloadHelper = this.helper;
                        hlsDownloadHelper.deleteFiles(true);
                        hlsDownloadHelper.config.fileSize = outFile.length();
                        if (!TextUtils.isEmpty(hlsDownloadHelper.config.filePath)) {
                            MediaScannerConnection.scanFile(AdRequestThrottle.application, new String[]{hlsDownloadHelper.config.filePath}, null, new ScanCompletedListener(hlsDownloadHelper));
                        }
                        hlsDownloadHelper.finish(true);
                        z_2 unit = z_2.a;
                        break;
                    }
                    HlsDownloadHelper.Segment next = it.next();
                    FileInputStream inputStream = new FileInputStream(next.file);
                    try {
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        inputStream.close();
                        z_2 unit2 = z_2.a;
                    } catch (Throwable error) {
                        k.x(inputStream, error);
                        throw error;
                    }
                    k.x(inputStream, null);
                }
            } catch (Throwable failure) {
                k.x(outputStream, failure);
                throw failure;
            }
            k.x(outputStream, null);
        } catch (Exception e) {
            String tag = this.helper.logTag;
            StringDecoder.decode("", "");
            e.toString();
            this.helper.finish(false);
        }
        return z_2.a;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> continuation) {
        return (d_2<z_2>) (d_2) new MergeVideoContinuation(this.helper, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MergeVideoContinuation) (Object) create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }
}
