/*
 * Lazy initializer for the helper's coroutine scope: each invoke builds a new CoroutineScope on
 * the main dispatcher, and wrapping INSTANCE in LazyKt.lazy gives each helper one scope.
 */
package download;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public final class ScopeFactory extends Lambda<Object> implements Function0<Object> {
  public static final ScopeFactory INSTANCE;

  static {
    INSTANCE = new ScopeFactory();
  }

  @Override
  public final Object invoke() {
    return CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
  }

  public ScopeFactory() {
    super(0);
  }
}
