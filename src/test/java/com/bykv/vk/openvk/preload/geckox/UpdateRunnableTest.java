/*
 * Exercises the resource package updater's steps against a local HttpServer. The server logs every
 * request as method, path and body, and answers with a status and JSON body that each test can
 * set. Before each test, setUp creates a fresh temp resource directory and a GeckoConfig whose
 * host is the server's /check path, with one access key, one channel, and one GeckoNetWork used
 * for both requests and downloads. The tests run chains of the scanner, checker, package key, and
 * full download, unzip, install and rename steps through ChainBuilder, seeding version directories
 * on disk first. They then check which requests were sent and which directories remain, and
 * tearDown clears the engine set on the GeckoManager singleton.
 */
package com.bykv.vk.openvk.preload.geckox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainBuilder;
import com.bykv.vk.openvk.preload.chain.ChainItem;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.clean.cache.CleanupHandle;
import com.bykv.vk.openvk.preload.geckox.clean.cache.CleanupListener;
import com.bykv.vk.openvk.preload.geckox.adapter.GeckoManager;
import com.bykv.vk.openvk.preload.geckox.exception.GeckoPatchException;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullDownloadStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullInstallStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullUnzipStep;
import com.bykv.vk.openvk.preload.geckox.fullupdate.FullVersionRenameStep;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.task.FullPackageRetryTask;
import com.bykv.vk.openvk.preload.geckox.task.LocalVersionScanner;
import com.bykv.vk.openvk.preload.geckox.task.UpdateChecker;
import com.bykv.vk.openvk.preload.geckox.task.UpdatePackageKey;
import com.bytedance.sdk.openadsdk.preload.GeckoNetWork;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Job 3, the resource package updater, as far as its hidden strings let it run.
@RunWith(RobolectricTestRunner.class)
public class UpdateRunnableTest {
  private HttpServer server;
  /**
   * Synchronized because the server's handler threads append to it while the test thread reads it.
   */
  private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
  /**
   * volatile so that a value the test thread sets is seen by the handler thread on the next
   * request.
   */
  private volatile int answerCode = 200;
  private volatile String answer = "{\"status\":2000}";
  private File root;
  private GeckoConfig config;

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the OS choose, and at most 4 connections wait in the backlog.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 4);
    // A single context at / catches every path, including /check and the package URL
    // /check/ch.zip, so all requests land in one log.
    server.createContext("/", exchange -> {
      byte[] body = readAll(exchange.getRequestBody());
      // Entries read like POST /check followed by the body, which the check test matches with
      // startsWith and contains.
      requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + new String(body, StandardCharsets.UTF_8));
      byte[] out = answer.getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(answerCode, out.length);
      try (OutputStream os = exchange.getResponseBody()) {
        os.write(out);
      }
    });
    server.start();
    root = Files.createTempDirectory("gecko").toFile();
    config = new GeckoConfig();
    config.context = RuntimeEnvironment.getApplication();
    config.host = "http://127.0.0.1:" + server.getAddress().getPort() + "/check";
    config.resourceDir = root;
    config.accessKeys = Collections.singletonList("ak");
    // dirNames is the same list as accessKeys, so the scanner looks under root/ak.
    config.dirNames = config.accessKeys;
    config.channels = Collections.singletonList("ch");
    config.network = new GeckoNetWork();
    // The one GeckoNetWork instance also serves as the downloader.
    config.downloader = config.network;
  }

  @After
  public void tearDown() {
    server.stop(0);
    // The engine lives on a singleton, so it is reset to keep one test's stub from reaching the
    // next test.
    GeckoManager.getInstance().engine = null;
  }

  @Test
  public void updateStopsBuildingItsRoutesAtTheHiddenRouteNames() throws Exception {
    List<String> cleanup = new ArrayList<>();
    config.cleanupHandle = new CleanupHandle(new CleanupListener() {
      @Override
      public void onStart(CleanupHandle handle, int cleanStrategy, List<String> channels) {
        cleanup.add("start " + channels);
      }

      @Override
      public void finish() {
        cleanup.add("finish");
      }
    });
    List<JSONObject> uploads = new ArrayList<>();
    // Collects the env object of every reported event; the event name is ignored.
    config.reporter = (event, env) -> uploads.add(env);
    // The stub returns a string built from the request's channels, and that string later appears
    // in task.results.
    GeckoManager.getInstance().engine = request -> "updated " + request.channels;
    UpdateTask task = new UpdateTask(config, root);

    // Called directly on this thread, so its effects can be checked as soon as run returns.
    new UpdateRunnable(task, "ch", null).run();

    // the patch and full branches of one route both get the name "", which RouteBuilder refuses
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("IllegalArgumentException")));
    // The server received nothing, so the update stopped before any check request was sent.
    assertTrue(requests.isEmpty());
    // Cleanup still starts for channel ch and finishes, even though the update stopped early.
    assertEquals(Arrays.asList("start [ch]", "finish"), cleanup);
    assertEquals(1, uploads.size());
    assertEquals(2, uploads.get(0).getInt(""));
    // The stub engine's string is still recorded, although route building failed.
    assertEquals(Collections.singletonList("updated [ch]"), task.results);
  }

  @Test
  public void checkSendsTheLocalVersionsCleansWhatTheAnswerSaysAndStopsAtTheHiddenLockName() throws Exception {
    // Seeds local versions: channel ch at version 1, and a channel the server does not list, old,
    // at version 5.
    new File(root, "ak/ch/1").mkdirs();
    new File(root, "ak/old/5").mkdirs();
    // The answer offers ch at version 2 as a full package and lists old in a strategy entry of
    // type 3.
    answer = "{\"status\":0,\"data\":{\"packages\":{\"ak\":[{\"channel\":\"ch\",\"version\":2,\"fullPackage\":"
        + "{\"id\":7,\"length\":3,\"md5\":\"x\",\"urlList\":[\"" + config.host + "/ch.zip\"]}}]},"
        + "\"universalStrategies\":{\"ak\":{\"entries\":[{\"name\":\"old\",\"type\":3}]}}}}";

    Object out = check("grp");

    assertEquals(1, requests.size());
    String request = requests.get(0);
    assertTrue(request, request.startsWith("POST /check "));
    // The scanner read version 1 for ch from the directory's name.
    assertTrue(request, request.contains("\"ch\":{\"localVersion\":1}"));
    assertTrue(request, request.contains("\"groupName\":\"grp\""));
    // Polled because the removal may finish after check has returned.
    assertTrue(waitGone(new File(root, "ak/old")));
    // the lock file is the channel directory itself, so no package passes it and none is downloaded
    assertEquals(Collections.emptyList(), out);
    // Still one request: nothing was fetched after the check.
    assertEquals(1, requests.size());
  }

  @Test
  public void anOlderVersionOnTheServerRemovesTheNewerLocalOnes() throws Exception {
    // Local versions 2 and 3 exist, and the server below answers version 2 for ch.
    new File(root, "ak/ch/2").mkdirs();
    new File(root, "ak/ch/3").mkdirs();
    answer = "{\"status\":0,\"data\":{\"packages\":{\"ak\":[{\"channel\":\"ch\",\"version\":2}]}}}";

    assertEquals(Collections.emptyList(), check("grp"));

    // Version 3 is newer than the server's 2, so it is removed, while 2 itself stays.
    assertTrue(waitGone(new File(root, "ak/ch/3")));
    assertTrue(new File(root, "ak/ch/2").isDirectory());
  }

  @Test
  public void aFailedRequestOrAnUnknownStatusStopsTheCheck() throws Exception {
    // A 500 reply makes UpdateChecker fail, with RequestException as the direct cause of the
    // chain's exception.
    answerCode = 500;
    assertFailsWith(UpdateChecker.RequestException.class);
    answerCode = 200;
    // A 200 reply carrying status 3 fails with StatusException instead.
    answer = "{\"status\":3}";
    assertFailsWith(UpdateChecker.StatusException.class);
  }

  @Test
  public void fullDownloadStopsAtTheHiddenBufferFile() throws Exception {
    // A package for ch at version 2, 3 bytes long, with md5 x.
    UpdatePackage pkg = pkg("ak", 2, 3, "x");
    // The retry task comes before the download step, which receives config and root as its
    // constructor args.
    List<ChainItem> steps = Arrays.asList(item(FullPackageRetryTask.class), item(FullDownloadStep.class, config, root));
    try {
      ChainBuilder.create(steps, null, null).proceed(pkg);
      fail();
    } catch (Exception e) {
      // the package file is named new File(dir, hidden), the version directory, opened with a hidden mode
      Throwable cause = e;
      // Walks down to the innermost cause, however many wrapping layers the chain added.
      while (cause.getCause() != null) {
        cause = cause.getCause();
      }
      assertTrue(String.valueOf(cause), cause instanceof IllegalArgumentException);
    }
    // The failure happens before any download request is made.
    assertTrue(requests.isEmpty());
  }

  @Test
  public void installVerifiesThePackageAndStopsAtTheHiddenVersionDirectory() throws Exception {
    File dir = new File(root, "ak/ch/2");
    dir.mkdirs();
    File zip = new File(dir, "ch.zip");
    // A one-entry zip holding ch/index.html, written into the version directory.
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("ch/index.html"));
      out.write("<p>hi</p>".getBytes(StandardCharsets.UTF_8));
    }
    List<ChainItem> steps = Arrays.asList(item(FullUnzipStep.class), item(FullInstallStep.class), item(FullVersionRenameStep.class));

    try {
      // With md5 "0" the package fails verification, and the chain's exception has
      // GeckoPatchException as its cause.
      ChainBuilder.create(steps, null, null).proceed(new Pair<>(new PackageBuffer(zip), pkg("ak", 2, zip.length(), "0")));
      fail();
    } catch (Exception e) {
      assertTrue(e.getCause() instanceof GeckoPatchException);
    }
    // A failed verification leaves the zip in place.
    assertTrue(zip.isFile());

    try {
      // This pass uses the zip's real md5, so verification succeeds and the chain goes on to
      // unzip.
      ChainBuilder.create(steps, null, null).proceed(new Pair<>(new PackageBuffer(zip), pkg("ak", 2, zip.length(), md5(zip))));
      fail();
    } catch (Exception e) {
      // unzipped into the version directory, whose hidden name makes it the directory itself: deleted, then no rename
      assertTrue(e.getCause() instanceof RuntimeException);
    }
    // After the failed install, the version directory, zip included, is gone.
    assertFalse(dir.exists());
  }

  /**
   * Scans root/ak for local versions, sends them to the server with the given group name, and
   * passes the answer on to UpdatePackageKey; the chain's input is the channel ch.
   */
  private Object check(String group) throws Exception {
    List<ChainItem> steps = Arrays.asList(
        item(LocalVersionScanner.class, root, config.dirNames),
        item(UpdateChecker.class, config, null, null, null, group),
        item(UpdatePackageKey.class, config.key));
    return ChainBuilder.create(steps, null, null).proceed("ch");
  }

  private void assertFailsWith(Class<?> type) throws Exception {
    try {
      check("grp");
      fail();
    } catch (Exception e) {
      // The chain wraps the step's failure once, so the expected type is the direct cause.
      assertEquals(type, e.getCause().getClass());
    }
  }

  private UpdatePackage pkg(String accessKey, long version, long length, String md5) {
    UpdatePackage pkg = new UpdatePackage("ch", version,
        new UpdatePackage.Package(7, length, md5, Collections.singletonList(config.host + "/ch.zip")), null);
    pkg.setAccessKey(accessKey);
    return pkg;
  }

  private static ChainItem item(Class type, Object... args) {
    ChainItem.Builder builder = new ChainItem.Builder().setType(type);
    // With no args, builder.args stays null rather than an empty array.
    builder.args = args.length == 0 ? null : args;
    return builder.build();
  }

  private static boolean waitGone(File file) throws InterruptedException {
    // Polls at most 100 times at 20 ms each, about two seconds, before giving up.
    for (int i = 0; i < 100 && file.exists(); i++) {
      Thread.sleep(20);
    }
    return !file.exists();
  }

  private static String md5(File file) throws Exception {
    StringBuilder hex = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()))) {
      // Two lowercase hex digits per byte give the usual 32-character MD5 string.
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    // read returns -1 at end of stream; the loop also stops on a 0 read.
    for (int n; (n = in.read(buf)) > 0; ) {
      out.write(buf, 0, n);
    }
    return out.toByteArray();
  }

  // The downloaded package as the download step hands it on (its own buffers open with a hidden mode).
  private static final class PackageBuffer implements Buffer {
    private final File file;
    private final RandomAccessFile raf;

    PackageBuffer(File file) throws java.io.IOException {
      this.file = file;
      // "rw" opens the file for both reading and writing, creating it if it is absent.
      this.raf = new RandomAccessFile(file, "rw");
    }

    /**
     * Nothing needs reopening, because the file stays open from construction until close.
     */
    @Override public void ensureOpen() {}
    @Override public long length() throws java.io.IOException { return raf.length(); }
    @Override public long position() throws java.io.IOException { return raf.getFilePointer(); }
    @Override public void close() { try { raf.close(); } catch (java.io.IOException ignored) { } }
    @Override public void seek(long pos) throws java.io.IOException { raf.seek(pos); }
    @Override public void write(int value) throws java.io.IOException { raf.write(value); }
    @Override public void write(byte[] bytes) throws java.io.IOException { raf.write(bytes); }
    @Override public int write(byte[] bytes, int offset, int count) throws java.io.IOException { raf.write(bytes, offset, count); return count; }
    @Override public long skip(long n) throws java.io.IOException { return raf.skipBytes((int) n); }
    @Override public int read() throws java.io.IOException { return raf.read(); }
    @Override public int read(byte[] bytes) throws java.io.IOException { return raf.read(bytes); }
    @Override public int read(byte[] bytes, int offset, int count) throws java.io.IOException { return raf.read(bytes, offset, count); }
    @Override public File getFile() { return file; }
  }
}
