// The first commit's bitmap/pool/LruBitmapPool: Glide's size-and-config pool strategy, moved into Glide's package
// (whose grouped map, key pool and Poolable are package-private) and renamed off Glide's own LruBitmapPool.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.ResourceHelper;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import strings.Strings;
import com.bumptech.glide.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Bitmaps are stored in groupedMap under a size-and-config key, while countsByConfig keeps, per
 * config, a sorted size-to-count map so get can find the smallest pooled size not below the
 * request; put and get must change both together.
 */
@RequiresApi(19)
public final class SizeConfigBitmapPool implements BitmapPool2
{
	public static final Bitmap.Config[] argb4444Configs;

	public static final Bitmap.Config[] rgb565Configs;

	static
	{
		argb4444Configs = new Bitmap.Config[]
				{Bitmap.Config.ARGB_4444};
		rgb565Configs = new Bitmap.Config[]
				{Bitmap.Config.RGB_565};
	}

	public final GroupedLinkedMap<Key, Bitmap> groupedMap = new GroupedLinkedMap<>();
	/**
	 * Maps a config to a TreeMap from byte size to how many pooled bitmaps have that size.
	 */
	public final HashMap countsByConfig = new HashMap();
	public static final Bitmap.Config[] alpha8Configs =
			new Bitmap.Config[]{Bitmap.Config.ALPHA_8};
	public static final Bitmap.Config[] defaultConfigs;
	public static final Bitmap.Config[] allowedConfigs;
	public final KeyPool keyPool = new KeyPool();

	static
	{
		// Candidate configs for ARGB_8888 requests; RGBA_F16 only exists from API 26 on
		Bitmap.Config[] configs = {Bitmap.Config.ARGB_8888, null};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			configs = Arrays.copyOf(configs, configs.length + 1);
			configs[configs.length - 1] = Bitmap.Config.RGBA_F16;
		}
		allowedConfigs = configs;

