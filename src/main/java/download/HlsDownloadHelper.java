/*
 * Downloads an HLS stream one segment at a time through OkDownload and reports state changes to a
 * Listener through coroutines on a main-dispatcher scope. parseAndStart sets PREPARING and calls
 * start, which launches the progress job once. It fetches the playlist on the IO dispatcher,
 * builds a DownloadTask per segment url that writes a numbered file into directory, and enqueues
 * segment 0. From then on the shared DownloadListener2 drives the chain: each completed segment
 * enqueues the next, the last launches the completion job, and any end other than COMPLETED or
 * CANCELED launches the error job. pause cancels the current segment and finish cancels the
 * progress job and reports the result; both clear started so start can run again.
 */
package download;

import android.net.Uri;

import app.dao.DownloadInfo;
import app.model3.MediaTypes;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import parser.M3u8HlsListCoroutine;
import parser.M3u8Parser;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import java.util.concurrent.CancellationException;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.liulishuo.okdownload.core.listener.DownloadListenerBunch;
import strings.Strings;
import useragent.UserAgent;
import kotlin.Lazy;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public final class HlsDownloadHelper {
  /**
   * One playlist entry: its position, the file it is written to and the OkDownload task fetching
   * it, plus counters that change while it downloads.
   */
  public static final class Segment {

    /**
     * The index of this segment.
     */
    public final int index;
    public final File file;
    /**
     * Copy of task.getId() taken when the segment is built.
     */
    public final int taskId;
    public final DownloadTask task;


    /**
     * Sum of the increaseBytes values fetchProgress credited to this segment.
     */
    public long downloadedBytes = 0;
    public int retryCount = 0;

    public Segment(
      final int index, final File file, final int taskId,
      final DownloadTask task
    ) {
      this.index = index;
      this.file = file;
      this.taskId = taskId;
      this.task = task;
    }

    @Override
    public String toString() {
      final StringBuilder builder = new StringBuilder();
      builder.append(
        Strings.decode("", "")
      );
      builder.append(index);
      builder.append(Strings.decode("", ""));
      builder.append(file);
      builder.append(Strings.decode("", ""));
      builder.append(taskId);
      builder.append(Strings.decode("", ""));
      builder.append(task);
      builder.append(Strings.decode("", ""));
      builder.append(downloadedBytes);
      builder.append(Strings.decode("", ""));
      builder.append(retryCount);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(final Object other) {
      // Compares all six fields, including the two mutable counters, so the result can change as
      // bytes arrive.
      if (this == other) return true;
      if (!(other instanceof Segment)) return false;
      if (index != ((Segment) other).index) return false;
      if (! Intrinsics.areEqual(file, ((Segment) other).file)) return false;
      if (taskId != ((Segment) other).taskId) return false;
      if (! Intrinsics.areEqual(task, ((Segment) other).task)) return false;
      if (downloadedBytes != ((Segment) other).downloadedBytes) return false;
      if (retryCount != ((Segment) other).retryCount) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // 31-multiplier fold over the same six fields equals uses; file and task must be non-null or
      // this throws.
      final int result = (index * 31) + file.hashCode();
      final int result1 = (result * 31) + taskId;
      final int result2 = (result1 * 31) + task.hashCode();
      final int result3 = (result2 * 31) + Long.hashCode(downloadedBytes);
      return (result3 * 31) + retryCount;
    }
  }

  /**
   * Byte counters for the whole download; AtomicLong makes each increment from the progress
   * callback atomic.
   */
  public static final class Traffic {
    /**
     * The config's downloadedSize at construction, kept apart from downloaded, which starts at
     * zero.
     */
    public final long baseBytes;

    public final AtomicLong downloaded = new AtomicLong(0);
    /**
     * Grows by every fetchProgress increment, exactly like downloaded.
     */
    public final AtomicLong speed = new AtomicLong(0);

    public Traffic(final long baseBytes) {
      this.baseBytes = baseBytes;
    }

    @Override
    public String toString() {
      final StringBuilder builder = new StringBuilder();
      builder.append(Strings.decode("", ""));
      builder.append(baseBytes);
      builder.append(Strings.decode("", ""));
      builder.append(downloaded);
      builder.append(Strings.decode("", ""));
      builder.append(speed);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(final Object other) {
      if (this == other) return true;
      if (!(other instanceof Traffic)) return false;
      if (baseBytes != ((Traffic) other).baseBytes) return false;
      if (! Intrinsics.areEqual(downloaded, ((Traffic) other).downloaded)) return false;
      if (! Intrinsics.areEqual(speed, ((Traffic) other).speed)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      final int result = Long.hashCode(baseBytes);
      final int result1 = (result * 31) + downloaded.hashCode();
      return (result1 * 31) + speed.hashCode();
    }
  }

  /**
   * Empty type; the Call jobs cast the stored instance to ManagerCallback to reach the manager.
   */
  public interface Listener {
  }

  /**
   * Shared task record: this class writes its path, downloadStatus and downloadedSize, and the
   * Call jobs read it when they run.
   */
  public final DownloadInfo config;
  public final DownloadListener2 progressListener;
  public final String url, outputPath;
  public final Traffic traffic;
  /**
   * Lazy coroutine scope from ScopeFactory; every launch in this class goes through getScope.
   */
  public final Lazy scope;
  public final long delayMillis = 1000L;
  /**
   * Raw list of Segment in playlist order; indexOf and startSegment index into it, so position i
   * holds the file numbered i.
   */
  public final ArrayList segments = new ArrayList();
  public final File directory;
  /**
   * Lazy M3u8Parser from ServiceFactory, created the first time parseAndStart's job reads it.
   */
  public final Lazy repository = LazyKt.lazy(ServiceFactory.INSTANCE);
  public final String logTag = Strings.decode("", "");
  public final Lazy listeners;
  /**
   * Guards start so its body runs once until pause or finish sets it back to false.
   */
  public final AtomicBoolean started = new AtomicBoolean(false);
  public final AtomicBoolean finished = new AtomicBoolean(false);
  public final int maxRetries = 10;
  /**
   * Set in taskStart; pause does nothing while this is still null.
   */
  public Segment currentTask;
  public Listener listener;
  /**
   * Progress job from start; cancelled by start before a relaunch, by finish and by pause.
   */
  public Job job;

  public HlsDownloadHelper(
    final DownloadInfo cfg,
    final String url, final String outputPath
  ) {
    this.config = cfg;
    this.url = url;
    this.outputPath = outputPath;
    this.scope = LazyKt.lazy(ScopeFactory.INSTANCE);
    // The segment directory is the path given as url; it is created below if absent.
    this.directory = new File(url);

    // Bundles the progress listener into the listener handed to every segment task
    final class ListenersFactory extends Lambda<Object> implements Function0<Object> {
      ListenersFactory() {
        super(0);
      }

      @Override
      public final Object invoke() {
        // This runs on first use in startSegment, after the constructor has assigned
        // progressListener, which is why the lazy read finds it non-null.
        DownloadListenerBunch.Builder currentListeners = new DownloadListenerBunch.Builder();

        DownloadListener2 progressListener = HlsDownloadHelper.this.progressListener;

        if (progressListener != null) {
          currentListeners.append(progressListener);
        }

        return currentListeners.build();
      }
    }
    this.listeners = LazyKt.lazy(new ListenersFactory());

    // mkdirs also creates missing parents; its result is not checked.
    if (! this.directory.exists()) {
      this.directory.mkdirs();
    }

    // The config points at the output file from construction on, which CallFinishedJob later
    // requires to be non-null.
    cfg.path = outputPath;
    File outputFile = new File(outputPath);
    if (! outputFile.exists()) {
      // Creates an empty output file if needed; any failure here is ignored.
      try {
        outputFile.createNewFile();
      } catch (final Exception ignored) {
      }
    }

    long downloaded = this.config.downloadedSize;
    // Base bytes come from the config, so an earlier count stays separate from the bytes counted
    // after construction.
    traffic = new Traffic(downloaded);
    progressListener = new DownloadListener2() {
      @Override
      public void taskStart(DownloadTask task) {
        // A task not in segments returns -1 and leaves currentTask unchanged.
        int index = indexOf(task);
        if (index >= 0) {
          currentTask = (Segment) segments.get(index);
        }
      }

      @Override
      public void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
        // Bytes go to the segment only when its task is found, but to both totals in every case;
        // two callbacks of 4096 and 2048 bytes add 6144 to downloaded and to speed.
        int index = indexOf(task);
        if (index >= 0) {
          ((Segment) segments.get(index)).downloadedBytes += increaseBytes;
        }
        traffic.downloaded.addAndGet(increaseBytes);
        traffic.speed.addAndGet(increaseBytes);
      }

      // Moves on to the next segment, joins the segments after the last one, and retries a failed one
      @Override
      public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        int index = indexOf(task);
        // With three segments, a completed index 1 enqueues index 2, while a completed index 2
        // launches the completion job because 3 is not less than 3.
        if (cause == EndCause.COMPLETED) {
          if (index + 1 < segments.size()) {
            startSegment(index + 1);
          } else {
            BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskCompletedContinuation(HlsDownloadHelper.this, null));
          }
        } else if (cause != EndCause.CANCELED) {
          BuildersKt.launch(getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TaskErrorContinuation(index, HlsDownloadHelper.this, null));
        }
      }
    };
  }

  /**
   * Linear search that matches by OkDownload task id rather than by object identity, returning -1
   * when no segment owns the task.
   */
  public final int indexOf(final DownloadTask task) {
    for (int i = 0; i < this.segments.size(); i++) {
      if (((Segment) this.segments.get(i)).task.getId() == task.getId()) {
        return i;
      }
    }
    return -1;
  }

  public static final void start(final HlsDownloadHelper helper) {
    // getAndSet lets only the caller that flips started from false run the body; later calls do
    // nothing until pause or finish resets it.
    if (!helper.started.getAndSet(true)) {
      helper.config.downloadStatus = MediaTypes.CONNECTED.value;
      if (helper.listener != null) {
        BuildersKt.launch(helper.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallConnectedJob(helper.listener, helper, null));
      }
      Job previousJob = helper.job;
      // Any earlier progress job is cancelled before the new one replaces it, so at most one
      // progress job is held in job.
      if (previousJob != null) {
        previousJob.cancel((CancellationException) null);
      }
      helper.job = BuildersKt.launch(helper.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressJobContinuation(helper, null));
    }
  }

  /**
   * Stop the progress job and report the final state to the listener
   */
  public final void finish(final boolean success) {
    Job currentJob = this.job;
    if (currentJob != null) {
      currentJob.cancel((CancellationException) null);
    }
    MediaTypes state = success ? MediaTypes.COMPLETED : MediaTypes.FAILED;

    this.config.downloadStatus = state.value;
    // This session's counted bytes are stored into the config before the finished job reads it.
    this.config.downloadedSize = this.traffic.downloaded.get();
    if (this.listener != null) {
      BuildersKt.launch(this.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallFinishedJob(this.listener, success, this, null));
    }

    // Clearing started lets a later start run again.
    this.started.set(false);
    this.finished.set(false);
  }

  /**
   * Delete all segment files and their directory; the output file is deleted too when the flag is false
   */
  public final void deleteFiles(final boolean deleteOutput) {
    // listFiles returns null when the directory is missing or unreadable, and then only the
    // directory delete is tried; delete results are ignored, and the directory delete fails while
    // any entry remains.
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
    // The listener is stored before the deleted check, so finish(false) for a deleted task can
    // still report through it.
    this.listener = listener;
    if (!this.config.isDeleted) {
      @DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$parseAndStart$1", f = "HLSDownloadHelper.kt", l = 112, m = "invokeSuspend")
      final class ParseAndStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * 0 before the playlist fetch, 1 after resuming with its result.
         */
        public int label;

        @Override
        public final Object invokeSuspend(final Object outcome) {
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          Object result;
          // Label 1 means withContext has finished and outcome holds the playlist pair; any other
          // value is an invalid resume and throws.
          if (this.label != 0) {
            if (this.label != 1) {
              throw new IllegalStateException(Strings.decode("",
                      ""));
            }
            ResultKt.throwOnFailure(outcome);
            result = outcome;
          } else {
            ResultKt.throwOnFailure(outcome);
            HlsDownloadHelper helper = HlsDownloadHelper.this;
            helper.config.downloadStatus = MediaTypes.PREPARING.value;
            Listener callback = helper.listener;
            if (callback != null) {
              BuildersKt.launch(helper.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallPrepareJob(callback, helper, null));
            }
            Strings.decode("", "");
            // start runs before the playlist arrives, so the CONNECTED status and the progress job
            // begin during the fetch.
            start(HlsDownloadHelper.this);
            M3u8Parser parser = (M3u8Parser) HlsDownloadHelper.this.repository.getValue();
            DownloadInfo info = HlsDownloadHelper.this.config;
            String playlistUrl = info.url;
            String baseUrl = info.headerValue;
            // The label is set before suspending so the resumed call takes the branch above.
            this.label = 1;
            // Fetch the playlist off the main thread
            result = BuildersKt.withContext(Dispatchers.getIO(), new M3u8HlsListCoroutine(parser, playlistUrl, baseUrl, null), this);
            // If withContext completes without suspending, its result is used right away in this
            // same call.
            if (result == suspended) {
              return suspended;
            }
          }
          // The pair holds the file suffix first and the list of segment url strings second.
          kotlin.Pair playlist = (kotlin.Pair) result;
          List segmentUrls = (List) playlist.getSecond();
          Strings.decode("", "");
          segmentUrls.size();
          Strings.decode("", "");
          Strings.decode("", "");
          HlsDownloadHelper helper = HlsDownloadHelper.this;
          String suffix = (String) playlist.getFirst();
          // A blank url or outputPath ends the task as failed without building any segment.
          if (!StringsKt.isBlank(helper.url) && !StringsKt.isBlank(helper.outputPath)) {
            Iterator iterator = segmentUrls.iterator();
            int index = 0;
            while (iterator.hasNext()) {
              Object item = iterator.next();
              int nextIndex = index + 1;
              // Guards the int counter against wrapping past Integer.MAX_VALUE entries.
              if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
              String segmentUrl = (String) item;
              // A fixed prefix, then the zero-based index, then the suffix, so the third segment's
              // name ends in 2 followed by the suffix.
              String fileName = Strings.decode("", "") + index + suffix;
              Uri uri = Uri.fromFile(helper.directory);
              String headerName = Strings.decode("", "");
              String userAgent = UserAgent.buildUserAgent();
              HashMap headers;
              try {
                // Each segment gets its own header map with one list holding the user agent under
                // the header name.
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
              // Progress is reported at most every 100 ms over one connection, and
              // setPassIfAlreadyCompleted skips a segment whose file is already complete.
              DownloadTask task = new DownloadTask.Builder(segmentUrl, uri).setMinIntervalMillisCallbackProcess(100).setHeaderMapFields(headers).setFilename(fileName).setPassIfAlreadyCompleted(true).setConnectionCount(1).build();
              helper.segments.add(new Segment(index, new File(helper.directory, fileName), task.getId(), task));
              index = nextIndex;
            }
            // An empty playlist finishes as failed; otherwise only segment 0 is enqueued here and
            // taskEnd chains the rest.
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
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
          return (Continuation<Unit>) (Continuation) new ParseAndStartJob((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
          return ((ParseAndStartJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
      }
      BuildersKt.launch(this.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParseAndStartJob(null));
    }
    else {
      // A deleted task is reported as failed without fetching anything.
      this.finish(false);
    }
  }

  @Override
  public final boolean equals(final Object other) {
    Class otherClass;
    if (this == other) {
      return true;
    }
    if (other != null) {
      otherClass = other.getClass();
    }
    else {
      otherClass = null;
    }
    // Requires the exact class, then compares config.taskKey only, matching hashCode, so two
    // helpers for the same task key are equal.
    if (!Intrinsics.areEqual(HlsDownloadHelper.class, otherClass)) {
      return false;
    }
    Intrinsics.checkNotNull(
      other, Strings.decode("", "")
    );
    return Intrinsics.areEqual(this.config.taskKey, ((HlsDownloadHelper) other).config.taskKey);
  }

  public final void startSegment(final int index) {
    // Out-of-range indexes are ignored; a valid one enqueues just that segment's task with the
    // bundled listeners, so segments download one at a time.
    if (index < 0) {
      return;
    }
    if (index < this.segments.size()) {
      DownloadTask
        .enqueue(new DownloadTask[]{
            ((Segment) this.segments.get(index)).task
          }, (DownloadListener) this.listeners.getValue());
    }
  }

  public final void pause() {
    Segment currentTask = this.currentTask;
    // Does nothing before any segment has started; otherwise it cancels the running task, whose
    // CANCELED end taskEnd ignores, then sets PAUSED, reports and stops the progress job.
    if (currentTask != null) {
      DownloadTask[] pendingTasks = new DownloadTask[]{currentTask.task};
      // Cancel the running segment task on the download dispatcher
      OkDownload.with().downloadDispatcher().cancel(pendingTasks);
      this.config.downloadStatus = MediaTypes.PAUSED.value;

      if (this.listener != null) {
        BuildersKt.launch(this.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallPauseJob(this.listener, this, null));
      }
      this.started.set(false);
      this.finished.set(false);
      Job currentJob = this.job;
      if (currentJob != null) {
        currentJob.cancel((CancellationException) null);
      }
    }
  }

  @Override
  public final int hashCode() {
    return this.config.taskKey.hashCode();
  }

  public final CoroutineScope getScope() {
    // The first call builds the scope through ScopeFactory; later calls reuse it.
    return (CoroutineScope) this.scope.getValue();
  }
}
