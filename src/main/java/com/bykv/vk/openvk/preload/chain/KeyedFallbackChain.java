/*
 * Runs a keyed route and, when it fails, asks fallbackKey for another key and retries with that
 * route. The loop ends when a route succeeds, when a key has no route (IllegalArgumentException),
 * or when fallbackKey itself throws.
 */
package com.bykv.vk.openvk.preload.chain;

import java.util.List;
import strings.StringDecoder;

public abstract class KeyedFallbackChain<IN, OUT> extends RoutedChain<IN, OUT> {
    /**
     * Key of the route being tried; it is passed back to fallbackKey as the failed key.
     */
    private String currentKey;

    @Override
    public final Object execute2(Chain<OUT> chain, IN input) throws Throwable {
        new ChainScope<>(chain);
        this.currentKey = this.routeKey(input);
        StepList route = this.routes.get(this.currentKey);

        List<ChainItem> steps;
        do {
            if (route == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", "") + this.currentKey);
            }

            steps = route.steps;

            try {
                Object output = ChainBuilder.create(steps, ((ChainInvoker) chain).factory, this).proceed(input);
                // This try also covers chain.proceed in the terminal case, so a failure later in
                // the outer chain likewise triggers a fallback route.
                return !endsWithTerminal(steps) ? output : chain.proceed((OUT) output);
            } catch (ChainInvoker.ChainException chainException) {
                // The wrapper is unwrapped so fallbackKey sees the original failure.
                Throwable cause = chainException.getCause();
                new ChainScope<>(chain);
                this.currentKey = this.fallbackKey(input, cause, this.currentKey);
                route = this.routes.get(this.currentKey);
            } catch (Throwable throwable) {
                new ChainScope<>(chain);
                this.currentKey = this.fallbackKey(input, throwable, this.currentKey);
                route = this.routes.get(this.currentKey);
            }
        } while (true);
    }

    public abstract String routeKey(IN input);

    public abstract String fallbackKey(IN input, Throwable error, String failedKey);
}
