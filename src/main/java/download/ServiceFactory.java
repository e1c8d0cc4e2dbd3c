/*
 * Lazy initializer that returns a new M3u8Parser on each invoke; HlsDownloadHelper wraps INSTANCE
 * in LazyKt.lazy to hold one parser per helper.
 */
package download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import parser.M3u8Parser;

public final class ServiceFactory extends Lambda<Object> implements Function0<Object> {
  public static final ServiceFactory INSTANCE;

  static {
    INSTANCE = new ServiceFactory();
  }

  public ServiceFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return new M3u8Parser();
  }
}
