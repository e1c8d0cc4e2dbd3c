/*
 * Works out where the SDK keeps its files and answers questions about free and total storage. init
 * runs once: it records the internal files directory with a trailing separator, sets
 * externalWritable from a permission check, then setupCache picks a cache directory and hands it
 * to CacheDirManager, which creates the config directory in it. The cache choice prefers a probed,
 * writable external directory and falls back to the internal files directory when none is usable
 * or external free space is at most 30 MiB. Storage sizes come from StatFs as block size times
 * block count, and several MB figures are cached in static fields and refreshed after 1,800,000 ms
 * (30 minutes).
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.DirCreateTask;
import com.anythink.expressad.foundation.runtime.AppContext;
import strings.StringDecoder;

import java.io.File;
import java.util.UUID;

public final class Constants {
	public static void init(Context context)
    {
        // Later calls return at once. The flag is set at the end even when both attempts below
        // fail, so a failed init is not retried.
        if(initialized) return;
        try
        {
            filesDirPath = (new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath()))).append(File.separator).toString();
            // checkPermission returns 0 (PERMISSION_GRANTED) when the package holds the
            // permission, and only then does resolveCacheDir try the path under the external
            // storage root.
            if(context.getPackageManager().checkPermission(StringDecoder.decode(
                    "", ""), context.getPackageName()) ==
                    0)
                externalWritable = true;
            else
                externalWritable = false;
            setupCache(context);
        }
        catch(Exception exception)
        {
            // Fallback after any exception: it recomputes the files path and retries setup without
            // touching externalWritable, which keeps whatever value it had when the failure
            // happened.
            try
            {
                filesDirPath = (new StringBuilder(String.valueOf(context.getFilesDir().getAbsolutePath()))).append(File.separator).toString();
                setupCache(context);
            }
            catch(Exception e) {}
        }
        initialized = true;
    }
	private static void setupCache(Context context)
    {
        // cachePath must be set before CacheDirManager is initialised with it, and the manager
        // must be initialised before getInstance is asked to create the config directory.
        cachePath = resolveCacheDir(context);
        CacheDirManager.init(new DirCreateTask(cachePath));
        CacheDirManager.getInstance().createConfigDir();
    }

    private static String resolveCacheDir(Context context)
    {
        File externalDir = null;
        try{
        	// The app-specific external directory may be null when there is no storage, and any
        	// failure here just leaves no candidate yet.
        	externalDir = context.getExternalFilesDir(null);
            if(externalDir != null)
            {
                // Kept only if a probe subdirectory can be created in it; otherwise it becomes
                // null.
                externalDir = checkWritableDir(externalDir);
            }
        } catch (Throwable th) { externalDir = null; }

        // Only with the permission flag set is a path under the external storage root tried and
        // the free-space rule applied. Without the flag, a writable app-specific external
        // directory is used as is.
        if(isExternalStorageWritable())
        {
            if(externalDir == null)
            {
                StringBuilder sb = new StringBuilder(Environment.getExternalStorageDirectory().getPath());
                sb.append(File.separator);
                sb.append(StringDecoder.decode("", ""));
                sb.append(File.separator);
                sb.append(StringDecoder.decode("", ""));
                sb.append(File.separator);
                sb.append(context.getPackageName());
                externalDir = new File(sb.toString());
                externalDir = checkWritableDir(externalDir);
            }
            // Drops either candidate when available external space is not above 30 MiB, which
            // forces the internal fallback.
            if(!hasEnoughExternalSpace()) {
                externalDir = null;
            }
        }
        File filesDir = externalDir;
        
        // Falls back to the internal files directory when nothing usable was found or the chosen
        // path does not exist.
        if(filesDir == null || !filesDir.exists())
            filesDir = context.getFilesDir().getAbsoluteFile();
        return filesDir.getAbsolutePath();
    }

	private static int getExternalAvailableMb()
    {
        try
        {
            Context context = AppContext.getInstance().getContext();
            long lastCheckTime = ((Long)PreferenceUtils2.getValue(context,
                    StringDecoder.decode("", ""), Long.valueOf(0L))).longValue();
            long currentTime = System.currentTimeMillis();
            // 0x1b7740 is 1,800,000 ms. The figure is recomputed when the stored check time is
            // older than that, or when nothing has been computed yet (-1).
            if(currentTime - lastCheckTime > 0x1b7740L || cachedExternalAvailMb == -1)
            {
                // Uses decimal megabytes: 5,000,000,000 bytes / 1000 / 1000 gives 5000.
                cachedExternalAvailMb = Long.valueOf(getExternalAvailableBytes() / 1000L / 1000L).intValue();
                PreferenceUtils2.putValue(context,
                        StringDecoder.decode("", ""), Long.valueOf(currentTime));
            }
        }
        catch(Throwable e)
        {
            e.getMessage();
        }
        // On failure this returns the last cached value, which is -1 if none was ever computed.
        return cachedExternalAvailMb;
    }

	private static long getExternalAvailableBytes() {
        long available = 0L;
        // Returns 0 when external storage is not mounted or StatFs fails.
        if(isExternalStorageMounted())
            try
            {
                File extDir = Environment.getExternalStorageDirectory();
                StatFs stats = new StatFs(extDir.getPath());
                long blockSize = stats.getBlockSize();
                long availBlocks = stats.getAvailableBlocks();
                // The product is taken as longs, so sizes above 2 GB do not overflow.
                available = blockSize * availBlocks;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        return available;
    }


	private static int getExternalTotalMb()
    {
        // Computed once and then kept for the process lifetime, with no time-based refresh as for
        // the available figure.
        if(cachedExternalTotalMb == -1)
            try
            {
                cachedExternalTotalMb = new Long(getExternalTotalBytes() / 1000L / 1000L).intValue();
            }
            catch(Throwable e)
            {
                e.getMessage();
            }
        return cachedExternalTotalMb;
    }
	
	private static long getExternalTotalBytes()
    {
        long total = 0L;
        if(isExternalStorageMounted())
            try
            {
                File extDir = Environment.getExternalStorageDirectory();
                StatFs stats = new StatFs(extDir.getPath());
                long blockSize = stats.getBlockSize();
                long blockCount = stats.getBlockCount();
                total = blockSize * blockCount;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        return total;
    }

	private static int getDataTotalMb()
    {
        try
        {
            Context context = AppContext.getInstance().getContext();
            long savedTime = ((Long)PreferenceUtils2.getValue(context, StringDecoder.decode("", ""), Long.valueOf(0L))).longValue();
            long currentTime = System.currentTimeMillis();
            // Same 1,800,000 ms refresh rule as getExternalAvailableMb, using its own timestamp
            // read and write.
            if(currentTime - savedTime > 0x1b7740L || cachedDataTotalMb == -1)
            {
                File dataDir = Environment.getDataDirectory();
                StatFs stats = new StatFs(dataDir.getPath());
                long blockSize = stats.getBlockSize();
                long blockCount = stats.getBlockCount();
                long totalBytes = blockSize * blockCount;
                cachedDataTotalMb = Long.valueOf(totalBytes / 1000L / 1000L).intValue();
                PreferenceUtils2.putValue(context, StringDecoder.decode("", ""), Long.valueOf(currentTime));
            }
        }
        catch(Throwable e)
        {
            e.getMessage();
        }
        return cachedDataTotalMb;
    }

	private static int getDataAvailableMb()
    {
        try
        {
            Context context = AppContext.getInstance().getContext();
            long savedTime = ((Long)PreferenceUtils2.getValue(context, StringDecoder.decode("", ""), Long.valueOf(0L))).longValue();
            long currentTime = System.currentTimeMillis();
            if(currentTime - savedTime > 0x1b7740L || cachedDataAvailMb == -1)
            {
                File dataDir = Environment.getDataDirectory();
                StatFs stats = new StatFs(dataDir.getPath());
                long blockSize = stats.getBlockSize();
                long availBlocks = stats.getAvailableBlocks();
                long availBytes = blockSize * availBlocks;
                cachedDataAvailMb = Long.valueOf(availBytes / 1000L / 1000L).intValue();
                PreferenceUtils2.putValue(context, StringDecoder.decode("", ""), Long.valueOf(currentTime));
            }
        }
        catch(Throwable e)
        {
            e.getMessage();
        }
        return cachedDataAvailMb;
    }

	private static long getDataAvailableBytes() {
        // There is no try block here, so a StatFs failure propagates to the caller.
        File dataDir = Environment.getDataDirectory();
        StatFs stats = new StatFs(dataDir.getPath());
        long blockSize = stats.getBlockSize();
        long availBlocks = stats.getAvailableBlocks();
        long availBytes = blockSize * availBlocks;
        return availBytes;
    }

	
	private static long getDataTotalBytes() {
        File dataDir = Environment.getDataDirectory();
        StatFs stats = new StatFs(dataDir.getPath());
        long blockSize = stats.getBlockSize();
        long blockCount = stats.getBlockCount();
        long totalBytes = blockSize * blockCount;
        return totalBytes;
    }
	
	private static long getInternalAvailableBytes(Context context) {
        long available = 0L;
        try
        {
            File fileDir = context.getFilesDir();
            String filesDirAbsPath = fileDir.getAbsolutePath();
            StatFs filesStats = new StatFs(filesDirAbsPath);
            // restat refreshes the figures for the path before they are read, and any failure
            // yields 0.
            filesStats.restat(filesDirAbsPath);
            long blockSize = filesStats.getBlockSize();
            long availBlocks = filesStats.getAvailableBlocks();
            available = blockSize * availBlocks;
        }
        catch(Exception e) { }
        return available;
    }
	
	private static boolean hasEnoughExternalSpace()
    {
        // 31457280 is 30 × 1024 × 1024 bytes (30 MiB), and the comparison is strict.
        return getExternalAvailableBytes() > 31457280L;
    }
	
	private static boolean isExternalStorageWritable()
    {
        return externalWritable;
    }
	
	public static boolean isExternalStorageMounted() {
        try {
            String storageState = Environment.getExternalStorageState();
            // True only when the storage state equals the expected state string; any exception
            // yields false.
            if (StringDecoder.decode("", "").equals(storageState)) {
                return true;
            }
        } catch (Exception exception) {
        }
        return false;
    }
	
	public static boolean hasExternalSpaceOver(long minSpace) {
        return getExternalAvailableBytes() > minSpace;
    }
	
	public static String getCachePath()
    {
        return cachePath;
    }
	// Returns the directory only if a probe subdirectory can be created in it.
	private static File checkWritableDir(File baseDir) {
        // A random UUID name makes a clash with a real entry unlikely. A leftover with that name
        // is deleted first, so mkdirs tests a fresh creation.
        File dirToCheck = new File(baseDir, "" + UUID.randomUUID());
        if(dirToCheck.exists())
        	dirToCheck.delete();
        // On success the probe is removed and the absolute form of the base directory is returned;
        // on failure null is returned.
        if(dirToCheck.mkdirs()) {
        	dirToCheck.delete();
            baseDir = baseDir.getAbsoluteFile();
        } else {
        	baseDir = null;
        }
        return baseDir;
    }
	private static boolean initialized = false;
	public static boolean externalWritable = false;
	/**
	 * -1 marks a size not yet computed; once set, the values are in decimal MB.
	 */
	private static int cachedExternalAvailMb = -1;
	private static int cachedExternalTotalMb = -1;
	private static int cachedDataAvailMb = -1;
	private static int cachedDataTotalMb = -1;
	private static String cachePath;
	public static char[] emptyCharBuffer = new char[] {
    };
	/**
	 * Internal files directory path ending with the separator, empty until init runs.
	 */
	public static String filesDirPath = "";
	private static final String primaryTag = StringDecoder.decode("", "");
	private static final String secondaryTag = StringDecoder.decode("", "");
}
