/*
 * Keeps a local directory of template files in step with the remote template config held by
 * TemplateInfoCache. The first getInstance call schedules a background init that loads the saved
 * config, checks the files on disk and then calls refresh. refreshCache does nothing until that
 * init clears initPending. When the remote version is newer, it tries the packaged archive first
 * and falls back to downloading single resources. It then saves the new config and deletes
 * resources the remote no longer lists. The updating flag makes a refresh that starts while
 * another is marked in progress return early. Forced requests that arrive meanwhile are counted
 * for a later retry in resetIfStale.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.adexpress.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.webview.WebViewPool;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.request.ResumableFileLoader;
import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.component.utils.ListUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ZipUtils;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheController {

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile CacheController instance;
	/**
	 * Stays true until the background init has loaded the saved config; refreshCache returns at
	 * once while it is set.
	 */
	private AtomicBoolean initPending = new AtomicBoolean(true);
	private AtomicBoolean updating = new AtomicBoolean(false);
	/**
	 * Holds the result of the last verifyFiles run; isFilesValid (and ResourceCache.isReady) read
	 * it, and reset clears it.
	 */
	private boolean filesValid = false;
	private AtomicBoolean forceRefresh = new AtomicBoolean(false);
	/**
	 * Counts forced refresh requests that arrived while updating was set; resetIfStale reads it
	 * and zeroes it.
	 */
	private AtomicInteger requestCount = new AtomicInteger(0);
	/**
	 * Wall-clock millis of the last finished or up-to-date check; it starts at 0, so the first
	 * stale check always passes the time test.
	 */
	private AtomicLong lastUpdateTime = new AtomicLong();
	private static File cacheDir;

	private CacheController() {
		scheduleInit();
	}

	/**
	 * Lazily builds two nested folders under the storage base dir and caches the File; if that
	 * throws, the error is logged, null is returned and the next call tries again.
	 */
	public static File getCacheDir() {
		if (cacheDir == null) {
			try {
				File dir = new File(new File(StorageDirs.getBaseDir(), StringDecoder.decode("", "")),
						StringDecoder.decode("", ""));
				dir.mkdirs();
				cacheDir = dir;
			} catch (Throwable tr) {
				Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), tr);
			}
		}
		return cacheDir;
	}

	/**
	 * Marks the files valid if either check below passes; if both fail it clears the stored
	 * config. A missing or invalid config returns early and leaves filesValid as it was.
	 */
	private void verifyFiles() {
		Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		TemplateInfo info = TemplateInfoCache.getInfo();
		if (info == null || !info.isValid()) {
			Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			return;
		}
		boolean state = false;
		if (arePackageFilesPresent(info.getSettings()) || areEntriesValid(info.getResources())) {
			state = true;
		}

		if (!state) {
			TemplateInfoCache.clear();
		}
		Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + state);
		filesValid = state;
	}

	// Runs a postponed refresh if requests arrived during an update and the last one is over 10 minutes old.
	private void resetIfStale() {
		// getAndSet runs first, so the counter is zeroed even when the time test fails: with 2
		// pending requests and a last update 5 minutes ago, both are dropped and no refresh runs.
		if (requestCount.getAndSet(0) > 0 && System.currentTimeMillis() - lastUpdateTime.get() > 10 * 60000L) {
			refresh();
		}
	}

	public boolean isFilesValid() {
		return filesValid;
	}

	/**
	 * Clearing updating lets the next refreshCache proceed even if an earlier one is still marked
	 * in progress.
	 */
	public void reset() {
		forceRefresh.set(true);
		filesValid = false;
		updating.set(false);
	}

	public static CacheController getInstance() {
		if (instance == null) {
			synchronized (CacheController.class) {
				if (instance == null) {
					instance = new CacheController();
				}
			}
		}
		return instance;
	}

	/**
	 * Deletes each entry's data file, named by the hash of its file name, plus its companion file;
	 * delete failures are ignored.
	 */
	private void removeEntries(List<TemplateInfo.FileEntry> list) {
		if (list == null || list.isEmpty()) {
			return;
		}

		for (TemplateInfo.FileEntry res : list) {
			String fname = FileHasher.hashString(res.getFileName());
			File data = new File(getCacheDir(), fname);
			// The companion path is the data file path plus a suffix from buildWithSuffix.
			File meta = new File(ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(data)));
			if (data.exists()) {
				try {
					data.delete();
				} catch (Throwable ignored) {
				}
			}
			if (meta.exists()) {
				try {
					meta.delete();
				} catch (Throwable ignored) {
				}
			}
		}
	}

	public void restart() {
		scheduleInit();
	}

	private void removeObsoleteEntries(List<TemplateInfo.FileEntry> list) {
		if (list == null || list.isEmpty()) {
			return;
		}

		for (TemplateInfo.FileEntry res : list) {
			String fname = FileHasher.hashString(res.getFileName());
			File data = new File(getCacheDir(), fname);
			File meta = new File(ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(data)));
			if (data.exists()) {
				try {
					data.delete();
				} catch (Throwable ignored) {
				}
			}
			if (meta.exists()) {
				try {
					meta.delete();
				} catch (Throwable ignored) {
				}
			}
		}
	}

	/**
	 * An empty or null list counts as invalid. Every entry must be an existing regular file whose
	 * hashFile value equals entry.getFileUrl(), and the first mismatch returns false.
	 */
	private boolean areEntriesValid(List<TemplateInfo.FileEntry> entries) {
		if (entries == null || entries.size() <= 0) {
			return false;
		}
		for (TemplateInfo.FileEntry entry : entries) {
			String id = FileHasher.hashString(entry.getFileName());
			File data = new File(getCacheDir(), id);
			String hash = FileHasher.hashFile(data);
			if (data.exists() && data.isFile() &&
					entry.getFileUrl() != null &&
					entry.getFileUrl().equals(hash)) {
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Null settings fail, but settings with no extras pass because there is nothing to check.
	 * Otherwise each extra's first value is a path relative to the cache dir that must stay inside
	 * it and be an existing file.
	 */
	private boolean arePackageFilesPresent(TemplateInfo.Settings2 setting) {
		if (setting == null) {
			return false;
		}
		List<Pair<String, String>> entries = setting.getExtras();
		if (entries == null || entries.size() <= 0) {
			return true;
		}

		for (Pair<String, String> entry : entries) {
			File dir = getCacheDir();
			File f = new File(dir, (String) entry.first);
			if (isWithinDir(dir, f) && f.exists() && f.isFile()) {
				continue;
			}
			return false;
		}
		return true;
	}

	/**
	 * Canonical paths resolve ".." and symlinks. The appended separator stops "/x/cache2" from
	 * matching base "/x/cache". A null dir falls back to the current working directory.
	 */
	private static boolean isWithinDir(File dir, File file) {
		try {
			String base = (dir != null ? dir : new File("")).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	public void setForceRefresh(boolean refresh) {
		forceRefresh.set(refresh);
	}

	public void refreshCache(boolean force) {
		// Ignored until scheduleInit has loaded the saved config.
		if (initPending.get()) {
			Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			return;
		}

		try {
			if (updating.get()) {
				// Only forced calls are remembered for a retry; plain calls made during an update
				// are dropped.
				if (force) {
					requestCount.getAndIncrement();
				}
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + force);
				return;
			}
			updating.set(true);

			TemplateInfo remote = AdSdk.getInstance().getDeps().getConfig();
			TemplateInfo current = TemplateInfoCache.getInfo();

			// Code 109 is reported when the remote config is missing or invalid.
			if (remote == null || !remote.isValid()) {
				updating.set(false);
				reportCode(109);
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
				return;
			}

			boolean newer = TemplateInfoCache.isNewerVersion(remote.getVersion());

			// An up-to-date config still counts as a check, so lastUpdateTime moves forward.
			if (!newer) {
				updating.set(false);
				lastUpdateTime.set(System.currentTimeMillis());
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
				return;
			} else if (newer && AdSdk.getInstance().getDeps() != null) {
				// The WebView pool is cleared on the deps handler because the cached templates are
				// about to change.
				AdSdk.getInstance().getDeps().getHandler().post(new Runnable() {
					@Override
					public void run() {
						WebViewPool.getInstance().clearPool();
					}
				});
			}

			boolean success = false;

			// The settings title is used as the archive URL.
			if (remote.getSettings() != null && !TextUtils.isEmpty(remote.getSettings().getTitle())) {
				success = downloadPackage(remote.getSettings().getTitle());
			}

			List<TemplateInfo.FileEntry> removals = null;
			// A null result means a resource download failed. Any list, even an empty one, means
			// success and holds the entries to delete.
			if (!success) {
				removals = collectDownloads(remote, current);
				if (removals == null) {
					success = false;
				} else {
					success = true;
				}
			}

			if (success) {
				// The new config is saved only after its files check out, so a failed or partial
				// download keeps the old config.
				boolean valid = areEntriesValid(remote.getResources()) || arePackageFilesPresent(remote.getSettings());
				if (valid) {
					TemplateInfoCache.setInfo(remote);
					TemplateInfoCache.saveInfo();
					// removals is null when the archive path succeeded, and removeObsoleteEntries
					// then returns at once.
					removeObsoleteEntries(removals);
				}
			}

			Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + remote.getVersion());
			// verifyFiles runs before updating is cleared, so filesValid reflects the new state
			// before another refresh can start.
			verifyFiles();
			updating.set(false);
			lastUpdateTime.set(System.currentTimeMillis());
			resetIfStale();

		} catch (Throwable ex) {
			Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ex);
		}
	}

	// Downloads new or changed resources; returns the entries no longer in the remote config, or null on failure.
	private List<TemplateInfo.FileEntry> collectDownloads(TemplateInfo remote, TemplateInfo current) {
		// collect holds entries to delete, fresh holds entries to download, and changed holds
		// entries already attempted in this pass so they can be rolled back.
		ArrayList<TemplateInfo.FileEntry> collect = new ArrayList<>();
		ArrayList<TemplateInfo.FileEntry> fresh = new ArrayList<>();
		ArrayList<TemplateInfo.FileEntry> changed = new ArrayList<>();

		if (current != null && !current.getResources().isEmpty()) {
			if (remote.getResources().isEmpty()) {
				collect.addAll(current.getResources());
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			} else {
				for (TemplateInfo.FileEntry remoteEntry : remote.getResources()) {
					// An entry not in the current list (by FileEntry equality) is new. An equal
					// entry is downloaded again only when its getFileUrl differs from the stored
					// one found by name.
					if (!current.getResources().contains(remoteEntry)) {
						fresh.add(remoteEntry);
					} else {
						TemplateInfo.FileEntry old = TemplateInfoCache.findResource(remoteEntry.getFileName());
						if (old != null && remoteEntry.getFileUrl() != null &&
								!remoteEntry.getFileUrl().equals(old.getFileUrl())) {
							fresh.add(remoteEntry);
						}
					}
				}
				for (TemplateInfo.FileEntry currentEntry : current.getResources()) {
					if (!remote.getResources().contains(currentEntry)) {
						collect.add(currentEntry);
					}
				}
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			}
		} else {
			fresh.addAll(remote.getResources());
			Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
		}

		for (TemplateInfo.FileEntry entry : fresh) {
			// The file name serves as the download URL, and its hash serves as the local file
			// name.
			String url = entry.getFileName();
			String key = FileHasher.hashString(url);
			File target = new File(getCacheDir(), key);
			File companion = new File(ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(target)));

			// Any earlier copy and its companion file are removed before the download.
			if (target.exists()) {
				try {
					target.delete();
				} catch (Throwable e) {

				}
			}
			if (companion.exists()) {
				try {
					companion.delete();
				} catch (Throwable e) {

				}
			}

			ResumableFileLoader loader = AdSdk.getInstance().getDeps().createFileLoader();
			loader.setUrl(url);
			loader.setCacheFiles(getCacheDir().getAbsolutePath(), key);
			HttpResponse resp = loader.downloadSync();

			// The entry is recorded before the result is checked, so a failed entry is deleted
			// along with the ones that succeeded.
			changed.add(entry);

			if (resp != null && resp.isSuccess() && resp.getFile() != null && resp.getFile().exists()) {
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
			} else {
				try {
					int errCode;
					String errMsg;
					// -1 means no response and -2 means no file on disk; otherwise the server's
					// code and message are reported.
					if (resp == null) {
						errCode = -1;
						errMsg = StringDecoder.decode("", "");
					} else if (resp.getFile() == null || !resp.getFile().exists()) {
						errCode = -2;
						errMsg = StringDecoder.decode("", "");
					} else {
						errCode = resp.getCode();
						errMsg = resp.getMessage();
					}
					reportError(errCode, errMsg);
				} catch (Throwable e) {
					Logger2.logThrowable(StringDecoder.decode("", ""), e);
				}

				// The first failure stops the loop, clears updating, deletes every file written in
				// this pass and returns null.
				updating.set(false);
				removeEntries(changed);
				Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
				return null;
			}
		}
		return collect;
	}

	// Downloads the template package archive and unpacks it into the cache directory.
	private boolean downloadPackage(String url) {
		String key = FileHasher.hashString(url);
		File holder = new File(getCacheDir().getAbsoluteFile(),
				ResourceHelper.buildWithSuffix("", "", android.support.v4.media.BuilderHelper.newBuilder(key)));

		ResumableFileLoader dl = AdSdk.getInstance().getDeps().createFileLoader();
		dl.setUrl(url);
		dl.setCacheFiles(holder.getParent(), holder.getName());

		HttpResponse resp = dl.downloadSync();
		if (resp == null || !resp.isSuccess() || resp.getFile() == null || !resp.getFile().exists()) {
			return false;
		}

		File zip = resp.getFile();
		try {
			ZipUtils.unzip(zip.getAbsolutePath(), holder.getParent());
			if (zip.exists()) {
				zip.delete();
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Nothing is reported when no reporter is set.
	 */
	private void reportCode(int code) {
		if (AdSdk.getInstance().getReporter() != null) {
			AdSdk.getInstance().getReporter().reportCode(code);
		}
	}

	private void reportError(int code, String message) {
		if (AdSdk.getInstance().getReporter() != null) {
			AdSdk.getInstance().getReporter().reportError(code, message);
		}
	}

	/**
	 * Order matters here. The saved config is loaded before initPending is cleared so that
	 * refreshCache sees it, and verifyFiles sets filesValid before the refresh. Preloading is
	 * posted to the deps handler only when the preload list has items.
	 */
	private void scheduleInit() {
		ThreadPools.execute(new NamedRunnable(StringDecoder.decode("", "")) {
			@Override
			public void run() {
				TemplateInfoCache.loadInfo();
				initPending.set(false);
				verifyFiles();
				refresh();
				if (AdSdk.getInstance().getDeps() != null &&
						ListUtils.hasItems(AdSdk.getInstance().getDeps().getPreloadList())) {
					AdSdk.getInstance().getDeps().getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (AdSdk.getInstance().getDeps() != null) {
								AdSdk.getInstance().getDeps().preloadAll();
							}
						}
					});
				}
			}
		});
	}

	public TemplateInfo currentConfig() {
		return TemplateInfoCache.getInfo();
	}

	public void refresh() {
		refreshCache(false);
	}
}
