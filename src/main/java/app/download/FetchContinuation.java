package app.download;

import installations.InstallationToken;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;

import app.core.AppEventStore;
import app.core.PairListener;
import app.dao.DownloadInfo;
import app.media2.MediaFileOps.ResultCallback;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import config.FetchException;
import config.RemoteConfigError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import model2.SavedState;

import collections.CollectionUtils2;

// 同时作为重命名结果回调和远程配置拉取的 Continuation，字段含义取决于调用方
public final class FetchContinuation implements ResultCallback, Continuation {
    public final Object viewModel;
    public final Object item;
    public final Object url;
    public final Serializable payload;
    public final Object holder;


    @Override
    public final void onDownloadResult(List results, Object result, IntentSenderRequest request) {
        DownloadViewModel viewModel2 = (DownloadViewModel) this.viewModel;
        DownloadInfo item2 = (DownloadInfo) item;
        String url2 = (String) url;
        SavedState entity = (SavedState) payload;
        AppEventStore holder2 = (AppEventStore) holder;
        String path = (String) result;
        if (results.isEmpty()) {
            try {
                DownloadInfo newItem = item2.clone();
                newItem.url = url2;
                newItem.path = path;

                Pair data = new Pair(entity, newItem);
                viewModel2.resultLiveData.setValue(data);

                List<Fragment> frs = ((Fragment) holder2.data).getParentFragmentManager().getFragments();
                ArrayList list = new ArrayList<>();
                for (Object fragment : frs) {
                    if (fragment instanceof PairListener) {
                        list.add(fragment);
                    }
                }
                PairListener listener = (PairListener) CollectionUtils2.first(list);
                if (listener != null) {
                    listener.onPairChanged(item2, newItem);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (request != null) {
            Pair data2 = new Pair(entity, request);
            viewModel2.intentRequestLiveData.setValue(data2);
        }

    }


    @Override
    public final Object then(Task task) {
        ConfigFetchHandler fetchHandler = (ConfigFetchHandler) this.viewModel;
        Task idTask = (Task) this.item;
        Task tokenTask = (Task) this.url;
        Date date = (Date) this.payload;
        Map values = (Map) this.holder;
        Task resultTask;
        if (!idTask.isSuccessful()) {
            resultTask = Tasks.forException(new FetchException("Firebase Installations failed to get installation ID for fetch.",
                    idTask.getException()));
        } else if (!tokenTask.isSuccessful()) {
            resultTask = Tasks.forException(new FetchException("Firebase Installations failed to get installation auth token for fetch.",
                    tokenTask.getException()));
        } else {
            String installationId = (String) idTask.getResult();
            String token = ((InstallationToken) tokenTask.getResult()).getToken();
            try {
                ConfigFetchHandler.FetchResponse response = fetchHandler.a(installationId, token, date, values);
                resultTask = response.a != 0 ? Tasks.forResult(response)
                        : fetchHandler.f.d(response.b).onSuccessTask(fetchHandler.c, new androidx.core.view.inputmethod.a_2(response, 17));
            } catch (RemoteConfigError e) {
                resultTask = Tasks.forException(e);
            }
        }
        return resultTask;
    }

    public FetchContinuation(Object viewModel, Object item, Object url, Serializable payload, Object holder) {
        this.viewModel = viewModel;
        this.item = item;
        this.url = url;
        this.payload = payload;
        this.holder = holder;
    }
}
