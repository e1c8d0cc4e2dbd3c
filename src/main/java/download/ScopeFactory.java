package download;

import hg.Function0;
import ig.Lambda;
import rg.g0_2;

public final class ScopeFactory extends Lambda implements Function0 {
  public static final ScopeFactory INSTANCE;

  static {
    INSTANCE = new ScopeFactory();
  }

  @Override
  public final Object invoke() {
    return g0_2.a(wg.r_2.a);
  }

  public ScopeFactory() {
    super(0);
  }
}
