/*
 * Plugs Uri loading through a ContentResolver into Glide. Each nested factory is a
 * ModelLoaderFactory whose build returns a UriLoader wrapping that same factory. The loader then
 * calls back into the factory's buildFetcher, which opens the Uri as a stream, a
 * ParcelFileDescriptor or an AssetFileDescriptor. handles limits the loader to Uris whose scheme
 * is one of three fixed strings. buildLoadData pairs the fetcher with a cache key built from the
 * Uri.
 */
package uri;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import cachekey.ObjectKey;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import strings.StringDecoder;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Loads data for {@link Uri}s whose scheme is in {@link #SCHEMES}. */
public final class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * The set is unmodifiable, so the accepted schemes stay fixed once the class loads; any
   * duplicates among the decoded strings collapse into one entry.
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(
              Arrays.asList(
                  StringDecoder.decode("", ""),
                  StringDecoder.decode("", ""),
                  StringDecoder.decode("", ""))));
  public final UriFetcherFactory<Data> loader;

  /** Used to load the given Data for URLs from {@link #SCHEMES}. */
  public interface UriFetcherFactory<Data> {
    DataFetcher<Data> buildFetcher(Uri uri);
  }

  public UriLoader(UriFetcherFactory<Data> loader) {
    this.loader = loader;
  }

  @Override
  public final boolean handles(@NonNull Uri uri) {
    // A Uri with no scheme yields null, which the HashSet lookup treats as absent, so such a Uri
    // is not handled.
    return SCHEMES.contains(uri.getScheme());
  }

  @Override
  public final LoadData<Data> buildLoadData(
      @NonNull Uri uri, int width, int height, @NonNull Options options) {
    // Width, height and options are ignored, so every requested size of one Uri shares the same
    // ObjectKey.
    return new LoadData<>(new ObjectKey(uri), loader.buildFetcher(uri));
  }

  /** Loads {@link InputStream}s for {@link Uri}s. */
  public static final class StreamFactory
      implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
    public final ContentResolver contentResolver;

    public StreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    /**
     * Nothing needs releasing, since the factory holds only the resolver reference.
     */
    @NonNull
    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // The factory is both the ModelLoaderFactory and the fetcher source, so each loader it
      // builds delegates back to this instance and its ContentResolver.
      return new UriLoader<>(this);
    }

    @Override
    public final DataFetcher<InputStream> buildFetcher(Uri uri) {
      // Glide's fetcher opens the Uri later, when loadData is called, not here.
      return new StreamLocalUriFetcher(contentResolver, uri);
    }
  }

  /** Loads {@link ParcelFileDescriptor}s for {@link Uri}s. */
  public static final class ParcelFileDescriptorFactory
      implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
          UriFetcherFactory<ParcelFileDescriptor> {
    public final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @NonNull
    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public final DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      // Follows the same pattern as StreamFactory but yields a ParcelFileDescriptor fetcher.
      return new FileDescriptorLocalUriFetcher(contentResolver, uri);
    }
  }

  /** Loads {@link AssetFileDescriptor}s for {@link Uri}s. */
  public static final class AssetFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
          UriFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
      return new UriLoader<>(this);
    }

    @Override
    public final DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      // Follows the same pattern again but yields an AssetFileDescriptor fetcher from the
      // resolver.
      return new AssetFileDescriptorLocalUriFetcher(resolver, uri);
    }
  }
}
