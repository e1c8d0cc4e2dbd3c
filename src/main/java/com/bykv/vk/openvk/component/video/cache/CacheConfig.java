/*
 * Holds process-wide settings and the shared cache objects of the video cache as volatile statics,
 * so a write on one thread is seen on others. init wires one LruFileCache and the CacheDatabase
 * instance into both ProxyServer and VideoPreloader. It also registers a listener that drops
 * database entries when files leave the cache. init must run before preloading, since
 * VideoPreloader does nothing while its cache or database is null.
 */
package com.bykv.vk.openvk.component.video.cache;

import strings.Strings;
import android.annotation.SuppressLint;
import android.content.Context;

import com.bykv.vk.openvk.component.video.cache2.DiskFileCache;
import com.bykv.vk.openvk.component.video.cache2.LruFileCache;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;

import java.util.Objects;
import java.util.Set;

public class CacheConfig {
	public final static boolean debug = com.bytedance.sdk.component.utils.Logger2.isDebug();


	public static volatile boolean preloadEnabled = true;
	public static volatile boolean autoPreload = false;
	public static volatile boolean debugEnabled;
	public static volatile int networkPolicy = 0;
	public static volatile Integer cacheVersion;
	/**
	 * Read by VideoPreloader while a key is marked in use: 3 cancels tasks and parks requests for
	 * later, 2 cancels and drops them, 1 affects only the matching key.
	 */
	public static volatile int preloadMode = 3;

	@SuppressLint("StaticFieldLeak")
	private static volatile Context context;
	public static volatile LruFileCache cacheSource;
	public static volatile DiskFileCache storageDirectory;

	private static volatile CacheDatabase storage;

	public static Context getContext() {
		return context;
	}

	public static void setAutoPreload(boolean autoPreload) {
		CacheConfig.autoPreload = autoPreload;
	}

	public static void setPreloadEnabled(boolean enabled) {
		preloadEnabled = enabled;
	}

	public static LruFileCache getCacheSource() {
		return cacheSource;
	}

	public static void setNetworkPolicy(int rule) {
		networkPolicy = rule;
	}

	/**
	 * Both arguments must be non-null. The application context is stored on every call, but only
	 * the first accepted cache source is kept. Later calls return before any wiring, so the
	 * listener and singletons are not set up twice.
	 */
	public static void init(LruFileCache cacheSource, Context context) {
		if (cacheSource == null || context == null) {
			throw new IllegalArgumentException(Strings.StringDecoder.decode("", ""));
		}
		CacheConfig.context = context.getApplicationContext();
		if (CacheConfig.cacheSource != null) {
			// 防止覆盖之前设置的值
			return;
		}
		// 两个本地代理不能指向同一个缓存目录
		final DiskFileCache secondaryCache = CacheConfig.storageDirectory;
		if (secondaryCache != null) {
			// The secondary cache and this one must not share a directory, so equal absolute paths
			// throw.
			if (secondaryCache.directory.getAbsolutePath().equals(cacheSource.directory.getAbsolutePath())) {
				throw new IllegalArgumentException(Strings.StringDecoder.decode("", ""));
			}
		}
		CacheConfig.cacheSource = cacheSource;

		storage = CacheDatabase.getInstance(context);

		cacheSource.addListener(new LruFileCache.CacheListener() {
			@Override
			public void onFileAdded(String path) {
				if (CacheConfig.debug) {
					Strings.StringDecoder.decode("", "");
					Strings.StringDecoder.decode("", "");
				}
			}

			@Override
			public void onFilesRemoved(Set<String> paths) {
				// Keeps the database in step with the file cache when files are evicted.
				CacheConfig.getStorage().remove(paths, 0);

				if (CacheConfig.debug) {
					Strings.StringDecoder.decode("", "");
					Strings.StringDecoder.decode("", "");
					Objects.toString(paths);
				}
			}
		});

		ProxyServer server = ProxyServer.getInstance();
		server.setLocalCache(cacheSource);
		server.setVideoCache(storage);

		VideoPreloader preloader = VideoPreloader.getInstance();
		preloader.setCacheSource(cacheSource);
		preloader.setCacheStorage(storage);
	}

	public static DiskFileCache getStorageDirectory() {
		return storageDirectory;
	}

	public static CacheDatabase getStorage() {
		return storage;
	}
}
