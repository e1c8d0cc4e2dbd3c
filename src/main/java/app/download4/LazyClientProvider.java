/*
 * Supplies values through Provider2.get, with three constructors that fill its two untyped fields
 * in different ways. get() works only with the fields set by the ContextProvider/ContextSource
 * constructor. It casts both fields to ValueSource and builds a ClientService from the context and
 * the config they return.
 */
package app.download4;

import android.content.Context;

import init.ExecutorProvider;
import init.Initializer;

import com.facebook.internal.w_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import client.ClientService;
import client.ConfigSource;
import client.ContextSource;
import inject.ValueSource;
import provider.ContextProvider;
import provider.Provider2;

import strings.StringDecoder;

public final class LazyClientProvider implements Provider2 {
    public Object contextProvider;

    public Object configProvider;

    public LazyClientProvider(ContextProvider contextProvider, ContextSource configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new ClientService; nothing is cached between calls.
        return new ClientService((Context) ((ValueSource) this.contextProvider).get(), (ConfigSource) ((ValueSource) this.configProvider).get());
    }

    public LazyClientProvider() {
        this.contextProvider = new AtomicInteger();
        this.configProvider = new AtomicInteger();
    }

    public LazyClientProvider(final Initializer initializer) {
        StringDecoder.decode("", "");
        // The latch is created before the task is submitted, so the background task, which
        // receives this instance, can already reach it.
        this.configProvider = new CountDownLatch(1);
        ExecutorProvider.getExecutor().execute(new FutureTask<>(new w_2(this, initializer)));
    }
}
