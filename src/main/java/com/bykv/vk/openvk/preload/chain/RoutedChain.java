/*
 * Shared base for key-routed steps: RouteBuilder collects named StepLists into one map, and step
 * makes a ChainItem whose only arg is that map, which configure then installs as routes. Because
 * step passes the builder's live map rather than a copy, routes added after step is called are
 * still visible at run time. Subclasses use endsWithTerminal to decide whether a route's output
 * continues into the outer chain.
 */
package com.bykv.vk.openvk.preload.chain;

import com.bykv.vk.openvk.preload.chain.listener.ChainListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import strings.StringDecoder;

public abstract class RoutedChain<IN, OUT> extends ChainContext<IN, OUT> {
    public Map<String, StepList> routes;

    /**
     * An empty route counts as non-terminal; only the last step's exact type is compared with
     * TerminalNode.
     */
    public static boolean endsWithTerminal(List<ChainItem> steps) {
        if (steps.isEmpty()) {
            return false;
        } else {
            return steps.get(steps.size() - 1).type == TerminalNode.class;
        }
    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);
        // Anything but a single non-null argument falls through to the IllegalStateException
        // below.
        if (args != null && args.length == 1) {
            Object routeMap = args[0];
            if (routeMap != null) {
                try {
                    this.routes = (Map<String, RoutedChain.StepList>) routeMap;
                    return;
                } catch (ClassCastException e) {
                    // A non-Map argument fails the cast and is reported as
                    // IllegalArgumentException.
                    throw new IllegalArgumentException(e);
                }
            }
        }

        throw new IllegalStateException(StringDecoder.decode("", ""));
    }

    public static final class RouteBuilder {
        private ChainListener listener;
        private Map<String, StepList> routes = new HashMap<>();

        /**
         * Keys are unique per builder: asking again for an existing key throws instead of
         * returning the stored list.
         */
        public final StepList route(String key) {
            if (this.routes.containsKey(key)) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            } else {
                StepList stepList = new StepList();
                this.routes.put(key, stepList);
                return stepList;
            }
        }

        public final ChainItem step(Class<? extends RoutedChain> type) {
            ChainItem.Builder builder = (new ChainItem.Builder()).setType(type);
            builder.args = new Object[]{this.routes};
            builder.listener = this.listener;
            return builder.build();
        }
    }

    public static final class StepList {
        public List<ChainItem> steps = new ArrayList<>();

        public final StepList addStep(ChainItem item) {
            this.steps.add(item);
            return this;
        }

        public final StepList addSteps(List<ChainItem> items) {
            this.steps.addAll(items);
            return this;
        }
    }
}
