/*
 * Picks a route by the key routeKey computes from the input and runs that route's steps as a
 * nested chain, with this context as parent and the outer invoker's factory.
 */
package com.bykv.vk.openvk.preload.chain;

import java.util.List;
import strings.StringDecoder;

public abstract class KeyedChain<IN, OUT> extends RoutedChain<IN, OUT> {
    @Override
    public final Object execute2(Chain<OUT> chain, IN input) throws Throwable {
        new ChainScope<>(chain);
        String key = this.routeKey(input);
        StepList route = this.routes.get(key);
        if (route == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", "") + key);
        } else {
            List<ChainItem> steps = route.steps;
            Object output = ChainBuilder.create(steps, ((ChainInvoker) chain).factory, this).proceed(input);
            // Only a route ending in TerminalNode hands its output on to the outer chain;
            // otherwise the route's result is returned directly.
            return !endsWithTerminal(steps) ? output : chain.proceed((OUT) output);
        }
    }

    public abstract String routeKey(IN input);
}
