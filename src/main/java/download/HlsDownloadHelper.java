package download;

import android.net.Uri;

import app.dao.DownloadInfo;
import app.model3.MediaTypes;
import bg.Continuation;
import cg.CoroutineSingletons;
import dg.DebugMetadata;
import dg.SuspendLambda;
import eh.j1_2;
import hg.Function0;
import hg.Function2;
import ig.Intrinsics;
import ig.Lambda;
import ig.h0_2;
import parser.M3u8HlsListCoroutine;
import parser.M3u8Parser;
import rg.CoroutineScope;
import rg.f2_2;
import rg.f_2;
import rg.s1_2;
import rg.t0_2;
import strings.Strings;
import useragent.UserAgent;
import xf.Lazy;
import xf.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class HlsDownloadHelper {
  public static final class Segment {

    /**
     * The index of this segment.
     */
    public final int index;
    public final File file;
    public final int totalBytes;
    public final vd.c_2 task;


    public long downloadedBytes = 0;
    public int retryCount = 0;

    public Segment(
      final int index, final File file, final int totalBytes,
      final vd.c_2 task
    ) {
      this.index = index;
      this.file = file;
      this.totalBytes = totalBytes;
      this.task = task;
    }

    @Override
    public String toString() {
      final StringBuilder str = new StringBuilder();
      str.append(
        Strings.decode("", "")
      );
      str.append(index);
      str.append(Strings.decode("", ""));
      str.append(file);
      str.append(Strings.decode("", ""));
      str.append(totalBytes);
      str.append(Strings.decode("", ""));
      str.append(task);
      str.append(Strings.decode("", ""));
      str.append(downloadedBytes);
      str.append(Strings.decode("", ""));
      str.append(retryCount);
      str.append(')');
      return str.toString();
    }

    @Override
    public boolean equals(final Object arg1) {
      if (this == arg1) return true;
      if (!(arg1 instanceof Segment)) return false;
      if (index != ((Segment) arg1).index) return false;
      if (! Intrinsics.areEqual(file, ((Segment) arg1).file)) return false;
      if (totalBytes != ((Segment) arg1).totalBytes) return false;
      if (! Intrinsics.areEqual(task, ((Segment) arg1).task)) return false;
      if (downloadedBytes != ((Segment) arg1).downloadedBytes) return false;
      if (retryCount != ((Segment) arg1).retryCount) return false;
      return true;
    }

    @Override
    public int hashCode() {
      final int result = (index * 31) + file.hashCode();
      final int result1 = (result * 31) + totalBytes;
      final int result2 = (result1 * 31) + task.hashCode();
      final int result3 = (result2 * 31) + Long.hashCode(downloadedBytes);
      final int result4 = (result3 * 31) + retryCount;
      return result4;
    }
  }

  public static final class Traffic {
    public final long baseBytes;

    public final AtomicLong downloaded = new AtomicLong(0);
    public final AtomicLong speed = new AtomicLong(0);

    public Traffic(final long baseBytes) {
      this.baseBytes = baseBytes;
    }

    @Override
    public String toString() {
      final StringBuilder str = new StringBuilder();
      str.append(Strings.decode("", ""));
      str.append(baseBytes);
      str.append(Strings.decode("", ""));
      str.append(downloaded);
      str.append(Strings.decode("", ""));
      str.append(speed);
      str.append(')');
      return str.toString();
    }

    @Override
    public boolean equals(final Object arg1) {
      if (this == arg1) return true;
      if (!(arg1 instanceof Traffic)) return false;
      if (baseBytes != ((Traffic) arg1).baseBytes) return false;
      if (! Intrinsics.areEqual(downloaded, ((Traffic) arg1).downloaded)) return false;
      if (! Intrinsics.areEqual(speed, ((Traffic) arg1).speed)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      final int result = Long.hashCode(baseBytes);
      final int result1 = (result * 31) + downloaded.hashCode();
      final int result2 = (result1 * 31) + speed.hashCode();
      return result2;
    }
  }

  public interface Listener {
  }

  public final DownloadInfo config;
  public final ge.a_2 progressListener;
  public final String url, outputPath;
  public final Traffic traffic;
  public final Lazy scope;
  public final long delayMillis = 1000L;
  public final ArrayList segments = new ArrayList();
  public final File directory;
  public final Lazy repository = h0_2.g(ServiceFactory.INSTANCE);
  public final String logTag = Strings.decode("", "");
  public final Lazy listeners;
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final AtomicBoolean finished = new AtomicBoolean(false);
  public final int maxRetries = 10;
  public Segment currentTask;
  public Listener listener;
  public f2_2 job;

  public HlsDownloadHelper(
    final DownloadInfo cfg,
    final String url, final String outputPath
  ) {
    this.config = cfg;
    this.url = url;
    this.outputPath = outputPath;
    this.scope = h0_2.g(ScopeFactory.INSTANCE);
    this.directory = new File(url);

    // Bundles the progress listener into the listener handed to every segment task
    final class ListenersFactory extends Lambda implements Function0 {
      ListenersFactory() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ArrayList currentListeners = new ArrayList<>();

        ge.a_2 progressListener = HlsDownloadHelper.this.progressListener;

        if (progressListener != null && !currentListeners.contains(progressListener)) {
          currentListeners.add(progressListener);
        }

        return new ge.d_2((vd.a_2[]) currentListeners.toArray(new vd.a_2[currentListeners.size()]));
      }
    }
    this.listeners = h0_2.g(new ListenersFactory());

    if (! this.directory.exists()) {
      this.directory.exists();
    }

    cfg.filePath = outputPath;
    File outputFile = new File(outputPath);
    if (! outputFile.exists()) {
      try {
        outputFile.createNewFile();
      } catch (final Exception ignored) {
      }
    }

    long downloaded = this.config.downloadedBytes;
    traffic = new Traffic(downloaded);
    progressListener = new ge.a_2() {
    };
  }

  public static final void start(final HlsDownloadHelper helper) {
    if (!helper.started.getAndSet(true)) {
      helper.config.state = MediaTypes.CONNECTED.value;
      if (helper.listener != null) {
        f_2.d(helper.getScope(), null, null, new CallConnectedJob(helper.listener, helper, null), 3);
      }
      s1_2 previousJob = helper.job;
      if (previousJob != null) {
        previousJob.a(null);
      }
      helper.job = f_2.d(helper.getScope(), null, null, new ProgressJobContinuation(helper, null), 3);
    }
  }

  /**
   * Stop the progress job and report the final state to the listener
   */
  public final void finish(final boolean success) {
    s1_2 currentJob = this.job;
    if (currentJob != null) {
      currentJob.a(null);
    }
    MediaTypes state = success ? MediaTypes.COMPLETED : MediaTypes.FAILED;

    this.config.state = state.value;
    this.config.downloadedBytes = this.traffic.downloaded.get();
    if (this.listener != null) {
      f_2.d(this.getScope(), null, null, new CallFinishedJob(this.listener, success, this, null), 3);
    }

    this.started.set(false);
    this.finished.set(false);
  }

  /**
   * Delete all segment files and their directory; the output file is deleted too when the flag is false
   */
  public final void deleteFiles(final boolean deleteOutput) {
    File[] files = this.directory.listFiles();
    if (files != null) {
      int i = 0;
      while (i < files.length) {
        files[i].delete();
        ++i;
      }
    }
    this.directory.delete();
    if (!deleteOutput) {
      new File(this.outputPath).delete();
    }
  }

  /**
   * Parse HLS playlist and start downloading
   */
  public final void parseAndStart(final Listener listener) {
    this.listener = listener;
    if (this.config.enabled) {
      @DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$parseAndStart$1", f = "HLSDownloadHelper.kt", l = 112, m = "invokeSuspend")
      final class ParseAndStartJob extends SuspendLambda implements Function2 {
        public int label;

        @Override
        public final Object invokeSuspend(final Object obj0) {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          Object result;
          if (this.label != 0) {
            if (this.label != 1) {
              throw new IllegalStateException(Strings.decode("",
                      ""));
            }
            j1_2.e0(obj0);
            result = obj0;
          } else {
            j1_2.e0(obj0);
            HlsDownloadHelper helper = HlsDownloadHelper.this;
            helper.config.state = MediaTypes.PREPARING.value;
            Listener callback = helper.listener;
            if (callback != null) {
              f_2.d(helper.getScope(), null, null, new CallPrepareJob(callback, helper, null), 3);
            }
            Strings.decode("", "");
            start(HlsDownloadHelper.this);
            M3u8Parser parser = (M3u8Parser) HlsDownloadHelper.this.repository.getValue();
            DownloadInfo info = HlsDownloadHelper.this.config;
            String playlistUrl = info.url;
            String requestHeaders = info.requestHeaders;
            this.label = 1;
            xg.b_2 ioDispatcher = t0_2.b;
            // Fetch the playlist off the main thread
            result = f_2.g(new M3u8HlsListCoroutine(parser, playlistUrl, requestHeaders, null), ioDispatcher, this);
            if (result == suspended) {
              return suspended;
            }
          }
          xf.k playlist = (xf.k) result;
          List segmentUrls = (List) playlist.t;
          Strings.decode("", "");
          segmentUrls.size();
          Strings.decode("", "");
          Strings.decode("", "");
          HlsDownloadHelper helper = HlsDownloadHelper.this;
          String suffix = (String) playlist.n;
          if (!pg.n_2.w0(helper.url) && !pg.n_2.w0(helper.outputPath)) {
            Iterator iterator = segmentUrls.iterator();
            int index = 0;
            while (iterator.hasNext()) {
              Object item = iterator.next();
              int nextIndex = index + 1;
              if (index < 0) {
                j1_2.c0();
                throw null;
              }
              String segmentUrl = (String) item;
              String fileName = Strings.decode("", "") + index + suffix;
              Uri uri = Uri.fromFile(helper.directory);
              Integer connectionCount = 1;
              String headerName = Strings.decode("", "");
              String userAgent = UserAgent.get();
              HashMap headers;
              try {
                headers = new HashMap<>();
                List values = (List) headers.get(headerName);
                if (values == null) {
                  values = new ArrayList<>();
                  headers.put(headerName, values);
                }
                values.add(userAgent);
              } catch (Throwable error) {
                throw error;
              }
              vd.c_2 task = new vd.c_2(segmentUrl, uri, 100, headers, fileName, true, connectionCount);
              helper.segments.add(new Segment(index, new File(helper.directory, fileName), task.t, task));
              index = nextIndex;
            }
            if (!helper.segments.isEmpty()) {
              helper.startSegment(0);
            } else {
              helper.finish(false);
            }
          } else {
            helper.finish(false);
          }
          return Unit.INSTANCE;
        }

        public ParseAndStartJob(Continuation<? super ParseAndStartJob> continuation) {
          super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
          return (Continuation<Unit>) (Continuation) new ParseAndStartJob((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object arg1, Object arg2) {
          return ((ParseAndStartJob) (Object) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
        }
      }
      f_2.d(this.getScope(), null, null, new ParseAndStartJob(null), 3);
    }
    else {
      this.finish(false);
    }
  }

  @Override
  public final boolean equals(final Object objParam1) {
    Class class2;
    if (this == objParam1) {
      return true;
    }
    if (objParam1 != null) {
      class2 = objParam1.getClass();
    }
    else {
      class2 = null;
    }
    if (!Intrinsics.areEqual(HlsDownloadHelper.class, class2)) {
      return false;
    }
    Intrinsics.d(
      objParam1, Strings.decode("", "")
    );
    HlsDownloadHelper other = (HlsDownloadHelper) objParam1;
    return Intrinsics.areEqual(this.config.id, other.config.id);
  }

  public final void startSegment(final int index) {
    if (index < 0) {
      return;
    }
    if (index < this.segments.size()) {
      vd.c_2
        .g(new vd.c_2[]{
            ((Segment) this.segments.get(index)).task
          }, (vd.a_2) this.listeners.getValue());
    }
  }

  public final void pause() {
    Segment currentTask = this.currentTask;
    if (currentTask != null) {
      vd.c_2[] pendingTasks = new vd.c_2[]{currentTask.task};
      // Cancel the running segment task on the download dispatcher
      ae.e_2 dispatcher = vd.e_2.a().a;
      dispatcher.h.incrementAndGet();
      dispatcher.b(pendingTasks);
      dispatcher.h.decrementAndGet();
      dispatcher.k();
      this.config.state = MediaTypes.PAUSED.value;

      if (this.listener != null) {
        f_2.d(this.getScope(), null, null, new CallPauseJob(this.listener, this, null), 3);
      }
      this.started.set(false);
      this.finished.set(false);
      s1_2 currentJob = this.job;
      if (currentJob != null) {
        currentJob.a(null);
      }
    }
  }

  @Override
  public final int hashCode() {
    return this.config.id.hashCode();
  }

  public final CoroutineScope getScope() {
    return (CoroutineScope) this.scope.getValue();
  }
}
