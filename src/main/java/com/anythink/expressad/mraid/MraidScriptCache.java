/*
 * Keeps one process-wide copy of an MRAID script. At construction it reads a previously saved copy
 * from app-private storage on a worker thread. getScript returns that copy, or a built-in default
 * while it is empty. loadScript fetches a new script from a URL unless a fetch is already running
 * or a value read from shared preferences equals that URL. A non-empty response replaces the
 * in-memory copy, is written to disk by ScriptWriter, and the URL is stored in shared preferences.
 */
package com.anythink.expressad.mraid;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.util.SharedPreferenceUtils;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.threads.ThreadPools;
import com.anythink.expressad.foundation.tools.net.RequestConfig;
import com.anythink.expressad.foundation.net.RequestManager;
import com.anythink.expressad.foundation.net.callback.StringResultListener;
import com.anythink.expressad.foundation.net.request.StringRequest;
import com.anythink.expressad.foundation.util.FileUtils;
import com.anythink.expressad.mraid.init.MraidInitializer;
import strings.StringDecoder;

import java.io.File;

public class MraidScriptCache {
		private static final String tag = StringDecoder.decode("", "");
		/**
		 * Held by both readFromFile and ScriptWriter, so a read never sees a half-written file.
		 */
		private final Object lock = new Object();
		private final String cacheKey = StringDecoder.decode("", "");
		private static String defaultScript = StringDecoder.decode("", "");
		public boolean loading = false;
		static {
			defaultScript = StringDecoder.decode("", "")
				.replaceAll(StringDecoder.decode("", ""), "").replaceAll(StringDecoder.decode("", ""), "");
		}
		/**
		 * Written from a worker thread and from the network callback, and read by getScript on any
		 * thread.
		 */
		private volatile String cachedScript;
		private File cacheDir;
		private static volatile MraidScriptCache instance = null;

		private MraidScriptCache() {
			try {
				String rootPath = ContextManager.getInstance()
						.getContext().getFilesDir()
						.getAbsoluteFile().getAbsolutePath();
				// If the context lookup throws, the exception is swallowed and cacheDir stays
				// null.
				cacheDir = new File(rootPath + StringDecoder.decode("", ""));
			} catch (Throwable e) {
			}
			// Load the cached script from disk in the background
			ThreadPools.getWorkerPool().execute(new Runnable() {
				@Override
				public final void run() {
					// This runs asynchronously, so getScript can return the default until it
					// finishes.
					cachedScript = readFromFile();
				}
			});
		}

		private String readFromFile() {
			synchronized (lock) {
				try {
					String path = StringDecoder.decode("", "");
					File file = new File(cacheDir, path);
					if (file.exists() && file.canRead()) {
						return FileUtils.readFileToString(file);
					}
				} catch (Throwable e) {
					e.getMessage();
				}
			}
			// A missing or unreadable file, or any error, yields an empty string, which getScript
			// treats as no cache.
			return "";
		}

		public final String getScript() {
			if (!TextUtils.isEmpty(cachedScript)) {
				return cachedScript;
			} else {
				return defaultScript;
			}
		}

		public static MraidScriptCache getInstance() {
			// Double-checked locking on the volatile instance field builds the singleton at most
			// once.
			if (instance == null) {
				synchronized (MraidScriptCache.class) {
					if (instance == null) {
						instance = new MraidScriptCache();
					}
				}
			}
			return instance;
		}

		private void saveScript(String script) {
			ThreadPools.getWorkerPool().execute(
					new ScriptWriter(this, script));
		}

		public final synchronized void loadScript(final Context context, final String url) {
			// A call made while a fetch is in flight is dropped, not queued.
			if (loading) {
				return;
			}

			if (context == null) {
				return;
			}

			String lastDomain = SharedPreferenceUtils.getString(context,
					StringDecoder.decode("", ""), cacheKey, "");
			if (!TextUtils.isEmpty(lastDomain)) {
				if (lastDomain.equals(url)) {
					return;
				}
			}

			// Set before the request is queued so that later calls return early until a callback
			// clears it.
			loading = true;
			try {
				new MraidInitializer(context);
				StringResultListener listener = new StringResultListener() {
					@Override
					public final void onResult(String result) {
						if (!TextUtils.isEmpty(result)) {
							cachedScript = result;
							saveScript(result);
							SharedPreferenceUtils.putString(context,
									StringDecoder.decode("", ""),
									StringDecoder.decode("", ""), url);
						}

						// An empty result leaves the cache and the stored URL unchanged, so the
						// next call fetches again.
						loading = false;
					}

					@Override
					public final void onFinished() {
						loading = false;
					}
				};
				Request<String> request = new StringRequest(0, url, null, listener);
				request.setRetryPolicy(new RequestConfig());
				RequestManager.addRequest(request);
			} catch (Throwable e) {
				e.getMessage();
				// Cleared here so that a later call can retry after a failure to build or queue
				// the request.
				loading = false;
			}
		}

		// Replaces the cached script file with the given content
		static final class ScriptWriter implements Runnable {

			public final MraidScriptCache cache;
			public final String script;

			@Override
			public final void run() {
				synchronized (cache.lock) {
					try {
						if (!cache.cacheDir.exists()) {
							cache.cacheDir.mkdirs();
						}
						String path = StringDecoder.decode("", "");
						File file = new File(cache.cacheDir, path);
						if (file.exists()) {
							// Deleting the old file first means the new content replaces it rather
							// than being merged with it.
							file.delete();
						}
						FileUtils.writeBytesToFile(script.getBytes(), file);
					} catch (Throwable e) {
						e.getMessage();
					}
				}
			}

			public ScriptWriter(MraidScriptCache cache, String script) {
				this.cache = cache;
				this.script = script;
			}
		}

	}
