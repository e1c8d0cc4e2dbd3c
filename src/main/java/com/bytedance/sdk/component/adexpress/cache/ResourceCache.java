/*
 * Serves cached template files to a WebView and passes template records through to
 * AdTemplateLoader and AdTemplateCache. createWebResponse looks a key up first among the package
 * extras and then among hash-checked resources, both read from CacheController's current config.
 * Records read through getEntryAndTouch get a fresh access time and are saved again on a
 * background pool under the shared lock.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.adexpress.model.CacheEntry;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.adexpress.model.TemplateInfo;
import com.bytedance.sdk.component.adexpress.web.resource.ResourceType;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.utils.CacheFileUtils;
import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ResourceCache {

	/**
	 * Makes AdTemplateCache saves from saveEntryAsync run one at a time.
	 */
	public static Object lock = new Object();

	/**
	 * The first getInstance call starts CacheController's background init.
	 */
	public static void warmUp() {
		CacheController.getInstance();
	}

	/**
	 * Clears the stored config, then deletes the cache dir's parent folder, or the dir itself when
	 * it has no parent; all errors are swallowed.
	 */
	public static void clearCacheDir() {
		try {
			TemplateInfoCache.clear();
			File cacheDir = CacheController.getCacheDir();
			if (cacheDir == null || !cacheDir.exists()) {
				return;
			}
			File parent = cacheDir.getParentFile();
			if (parent != null) {
				CacheFileUtils.deleteQuietly(parent);
			} else {
				CacheFileUtils.deleteQuietly(cacheDir);
			}
		} catch (Throwable ignored) {
		}
	}

	public static String getCacheVersion() {
		return AdTemplateCache.buildCreateSql();
	}

	public static TemplateInfo getConfig() {
		return CacheController.getInstance().currentConfig();
	}

	public static String getConfigVersion() {
		TemplateInfo info = getConfig();
		// Returns null when no config is loaded.
		if (info == null) {
			return null;
		}
		return info.getUrl();
	}

	public static void saveConfig(CacheRecord record) {
		AdTemplateLoader.getInstance().saveTemplate(record, record.key);
	}

	/**
	 * An empty key returns null. A found entry gets its last-access time set to now and is saved
	 * asynchronously; the caller gets back that same object.
	 */
	public static CacheEntry getEntryAndTouch(String key) {
		if (TextUtils.isEmpty(key)) {
			return null;
		}

		CacheEntry entry = AdTemplateLoader.getInstance().getTemplate(key);
		if (entry != null) {
			entry.setLastAccessTime(Long.valueOf(System.currentTimeMillis()));
			saveEntryAsync(entry);
		}
		return entry;
	}

	// Returns the cached resource file only if its hash matches the one in the config.
	private static File getValidFile(String key) {
		if (!isReady()) {
			return null;
		}
		TemplateInfo config = getConfig();
		File result = null;

		// The first entry whose name equals the key decides the result: on a hash mismatch null is
		// returned without checking later entries.
		for (TemplateInfo.FileEntry resourceItem : config.getResources()) {
			if (resourceItem.getFileName() == null || !resourceItem.getFileName().equals(key)) {
				continue;
			}
			String fileId = FileHasher.hashString(resourceItem.getFileName());
			File cached = new File(CacheController.getCacheDir(), fileId);
			String cachedHash = FileHasher.hashFile(cached);
			if (resourceItem.getFileUrl() != null
					&& resourceItem.getFileUrl().equals(cachedHash)) {
				result = cached;
			}
			break;
		}
		return result;
	}

	public static CacheEntry getEntry(String key) {
		return AdTemplateLoader.getInstance().getTemplate(key);
	}

	/**
	 * Matches the key against each extra's second value and maps it to the first value, a path
	 * relative to the cache dir. The file's existence and hash are not checked here, but a path
	 * that resolves outside the dir yields null.
	 */
	private static File getPackageFile(String key) {
		TemplateInfo currentConfig = getConfig();
		if (currentConfig == null) {
			return null;
		}
		TemplateInfo.Settings2 pkg = currentConfig.getSettings();
		if (pkg == null) {
			return null;
		}
		List<Pair<String, String>> entries = pkg.getExtras();
		File result = null;
		if (entries != null && entries.size() > 0) {
			for (Pair<String, String> entry : entries) {
				String fname = entry.second;
				if (fname == null || !fname.equals(key)) {
					continue;
				}
				File cacheDir = CacheController.getCacheDir();
				File candidate = new File(cacheDir, (String) entry.first);
				if (isWithinDir(cacheDir, candidate)) {
					result = candidate;
				}
				break;
			}
		}
		return result;
	}

	/**
	 * Applies the same canonical-path containment rule as CacheController.isWithinDir.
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

	/**
	 * Runs on the fixed pool and holds the shared lock while saving.
	 */
	private static void saveEntryAsync(final CacheEntry entry) {
		ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", "")) {
			@Override
			public void run() {
				synchronized (lock) {
					AdTemplateCache.getInstance().saveTemplate(entry);
				}
			}
		}, 0x0A);
	}

	/**
	 * Package files take priority over single resources. Null is returned when neither matches or
	 * the file cannot be opened; otherwise the response reads straight from the file stream.
	 */
	public static WebResourceResponse createWebResponse(String key, ResourceType type, String
			charset) {
		File targetFile = getPackageFile(key);
		if (targetFile == null) {
			targetFile = getValidFile(key);
		}
		if (targetFile == null) {
			return null;
		}
		try {
			return new WebResourceResponse(type.getMimeType(), StringDecoder.decode("", ""),
					new FileInputStream(targetFile));
		} catch (Throwable ex) {
			Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ex);
		}
		return null;
	}

	public static Set<String> getKeys(String table) {
		return AdTemplateLoader.getInstance().getCachedKeys(table);
	}

	/**
	 * True only when the object has a non-empty value under one fixed key.
	 */
	public static boolean hasValue(JSONObject obj) {
		if (obj == null) {
			return false;
		}
		Object raw = obj.opt(StringDecoder.decode("", ""));
		if (raw == null || TextUtils.isEmpty(raw.toString())) {
			return false;
		}
		return true;
	}

	/**
	 * Reflects the last verifyFiles result, so it is false until init has checked the files.
	 */
	public static boolean isReady() {
		return CacheController.getInstance().isFilesValid();
	}
}
