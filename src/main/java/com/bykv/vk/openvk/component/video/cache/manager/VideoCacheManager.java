/*
 * Runs a single video cache manager that creates a disk-backed LRU cache, configures and starts
 * the local proxy and preloader, and hands preload requests to one background worker thread.
 * Public enqueue calls start first, so the cache, proxy and worker are built on first use and
 * reused afterwards. The worker takes tasks from a pending queue filled by callers, fills each
 * task's URL, size and alias from its request, moves it to a ready queue and dispatches it to the
 * preloader by type. Task objects go back to a small pool after use, and getProxyUrl builds the
 * player-facing URL from the same request fields.
 */
package com.bykv.vk.openvk.component.video.cache.manager;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.SdkContext;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.ProxyServer;
import com.bykv.vk.openvk.component.video.cache.VideoPreloader;
import com.bykv.vk.openvk.component.video.cache2.LruFileCache;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.utils.Logger2;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class VideoCacheManager {
    public static final boolean cacheEnabled = VideoLog.isEnabled();

    private CacheWorker worker;

    private HashMap<String, Boolean> checkedUrls = new HashMap<>();

    public static VideoCacheManager getInstance(){
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder{
        /**
         * Eagerly created when the holder class is first loaded, so the constructor, and with it
         * start(), runs once, on the first getInstance call.
         */
        private static final VideoCacheManager instance = new VideoCacheManager();

        public static VideoCacheManager getInstance() {
            return instance;
        }

    }

    private VideoCacheManager(){

        start();
    }
    /**
     * 100 << 20 is 104,857,600 bytes, that is 100 MiB, the upper bound handed to the LRU cache.
     */
    private static final long MAX_CACHE_SIZE = 100<<20;

    /**
     * Returns null when the LRU cache constructor throws IOException, which start() treats as a
     * failure to start.
     */
    private static LruFileCache createDiskCache(){
        File dir = new File(SdkContext.getContext().getCacheDir(),StringDecoder.decode("", ""));
        if(!dir.exists()){
            dir.mkdirs();
        }
        LruFileCache cache = null;
        try{
           cache = new LruFileCache(dir);
            cache.setMaxSize(MAX_CACHE_SIZE);
        }catch (IOException e){
            e.printStackTrace();
        }
        return cache;
    }

    public boolean start(){
        // A non-null worker means a previous call already got past thread creation, so repeated
        // calls are cheap and return true without rebuilding anything.
        if(worker != null)
            return true;


        LruFileCache cache = createDiskCache();
        if(cache == null)
            return false;

        CacheConfig.setPreloadEnabled(true);
        CacheConfig.setAutoPreload(true);
        CacheConfig.setNetworkPolicy(1);

        ProxyServer proxy = ProxyServer.getInstance();
        proxy.start();
          try {
              worker = new CacheWorker();
              worker.setName(StringDecoder.decode("", ""));
              worker.start();

              CacheConfig.init(cache, SdkContext.getContext());
              VideoPreloader.getInstance().onPreloadProgress(30000L,30000L,30000L);

          }catch (Exception e)
        {
            return false;
        }
        // 10 * 1024 * 1024 - 1 is 10,485,759 bytes; this is only reached when the try block
        // finished without an exception.
        VideoPreloader.getInstance().setMinFileSize(10 * 1024 * 1024 - 1);
        return true;
    }
    /**
     * Single consumer thread: callers add tasks under this object's monitor and call notify, and
     * run() handles them under the same monitor and then waits.
     */
    public class CacheWorker extends Thread{

        public class CacheTask {
                public int type;
                public String[] urls;
                public String url;
                public VideoTask request;
                public int contentLength;
                public String alias;
        }

        /**
         * Pool of reusable tasks with room for at most 10; recycle uses offer, so a task returned
         * to a full pool is simply dropped.
         */
        private final Queue<CacheTask> freeTasks = new ArrayBlockingQueue<>(10);
        private Queue<CacheTask> readyTasks = new LinkedBlockingQueue<>();
        private boolean running = true;
        private Queue<CacheTask> pendingTasks = new LinkedBlockingQueue<>();

        private void checkStarted(){
            // no-op
        }

        private void checkState(){
            // no-op
        }

        private CacheTask obtainTask(int t, VideoTask r){
            this.checkStarted();
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + freeTasks.size());
            // Reuses a pooled task when one is free, otherwise allocates a new one.
            CacheTask c = freeTasks.poll();
            if(c == null){
                c = new CacheTask();
            }
            c.type = t;
            c.request = r;
            return c;
        }

        /**
         * Synchronized because notify() may only be called by the holder of this object's monitor;
         * it wakes run() out of wait().
         */
        private synchronized void addPending(CacheTask task){
            checkStarted();
            pendingTasks.add(task);
           this.notify();
        }

        /**
         * Called only from drainPending, which runs inside run()'s synchronized block, so the
         * monitor is held when notify() is called.
         */
        private void addReady(CacheTask task){
            checkState();
            if(task == null){
                return;
            }
            readyTasks.offer(task);
            this.notify();
        }

        private void drainPending() {
            this.checkState();
            // Empties the pending queue, turning each request into plain fields so the worker no
            // longer needs the request once the task is ready.
            while (true) {
                CacheTask p = this.pendingTasks.poll();
                if (p == null) return;
                p.url = p.request.getSourceUrl();
                p.urls = new String[]{p.request.getSourceUrl()};
                int length = p.request.getExtraValue();
                // A positive extra value wins over the request's max cache size; for example extra
                // value 0 and max size 512000 give a contentLength of 512000.
                p.contentLength = length > 0 ? length : p.request.getMaxCacheSize();
                p.alias = p.request.getCacheFileName();
                // When a cache file name is set it replaces the source URL as the task key, which
                // is also the key that cancel uses in run().
                if (!TextUtils.isEmpty(p.request.getCacheFileName())) {
                    p.url = p.request.getCacheFileName();
                }
                p.request = null;
                this.addReady(p);
            }
        }

        /**
         * alias and contentLength are not reset here, but drainPending overwrites both before a
         * reused task is dispatched.
         */
        private void recycle(CacheTask task){
            this.checkState();
            task.urls = null;
            task.url = null;
            task.type = -1;
            task.request = null;
            this.freeTasks.offer(task);
        }
        @Override
        public void run() {
   while (this.running){
            synchronized (this) {
                // Pending work is checked at the top of every pass, so a task added while the
                // worker was between wait() and re-entering the monitor is still picked up.
                if (!this.pendingTasks.isEmpty())
                this.drainPending();
                while (!this.readyTasks.isEmpty()) {
                    final CacheTask t = this.readyTasks.poll();
                 if (t == null)
                continue;
                 switch (t.type){
                     case 0:
                         //preload
                         if(t.urls != null && t.urls.length > 0){
                             List<String> uris = new ArrayList<>();
                             for (String the : t.urls) {
                                 // Only URLs that ProxyUtils accepts as HTTP are passed on; if
                                 // none pass, preload still runs with an empty array.
                                 if (ProxyUtils.isHttpUrl(the)) {
                                     uris.add(the);
                                 }
                             }
                             final String[] seta = uris.toArray(new String[uris.size()]);
                             // Tasks whose request had a non-empty cache file name are preloaded
                             // with the auto-cache flag set.
                             final boolean autoCache = !TextUtils.isEmpty(t.alias);
                             VideoPreloader.getInstance().preload(false, autoCache, t.contentLength, t.url, seta);
                         }
                         break;
                     case 1:
                         VideoPreloader.getInstance().cancel(t.url);
                         //cancel
                         break;
                     case 2:
                         VideoPreloader.getInstance().clearAll();
                         break;
                     // Type 3 does what type 2 does and also clears the storage directory and
                     // cache source when CacheConfig has them.
                     case 3:
                         //clearAll
                         VideoPreloader.getInstance().clearAll();

                         if (CacheConfig.getStorageDirectory() != null)
                             CacheConfig.getStorageDirectory().clearAll();

                         if (CacheConfig.getCacheSource() != null)
                             CacheConfig.getCacheSource().clear();

                         break;
                     case 4:
                         // stop the worker
                         VideoPreloader.getInstance().clearAll();
                        // The loop condition is only rechecked after the wait() below returns, so
                        // the thread exits on the next notify, not at once.
                        running = false;
                        break;
                 }
                    recycle(t);
                }
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
   }
        }

        /**
         * Only creates preload (type 0) tasks; the request's fields are read later, on the worker
         * thread.
         */
        public void enqueue(VideoTask r){
            CacheTask c = obtainTask(0, r);
            addPending(c);
        }
    }



    /**
     * Returns false without queuing when the disk cache could not be created or the proxy, worker
     * or configuration setup threw.
     */
    public boolean enqueue(VideoTask r){
        if(this.start()){
            worker.enqueue(r);
            return true;
        }
        return false;
    }



    /**
     * Returns null for a null request; with a non-empty cache file name that name is the cache key
     * and the alias flag is true, otherwise the source URL is both key and origin.
     */
    public String getProxyUrl(VideoTask request){
        if(request == null)
            return null;
        boolean alias = !TextUtils.isEmpty(request.getCacheFileName());
        String toCache = alias ? request.getCacheFileName() : request.getSourceUrl();
        return ProxyServer.getInstance().buildProxyUrl(false,alias,toCache,request.getSourceUrl());
    }
}
