// Stand-in for the bytecode method writer of the JSON serializer inside the TradPlus SDK (not served):
// the one call the shared helpers make on it.
package com.tradplus.ads.common.serialization.asm;

public abstract class MethodWriter {
  public abstract void visitMethodInsn(int opcode, String owner, String name, String descriptor);
}
