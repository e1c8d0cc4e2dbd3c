package app.upload;

import android.app.Application;

import app.event.manager.DeviceInfo2;
import app.events2.Event;
import app.network.DesEncryptor;
import app.network.HttpManager;
import app.util2.AppHelper;

import bg.d_2;

import com.download.center.goodtool.event.db.EventDb;

import cg.a_2;

import dg.c_2;
import dg.e_2;

import eh.j1_2;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pg.n_2;

import strings.StringDecoder;

import xf.z_2;

public final class UploadTask {

    public final Object execute(d_2<? super z_2> continuation2) throws JSONException {
        @e_2(c = "com.download.center.goodtool.event.task.UploadTask", f = "UploadTask.kt", l = {21, 26}, m = "execute")
        final class ExecuteContinuation extends c_2 {
            public UploadTask owner;
            public Object result;
            public int label;

            public ExecuteContinuation(d_2 completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) throws JSONException {
                this.result = result;
                label |= Integer.MIN_VALUE;
                return UploadTask.this.execute(this);
            }
        }
        UploadTask uploadTask;
        Object result;
        ExecuteContinuation executeContinuation;

        if (continuation2 instanceof ExecuteContinuation) {
            executeContinuation = (ExecuteContinuation) continuation2;
            int continuation = executeContinuation.label;
            if ((continuation & Integer.MIN_VALUE) != 0) {
                executeContinuation.label = continuation + Integer.MIN_VALUE;
            } else {
                executeContinuation = new ExecuteContinuation(continuation2);
            }
        } else {
            executeContinuation = new ExecuteContinuation(continuation2);
        }

        result = executeContinuation.result;
        a_2 singletons = a_2.n;
        switch (executeContinuation.label) {
            case 0:
                j1_2.e0(result);
                EventDb eventDb = EventDb.lazyDb.getValue();
                executeContinuation.owner = this;
                executeContinuation.label = 1;
                result = eventDb.eventDao().queryAll(executeContinuation);
                if (result == singletons) {
                    return singletons;
                }
                uploadTask = this;
                break;

            case 1:
                uploadTask = executeContinuation.owner;
                j1_2.e0(result);
                break;

            case 2:
                j1_2.e0(result);
                return z_2.a;

            default: throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        List list = (List) result;
        if (list.isEmpty()) {
            return z_2.a;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        list.size();
        executeContinuation.owner = null;
        executeContinuation.label = 2;
        if (uploadTask.startUpload(list, executeContinuation) == singletons) {
            return singletons;
        }
        return z_2.a;
    }

    public final Object startUpload(List<Event> list, d_2<? super z_2> continuation2) throws JSONException {
        @e_2(c = "com.download.center.goodtool.event.task.UploadTask", f = "UploadTask.kt", l = {36, 42}, m = "startUpload")
        final class StartUploadContinuation extends c_2 {
            public UploadTask owner;
            public List records;
            public Object result;
            public int label;

            public StartUploadContinuation(d_2 completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) throws JSONException {
                this.result = result;
                label |= Integer.MIN_VALUE;
                return UploadTask.this.startUpload(null, this);
            }
        }
        UploadTask uploadTask;
        Object result;
        StartUploadContinuation startUploadContinuation;

        if (continuation2 instanceof StartUploadContinuation) {
            startUploadContinuation = (StartUploadContinuation) continuation2;
            int continuation = startUploadContinuation.label;
            if ((continuation & Integer.MIN_VALUE) != 0) {
                startUploadContinuation.label = continuation + Integer.MIN_VALUE;
            } else {
                startUploadContinuation = new StartUploadContinuation(continuation2);
            }
        } else {
            startUploadContinuation = new StartUploadContinuation(continuation2);
        }

        result = startUploadContinuation.result;
        a_2 singletons = a_2.n;
        switch (startUploadContinuation.label) {
            case 0:
                j1_2.e0(result);
                JSONArray jSONArray = new JSONArray();
                Iterator<Event> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    Event next = iterator2.next();
                    String str = next.details;
                    JSONObject jSONObject = n_2.w0(str) ? new JSONObject() : new JSONObject(next.details);
                    jSONObject.put(StringDecoder.decode("", ""), next.label);
                    jSONObject.put(StringDecoder.decode("", ""), next.timestamp);
                    jSONObject.put(StringDecoder.decode("", ""), next.source);
                    jSONObject.put(StringDecoder.decode("", ""), next.tag);
                    jSONObject.put(StringDecoder.decode("", ""), next.extra);
                    jSONObject.put(StringDecoder.decode("", ""), next.owner);
                    jSONObject.put(StringDecoder.decode("", ""), next.note);
                    jSONObject.put(StringDecoder.decode("", ""), next.location);
                    jSONObject.put(StringDecoder.decode("", ""), next.score);
                    jSONArray.put(jSONObject);
                }
                String payload = jSONArray.toString();
                String encryptKey = StringDecoder.encryptKey;
                String encrypted = DesEncryptor.encrypt(payload, encryptKey);
                HttpManager httpManager = HttpManager.INSTANCE;
                Application application = AppHelper.application;

                String url = android.support.v4.media.e_2.k(AppHelper.getStringOrDefault(StringDecoder.urlKey, StringDecoder.defaultUrl)).append(StringDecoder.decode("", "")).append(StringDecoder.urlPath).append(StringDecoder.decode("", "")).append(System.currentTimeMillis()).append(StringDecoder.decode("", "")).toString();
                DeviceInfo2.marker.getClass();
                String deviceInfo = DeviceInfo2.instance.buildPayload();

                startUploadContinuation.owner = this;
                startUploadContinuation.records = list;
                startUploadContinuation.label = 1;
                result = httpManager.post(url, encrypted, deviceInfo, startUploadContinuation);
                if (result == singletons) {
                    return singletons;
                }
                uploadTask = this;
                break;

            case 1:
                uploadTask = startUploadContinuation.owner;
                j1_2.e0(result);
                list = startUploadContinuation.records;
                break;

            case 2:
                j1_2.e0(result);
                return z_2.a;

            default: throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // Uploaded records are removed from the local store only after the server accepted them.
        if (!((HttpManager.Response) result).success) {
            return z_2.a;
        }
        startUploadContinuation.owner = null;
        startUploadContinuation.records = null;
        startUploadContinuation.label = 2;
        result = EventDb.lazyDb.getValue().eventDao().delete(list, startUploadContinuation);
        if (result == singletons) {
            return singletons;
        }
        return z_2.a;
    }
}
