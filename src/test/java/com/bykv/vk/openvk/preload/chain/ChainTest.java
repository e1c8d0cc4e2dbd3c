/*
 * Builds chains from ChainItem steps with ChainBuilder and checks how they run: each ChainContext
 * step receives the previous step's output and passes its own output on through chain.proceed.
 * Each step appends its name to the shared RAN list, and every test clears that list first, so
 * both the execution order and the final value can be asserted. The tests cover plain ordering, an
 * exception aborting the chain, keyed routing with a fallback route, and ParallelNode sending each
 * element of a list through the remaining steps.
 */
package com.bykv.vk.openvk.preload.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ChainTest {
  /**
   * A synchronized list, so steps may append to it from any thread.
   */
  static final List<String> RAN = Collections.synchronizedList(new ArrayList<>());

  public static class AddOne extends ChainContext<Integer, Integer> {
    @Override
    public Object execute2(Chain<Integer> chain, Integer input) throws Exception {
      RAN.add("add");
      // The value returned here is whatever the rest of the chain returns, so the last step's
      // result travels back up through every proceed call.
      return chain.proceed(input + 1);
    }
  }

  public static class Double extends ChainContext<Integer, Integer> {
    @Override
    public Object execute2(Chain<Integer> chain, Integer input) throws Exception {
      RAN.add("double");
      return chain.proceed(input * 2);
    }
  }

  public static class Fail extends ChainContext<Integer, Integer> {
    @Override
    public Object execute2(Chain<Integer> chain, Integer input) {
      RAN.add("fail");
      // Thrown from a step, this reaches the caller wrapped in ChainInvoker.ChainException, and no
      // later step runs.
      throw new IllegalStateException("step failed");
    }
  }

  public static class ByParity extends KeyedFallbackChain<Integer, Integer> {
    @Override
    public String routeKey(Integer input) {
      // Routes by parity: 4 goes to the even route and 5 to the odd route.
      return input % 2 == 0 ? "even" : "odd";
    }

    @Override
    public String fallbackKey(Integer input, Throwable error, String failedKey) {
      // Whatever failed and whichever key it was, the retry always goes to the odd route.
      return "odd";
    }
  }

  private static ChainItem step(Class<? extends ChainContext> type) {
    return new ChainItem.Builder().setType(type).build();
  }

  @Test
  public void stepsRunInOrderAndHandTheirOutputOn() throws Exception {
    RAN.clear();
    Object out = ChainBuilder.create(Arrays.asList(step(AddOne.class), step(Double.class)), null, null).proceed(3);
    // 3 + 1 = 4, then 4 * 2 = 8.
    assertEquals(8, out);
    assertEquals(Arrays.asList("add", "double"), RAN);
  }

  @Test
  public void anErrorStopsTheChain() throws Exception {
    RAN.clear();
    try {
      ChainBuilder.create(Arrays.asList(step(AddOne.class), step(Fail.class), step(Double.class)), null, null).proceed(1);
      fail();
    } catch (ChainInvoker.ChainException e) {
      assertTrue(e.getCause() instanceof IllegalStateException);
    }
    assertEquals(Arrays.asList("add", "fail"), RAN);
  }

  @Test
  public void aFailedRouteFallsBackToAnother() throws Exception {
    RAN.clear();
    RoutedChain.RouteBuilder routes = new RoutedChain.RouteBuilder();
    routes.route("even").addStep(step(Fail.class));
    routes.route("odd").addStep(step(Double.class)).addStep(step(TerminalNode.class));
    Object out = ChainBuilder.create(Arrays.asList(routes.step(ByParity.class), step(AddOne.class)), null, null).proceed(4);
    // 4 is even, so Fail runs first; the fallback odd route doubles the input 4 to 8, TerminalNode
    // ends that route, and the AddOne step after the routed step gives 9.
    assertEquals(9, out);
    assertEquals(Arrays.asList("fail", "double", "add"), RAN);
  }

  @Test
  public void parallelNodeRunsEachElementThroughTheRest() throws Exception {
    RAN.clear();
    Object out = ChainBuilder.create(Arrays.asList(step(ParallelNode.class), step(Double.class)), null, null).proceed(Arrays.asList(1, 2, 3));
    List<?> outputs = (List<?>) out;
    assertEquals(3, outputs.size());
    // containsAll is used instead of equals because the order of the outputs is not asserted.
    assertTrue(outputs.containsAll(Arrays.asList(2, 4, 6)));
  }
}
