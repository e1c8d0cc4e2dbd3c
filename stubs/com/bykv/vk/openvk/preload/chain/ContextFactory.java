// Stand-in for the resource updater SDK's step factory (not in the first commit): makes a step of
// the given class; Default does it by the class's no-argument constructor.
package com.bykv.vk.openvk.preload.chain;

public interface ContextFactory {
  Object newInstance(Class type);

  final class Default implements ContextFactory {
    @Override
    public Object newInstance(Class type) {
      try {
        return type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
