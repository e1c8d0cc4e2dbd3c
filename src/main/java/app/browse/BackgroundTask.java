package app.browse;

import android.content.Context;

import com.applovin.impl.sdk.q0_2;

import core.AppContext;
import provider.ProviderConfig;
import provider.ProviderLoader;
import safety.SafeInvoker;
import session.Scheduler;
import strings.StringDecoder;
import worker.Worker;

import java.util.ArrayList;

public final class BackgroundTask implements Runnable {
    public final int taskType;

    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                String str = BrowseFragment.TAG;
                return;
            case 1:
                Context context = AppContext.getContext();
                ProviderLoader loader = ProviderLoader.INSTANCE;
                ArrayList<String> list = ProviderLoader.loadList(context, ProviderConfig.client);
                if (list.isEmpty()) {
                    // Fall back to querying the client reflectively
                    Object client = ProviderConfig.client;
                    if (!SafeInvoker.isCrashed(ProviderLoader.class)) {
                        try {
                            StringDecoder.decode("", "");
                            list = new ArrayList<>();
                            if (client != null) {
                                ProviderLoader providerLoader = ProviderLoader.INSTANCE;
                                Class clientClass = providerLoader.findClass(context, ProviderLoader.CLIENT_CLASS_NAME);
                                if (clientClass != null && providerLoader.findMethod(clientClass, ProviderLoader.SETUP_METHOD_NAME) != null) {
                                    list = providerLoader.toStringList(providerLoader.invokeMethod(context, client, ProviderLoader.QUERY_METHOD_NAME));
                                }
                            }
                        } catch (Throwable e) {
                            SafeInvoker.handle(ProviderLoader.class, e);
                            list = null;
                        }
                    } else {
                        list = null;
                    }
                }
                ProviderConfig.apply(ProviderConfig.INSTANCE, context, list, false);
                return;
            default:
                Scheduler scheduler = Scheduler.INSTANCE;
                if (!SafeInvoker.isCrashed(Scheduler.class)) {
                    try {
                        Worker worker = Worker.INSTANCE;
                        Class<Worker> workerClass = Worker.class;
                        synchronized (workerClass) {
                            if (!SafeInvoker.isCrashed(workerClass)) {
                                try {
                                    AppContext.getExecutor().execute(new q0_2(4));
                                } catch (Throwable e) {
                                    SafeInvoker.handle(workerClass, e);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        SafeInvoker.handle(Scheduler.class, e);
                    }
                }
                return;
        }
    }
}
