/*
 * Schedules background downloads of the first bytes of videos into a file cache. In-flight
 * DownloadTasks are tracked per cache (0 primary, 1 secondary) by cache key, so one key is never
 * queued twice in the same cache. Tasks run on a small pool whose queue prefers starting threads
 * and otherwise runs the newest task first. onNetworkChanged with a non-null path marks a key in
 * use and cancels, parks or skips work according to CacheConfig.preloadMode. A null path resubmits
 * the parked requests. A finished task removes itself from its map through taskListener.
 */
package com.bykv.vk.openvk.component.video.cache;

import strings.Strings;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.util.DigestUtil;
import com.bykv.vk.openvk.component.video.cache2.DiskFileCache;
import com.bykv.vk.openvk.component.video.cache2.BaseCacheSource;
import com.bykv.vk.openvk.component.video.cache2.LruFileCache;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.database.CacheType;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.executor.NamedRunnable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoPreloader {
	private static volatile VideoPreloader instance;

	private volatile CacheDatabase cacheStorage;
	private volatile LruFileCache cacheSource;
	private volatile DiskFileCache cacheSourceSecondary;

	/**
	 * Default preload length in bytes (160 KiB), used when preload gets a size of zero or less.
	 */
	private volatile int minFileSize = 163840;

	/**
	 * Index 0 holds primary-cache tasks and 1 holds secondary ones, each keyed by cache key; all
	 * access is under a lock on this object.
	 */
	private final SparseArray<Map<String, DownloadTask>> taskMaps = new SparseArray<>(2);

	private final TaskQueue<Runnable> taskQueue;
	private final ExecutorService executor;

	private volatile EventLogger currentTask;
	private volatile EventLogger pendingTask;

	/**
	 * Non-null while a key is marked in use; preload then defers, drops or filters requests per
	 * preload mode.
	 */
	private volatile String currentUrl;
	private volatile boolean networkFlag;

	/**
	 * Requests parked in mode 3 and replayed when onNetworkChanged gets a null path; equality
	 * ignores headers and urls, so near-duplicates collapse.
	 */
	private final HashSet<PreloadRequest> pendingRequests = new HashSet<>();

	/**
	 * Frees the key once a task ends, so the same video can be preloaded again later.
	 */
	private final DownloadTask.TaskCallback taskListener = new DownloadTask.TaskCallback() {
		@Override
		public void onTaskFinished(DownloadTask task) {
			final int type = task.getType();
			synchronized (taskMaps) {
				Map<String, DownloadTask> map = taskMaps.get(type);
				if (map != null) {
					map.remove(task.path);
				}
			}
			if (CacheConfig.debug) {
				Strings.StringDecoder.decode("", "");
				Strings.StringDecoder.decode("", "");
			}
		}
	};

	/**
	 * The queue needs the executor because its offer consults live pool counts; setExecutor
	 * accepts it only once.
	 */
	private VideoPreloader() {
		taskQueue = new TaskQueue<>();
		executor = createExecutor(taskQueue);
		taskQueue.setExecutor((ThreadPoolExecutor) executor);

		taskMaps.put(0, new HashMap<String, DownloadTask>());
		taskMaps.put(1, new HashMap<String, DownloadTask>());
	}

	/**
	 * Double-checked locking; the volatile field makes the constructed instance visible to other
	 * threads.
	 */
	public static VideoPreloader getInstance() {
		if (instance == null) {
			synchronized (VideoPreloader.class) {
				if (instance == null) {
					instance = new VideoPreloader();
				}
			}
		}
		return instance;
	}

	public void setCacheSource(LruFileCache cacheSource) {
		this.cacheSource = cacheSource;
	}

	public EventLogger getPendingTask() {
		return pendingTask;
	}

	public void setCacheStorage(CacheDatabase storage) {
		this.cacheStorage = storage;
	}

	/**
	 * Sizes of zero or less are ignored and the current minimum stays.
	 */
	public void setMinFileSize(int size) {
		if (size > 0) {
			this.minFileSize = size;
		}
		if (CacheConfig.debug) {
			Strings.StringDecoder.decode("", "");
			Strings.StringDecoder.decode("", "");
		}
	}

	public synchronized void onPreloadProgress(long readFinished, long total,
                                               long instantSpeed) {
	}

	public EventLogger getCurrentTask() {
		return currentTask;
	}

	public void onNetworkChanged(boolean type, String path) {
		this.currentUrl = path;
		this.networkFlag = type;

		if (CacheConfig.debug) {
			Strings.StringDecoder.decode("", "");
			Strings.StringDecoder.decode("", "");
		}

		// Parked requests are copied and cleared under the lock, then replayed outside it.
		// currentUrl was just set to null, so replayed requests run instead of being parked again.
		if (path == null) {
			// 重新提交之前暂存的预加载请求
			HashSet<PreloadRequest> set = null;
			synchronized (pendingRequests) {
				if (!pendingRequests.isEmpty()) {
					set = new HashSet<>(pendingRequests);
					pendingRequests.clear();
				}
			}
			if (set != null) {
				for (PreloadRequest pr : set) {
					preload(pr.isOffline, pr.isFullPreload, pr.size, pr.url, pr.headers, pr.urls);
					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
					}
				}
			}
		} else {
			// Modes 2 and 3 cancel every tracked task in both maps. Maps are cleared inside the
			// lock, and tasks are cancelled after it is released.
			final int mode = CacheConfig.preloadMode;
			if (mode == 3 || mode == 2) {
				// 取消所有任务，模式 3 下暂存其请求
				DownloadTask task;
				HashSet<DownloadTask> tasks = null;
				synchronized (taskMaps) {
					for (int i = 0, n = taskMaps.size(); i < n; i++) {
						Map<String, DownloadTask> map = taskMaps.get(taskMaps.keyAt(i));
						if (map != null) {
							Collection<DownloadTask> values = map.values();
							if (values != null && !values.isEmpty()) {
								if (tasks == null) {
									tasks = new HashSet<>();
								}
								tasks.addAll(values);
							}
							map.clear();
						}
					}
				}

				if (tasks != null && !tasks.isEmpty()) {
					Iterator<DownloadTask> iterator = tasks.iterator();
					while (iterator.hasNext()) {
						task = iterator.next();
						task.cancel();
						if (CacheConfig.debug) {
							Strings.StringDecoder.decode("", "");
							Strings.StringDecoder.decode("", "");
						}
					}

					// Mode 3 keeps each cancelled task's request, taken from the tag that preload
					// sets, for later replay.
					if (mode == 3) {
						synchronized (pendingRequests) {
							iterator = tasks.iterator();
							while (iterator.hasNext()) {
								PreloadRequest pr = (PreloadRequest) iterator.next().tag;
								if (pr != null) {
									pendingRequests.add(pr);
								}
							}
						}
					}
				}
			} else if (mode == 1) {
				// Mode 1 cancels only the task whose key equals path, in the map chosen by
				// CacheType.of(type).
				DownloadTask task = null;
				final Map<String, DownloadTask> taskMap;
				synchronized (taskMaps) {
					taskMap = taskMaps.get(CacheType.of(type));
					if (taskMap != null) {
						task = taskMap.remove(path);
					}
				}
				if (task != null) {
					task.cancel();
				}
			}
		}
	}

	/**
	 * Same as the full overload with no extra request headers.
	 */
	public void preload(boolean isSecondary, boolean isFullPreload, int size, String path, String... urls) {
		preload(isSecondary, isFullPreload, size, path, null, urls);
	}

	/**
	 * isFullPreload 为 true 时 path 直接作为缓存 key，否则使用 path 的摘要作为缓存 key
	 */
	public void preload(boolean isSecondary, boolean isFullPreload, int size, String path, Map<String, String> headers,
                        String... urls) {
		if (CacheConfig.debug) {
			Strings.StringDecoder.decode("", "");
			Strings.StringDecoder.decode("", "");
		}

		// isSecondary picks CacheConfig.storageDirectory over the preloader's own cache. Nothing
		// happens before both a cache and the database are set.
		BaseCacheSource cache = isSecondary ? CacheConfig.storageDirectory : cacheSource;
		CacheDatabase storage = this.cacheStorage;
		if (cache == null || storage == null) {
			if (CacheConfig.debug) {
				Strings.StringDecoder.decode("", "");
				Strings.StringDecoder.decode("", "");
			}
			return;
		}

		if (TextUtils.isEmpty(path) || urls == null || urls.length <= 0) {
			return;
		}

		// For example, size 0 becomes 163840 unless setMinFileSize changed it.
		if (size <= 0) {
			size = minFileSize;
		}

		String key;
		if (isFullPreload) {
			key = path;
		} else {
			key = DigestUtil.hexDigest(path);
		}

		// A cached file already at least size bytes long ends the call. A shorter partial file
		// falls through and is preloaded again.
		File dest = cache.getCachedFile(key);
		if (dest != null) {
			if (dest.length() >= size) {
				if (CacheConfig.debug) {
					Strings.StringDecoder.decode("", "");
					Strings.StringDecoder.decode("", "");
					dest.length();
					Strings.StringDecoder.decode("", "");
				}
				return;
			}
		}

		// 双重检查如果是当前播放
		if (ProxyServer.getInstance().hasConnection(CacheType.of(isSecondary), key)) {
			// The proxy already serves this key, so a preload would duplicate that download.
			if (CacheConfig.debug) {
				Strings.StringDecoder.decode("", "");
				Strings.StringDecoder.decode("", "");
			}
			return;
		}

		final Map<String, DownloadTask> taskMap;
		DownloadTask task;
		// Check-and-insert happens under one lock, so concurrent calls for one key create a single
		// task. Submission to the pool happens after the lock is released.
		synchronized (taskMaps) {
			taskMap = taskMaps.get(isSecondary ? 1 : 0);
			if (taskMap.containsKey(key)) {
				return;
			}

			PreloadRequest request = new PreloadRequest(isSecondary, isFullPreload, size, path, headers, urls);
			final String current = this.currentUrl;
			// With a key in use, mode 3 parks the request and mode 2 drops it. Mode 1 drops it
			// only when both the flag and the key match those last passed to onNetworkChanged. Any
			// other mode goes ahead.
			if (current != null) {
				final int mode = CacheConfig.preloadMode;
				if (mode == 3) {
					synchronized (pendingRequests) {
						pendingRequests.add(request);
					}
					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
					}

					return;
				} else if (mode == 2) {
					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
					}

					return;
				} else if (mode == 1) {
					// For example, after onNetworkChanged(false, "k"), a primary request whose key
					// is "k" is skipped, while key "j" proceeds.
					if (networkFlag == isSecondary && current.equals(key)) {
						if (CacheConfig.debug) {
							Strings.StringDecoder.decode("", "");
							Strings.StringDecoder.decode("", "");
							Strings.StringDecoder.decode("", "");
						}
						return;
					}
				}
			}

			ArrayList<Manifest.Header2> headerList = null;
			// Headers are filtered, then copied into new Header2 objects with null entries
			// skipped. When no list results, the task gets null headers.
			List<Manifest.Header2> inputList = ProxyUtils.filterHeaders(ProxyUtils.toHeaderList(headers));
			if (inputList != null) {
				headerList = new ArrayList<>(inputList.size());
				for (int i = 0, n = inputList.size(); i < n; i++) {
					Manifest.Header2 header = inputList.get(i);
					if (header != null) {
						headerList.add(new Manifest.Header2(header.key, header.value));
					}
				}
			}

			// The request is stored as the tag so onNetworkChanged can park it, and taskListener
			// removes the task from its map when it ends.
			task = new DownloadTask.Builder()
					.setDispatcher(cache)
					.setCache(storage)
					.setUrl(path)
					.setPath(key)
					.setSource(new HostRotator(ProxyUtils.filterHttpUrls(urls)))
					.setHeaders(headerList)
					.setSizeLimit(size)
					.setCallback(taskListener)
					.setTag(request)
					.build();
			taskMap.put(key, task);
		}

		executor.execute(task);
	}

	/**
	 * Runs on the main thread and computes the key the way preload does, either path itself or its
	 * digest. Cancelling happens outside the lock.
	 */
	public void removeTask(boolean isSecondary, boolean isFullPreload, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		ProxyUtils.postToMain(new NamedRunnable(Strings.StringDecoder.decode("", "")) {
			@Override
			public void run() {
				final Map<String, DownloadTask> taskMap;
				DownloadTask task = null;
				synchronized (taskMaps) {
					taskMap = taskMaps.get(CacheType.of(isSecondary));
					if (taskMap != null) {
						task = taskMap.remove(isFullPreload ? path : DigestUtil.hexDigest(path));
					}
				}
				if (task != null) {
					task.cancel();
				}
			}
		});
	}

	/**
	 * Targets the primary cache with a digested key.
	 */
	public void cancel(String path) {
		removeTask(false, false, path);
	}

	/**
	 * The pool has no core threads and at most the CPU count clamped to 1 to 4 threads. For
	 * example, 8 CPUs give 4 and a reported 0 gives 1. Idle threads end after 60 seconds.
	 */
	private static ExecutorService createExecutor(final TaskQueue<Runnable> queue) {
		int availableCpuCount = ProxyUtils.cpuCount();

		int coreSize;
		if (availableCpuCount < 1) {
			coreSize = 1;
		} else if (availableCpuCount > 4) {
			coreSize = 4;
		} else {
			coreSize = availableCpuCount;
		}
		return new ThreadPoolExecutor(0, coreSize, 60L, TimeUnit.SECONDS, queue, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r) {
					@Override
					public void run() {
						try {
							// Process.setThreadPriority without a thread id affects the calling
							// thread, so it must run inside the worker itself; a failure is only
							// printed.
							Process.setThreadPriority(10);
						} catch (Throwable e) {
							e.printStackTrace();
						}
						super.run();
					}
				};
				thread.setName(Strings.StringDecoder.decode("", "") + thread.getId());
				thread.setDaemon(true);

				if (CacheConfig.debug) {
					Strings.StringDecoder.decode("", "");
					Strings.StringDecoder.decode("", "");
					thread.getName();
				}
				return thread;
			}
		}, new RejectedExecutionHandler() {
			// Reached when the queue refused a task and no worker could be started. The task is
			// put at the head of the queue instead of being lost.
			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
				try {
					queue.offerFirst(r);

					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	public void clearAll() {
		// On the main thread, empties both maps and drops tasks still waiting in the queue, then
		// cancels every task that was tracked.
		ProxyUtils.postToMain(new NamedRunnable(Strings.StringDecoder.decode("", "")) {
			@Override
			public void run() {
				final ArrayList<DownloadTask> tasks = new ArrayList<>();
				synchronized (taskMaps) {
					for (int i = 0, size = taskMaps.size(); i < size; i++) {
						Map<String, DownloadTask> map = taskMaps.get(taskMaps.keyAt(i));
						if (map != null) {
							tasks.addAll(map.values());
							map.clear();
						}
					}

					taskQueue.clear();
				}

				DownloadTask task;
				for (Iterator<DownloadTask> iterator = tasks.iterator(); iterator.hasNext(); ) {
					task = iterator.next();
					task.cancel();

					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
						task.toString();
						Strings.StringDecoder.decode("", "");
					}
				}
			}
		});
	}

	/**
	 * offer puts tasks at the head of the deque, and the pool takes from the head, so the newest
	 * queued task starts first.
	 */
	public final static class TaskQueue<T> extends LinkedBlockingDeque<T> {

		private ThreadPoolExecutor executor;


		private TaskQueue() {
		}

		public void setExecutor(ThreadPoolExecutor executor) {
			synchronized (this) {
				if (this.executor != null) {
					throw new IllegalStateException(Strings.StringDecoder.decode("", ""));
				}

				if (executor == null) {
					throw new NullPointerException(Strings.StringDecoder.decode("", ""));
				}
				this.executor = executor;
			}
		}

		/**
		 * The pool has zero core threads, so every execute first tries this offer. Returning false
		 * makes the pool start a new thread. That happens when every thread is busy and the pool
		 * is below its maximum. For example, with maximum 4 and 2 busy threads, a third thread
		 * starts. At 4 threads, or with one thread idle, the task is queued at the head.
		 */
		@Override
		public boolean offer(T t) {
			synchronized (this) {
				final int poolSize = executor.getPoolSize();
				final int largestPoolSize = executor.getActiveCount();
				final int maxPoolSize = executor.getMaximumPoolSize();

				// 线程池还能扩容时拒绝入队，让线程池创建新线程
				if (largestPoolSize >= poolSize && poolSize < maxPoolSize) {
					if (CacheConfig.debug) {
						Strings.StringDecoder.decode("", "");
						Strings.StringDecoder.decode("", "");
					}
					return false;
				}
			}

			return offerFirst(t);
		}
	}

	/**
	 * Holds the arguments of one preload call so it can be replayed. isOffline carries the
	 * isSecondary flag.
	 */
	public final static class PreloadRequest {

		public final boolean isOffline;
		public final boolean isFullPreload;
		public final int size;
		public final String url;
		public final Map<String, String> headers;
		public final String[] urls;

		public PreloadRequest(boolean isOffline,  boolean isFullPreload, int size, String url, Map<String, String> headers,
                              String[] urls) {
			this.isOffline = isOffline;
			this.isFullPreload = isFullPreload;
			this.size = size;
			this.url = url;
			this.headers = headers;
			this.urls = urls;
		}

		/**
		 * Compares only the flags, size and url; headers and urls are ignored. url is non-null
		 * because preload rejects an empty path before building a request.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}

			if (o == null || PreloadRequest.class != o.getClass()) {
				return false;
			}

			PreloadRequest pr = (PreloadRequest) o;
			if (isOffline != pr.isOffline) {
				return false;
			}
			if (isFullPreload != pr.isFullPreload) {
				return false;
			}
			if (size != pr.size) {
				return false;
			}
			return url.equals(pr.url);
		}

		/**
		 * Hashes the same fields that equals compares, so HashSet lookups agree with equality.
		 */
		@Override
		public int hashCode() {
			int result = isOffline ? 1 : 0;
			result = 31 * result + (isFullPreload ? 1 : 0);
			result = 31 * result + size;
			result = 31 * result + url.hashCode();
			return result;
		}
	}

}
