package app.engine;

import android.content.Context;

import com.liulishuo.okdownload.OkDownload;

/** Sets up the download engine (OkDownload) with the application context. */
public final class EngineSetup {
    public static final Companion Companion = new Companion();

    public static void init(Context context) {
        try {
            OkDownload.setSingletonInstance(new OkDownload.Builder(context).build());
        } catch (IllegalArgumentException e) {
            // the engine is set up already
        }
    }

    public static final class Companion {
    }
}