		defaultConfigs = allowedConfigs;
	}

	/**
	 * A count of one removes the size so ceilingKey never lands on an empty slot; a missing count
	 * means the map and counts disagree, and this throws.
	 */
	public void decrementCount(Integer sizeD, Bitmap bitmap)
	{
		final Map sizes = getSizeMap(bitmap.getConfig());
		Integer size = (Integer) sizes.get(sizeD);
		if (size == null)
		{
			String msg = Strings.decode("", "") + sizeD
					+ Strings.decode("", "") + describe(bitmap) + Strings.decode("", "") + this;
			throw new NullPointerException(msg);
		}
		else if (size == 1)
			sizes.remove(sizeD);
		else sizes.put(sizeD, Integer.valueOf(size - 1));
	}

	@Nullable
	public Bitmap get(int width, int height, Bitmap.Config config)
	{
		// For example ARGB_8888 at 4 bytes per pixel and 100 by 100 gives 40,000 bytes.
		int size = Util.getBytesPerPixel(config) * (width * height);

		{
			Key key = (Key) keyPool.get();
			key.size = size;
			key.config = config;

			Bitmap.Config[] possibleConfigs;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
					&& Bitmap.Config.RGBA_F16.equals(config))
				possibleConfigs = defaultConfigs;
			else
				switch (config)
				{
					case ALPHA_8:
						possibleConfigs = alpha8Configs;
						break;
					case RGB_565:
						possibleConfigs = rgb565Configs;
						break;
					case ARGB_4444:
						possibleConfigs = argb4444Configs;
						break;
					case ARGB_8888:
						possibleConfigs = allowedConfigs;
						break;
					default:
						possibleConfigs = new Bitmap.Config[]{config};
						break;
				}
			for (Bitmap.Config possibleConfig : possibleConfigs)
			{
				// Request 40,000: a pooled 60,000 is within 320,000 and is taken, while 400,000 is
				// skipped and the next config is tried.
				Integer possibleSize = getSizeMap(possibleConfig).ceilingKey(key.size);
				// A pooled bitmap is only reused if it is at most eight times the requested size
				if (possibleSize != null && possibleSize <= key.size * 8)
				{
					// The grouped map matches keys exactly, so when the size or config found
					// differs, the request key goes back to the pool and a key for the pooled
					// bitmap is used.
					if (possibleSize != key.size ||
							(possibleConfig == null ? key.config != null : !possibleConfig.equals(key.config)))
					{
						keyPool.offer(key);
						key = (Key) keyPool.get();
						key.size = possibleSize;
						key.config = possibleConfig;
					}
					break;
				}
			}

			Bitmap result = groupedMap.get(key);
			if (result != null)
			{
				// The count drops by one to match the bitmap handed out.
				decrementCount(key.size, result);

				// A larger pooled bitmap is reshaped to the requested width, height and config,
				// which needs API 19.
				result.reconfigure(width, height, config);

			}

			// Null when no config had a fitting size; the caller must then create its own bitmap.
			return result;
		}
	}

	public NavigableMap<Integer, Integer> getSizeMap(Bitmap.Config config)
	{
		// Size maps are created on first use, so even a lookup adds an empty entry for a new
		// config.
		NavigableMap sizes = (NavigableMap) countsByConfig.get(config);
		if (sizes == null)
		{
			sizes = new TreeMap<>();
			countsByConfig.put(config, sizes);
		}
		return sizes;
	}

	public String describe(Bitmap bitmap)
	{
		return toKeyString(Util.getBitmapByteSize(bitmap), bitmap.getConfig());
	}

	public void put(Bitmap bitmap)
	{
		// The key uses the bitmap's real byte size, which get later matches through ceilingKey.
		int size = Util.getBitmapByteSize(bitmap);
		Bitmap.Config config = bitmap.getConfig();
		Key key = (Key) keyPool.get();
		key.size = size;
		key.config = config;

		groupedMap.put(key, bitmap);
		Map sizes = getSizeMap(bitmap.getConfig());
		Integer current = (Integer) sizes.get(key.size);
		sizes.put(key.size, current == null ? 1 : current + 1);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(Strings.decode("", ""));
		sb.append(groupedMap);
		sb.append(Strings.decode("", ""));
		for (Map.Entry entry : (Set<Map.Entry>) countsByConfig.entrySet())
		{
			sb.append(entry.getKey()).append('[').append(entry.getValue()).append(Strings.decode("", ""));
		}
		// Trims the two characters appended after the final entry, and only when there was one.
		if (!countsByConfig.isEmpty())
		{
			sb.replace(sb.length() - 2, sb.length(), "");
		}
		return ResourceHelper.buildWithSuffix("", "", sb);
	}

	public static String toKeyString(int size, Bitmap.Config config)
	{
		return Strings.decode("", "") + size + Strings.decode("", "") + config + Strings.decode("", "");
	}

	@VisibleForTesting
	public static final class Key implements Poolable
	{
		public final KeyPool pool;
		public int size;
		public Bitmap.Config config;

		public Key(KeyPool pool)
		{
			this.pool = pool;
		}

		@Override
		public boolean equals(Object o)
		{
			// Keys match on size and config, with two null configs counting as equal.
			if (o instanceof Key)
			{
				Key other = (Key) o;
				return size == other.size && Util.bothNullOrEqual(config, other.config);
			}
			return false;
		}

		@Override
		public int hashCode()
		{
			int result = size;
			result = 31 * result + (config != null
					? config.hashCode() : 0);
			return result;
		}

		@Override
		public void offer()
		{
			// Returns this key to its own pool for reuse.
			pool.offer(this);
		}

		@Override
		public String toString()
		{
			return toKeyString(size, config);
		}
	}

	@VisibleForTesting
	public static final class KeyPool extends BaseKeyPool
	{
		@Override
		public Poolable create()
		{
			return new Key(this);
		}
	}
}
