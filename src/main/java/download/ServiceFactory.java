package download;

import hg.Function0;
import ig.Lambda;
import parser.M3u8Parser;

public final class ServiceFactory extends Lambda implements Function0 {
  public static final ServiceFactory INSTANCE;

  static {
    INSTANCE = new ServiceFactory();
  }

  public ServiceFactory() {
    super(0);
  }

  @Override
  public final Object invoke() {
    return (Object) new M3u8Parser();
  }
}
