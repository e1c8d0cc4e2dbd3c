/*
 * Sends stored events to a server as a suspending job: execute loads recent events from EventDb,
 * returns at once when there are none, and otherwise hands them to startUpload. startUpload turns
 * each event into a JSON object, DES-encrypts the serialized array, posts it with a device-info
 * payload to a timestamped URL, and deletes those same events only after a successful response.
 * Both methods are coroutine state machines that keep their progress in a per-call continuation
 * object and resume through its label.
 */
package app.upload;

import android.app.Application;

import app.event.manager.DeviceInfo2;
import app.events2.Event;
import app.network.DesEncryptor;
import app.network.HttpManager;
import app.util2.AppHelper;


import com.download.center.goodtool.event.db.EventDb;




import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import strings.StringDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.ResultKt;
import kotlin.text.StringsKt;


/**
 * Holds no state of its own; all progress across suspensions lives in the continuation objects
 * that each method creates.
 */
public final class UploadTask {

    /**
     * States: label 0 queries the DAO, label 1 resumes with the loaded list, label 2 resumes after
     * startUpload finishes. Returns COROUTINE_SUSPENDED whenever a callee suspends and Unit once
     * done.
     */
    public final Object execute(Continuation<? super Unit> continuation) throws JSONException {
        @DebugMetadata(c = "com.download.center.goodtool.event.task.UploadTask", f = "UploadTask.kt", l = {21, 26}, m = "execute")
        final class ExecuteContinuation extends ContinuationImpl {
            public UploadTask owner;
            public Object result;
            public int label;

            public ExecuteContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // Setting the sign bit marks this call as a resumption, so execute reuses this
                // object instead of wrapping it in a new one.
                label |= Integer.MIN_VALUE;
                try {
                    return UploadTask.this.execute(this);
                } catch (JSONException e) {
                    // invokeSuspend cannot declare the checked JSONException, so sneakyThrow
                    // rethrows the same object unchecked.
                    throw sneakyThrow(e);
                }
            }
        }
        UploadTask uploadTask;
        Object result;
        ExecuteContinuation executeContinuation;

        // Only a continuation of this class with its sign bit set counts as a resumption. Adding
        // MIN_VALUE clears the bit through overflow: label 1 flagged is MIN_VALUE + 1, and adding
        // MIN_VALUE gives 1. Any other continuation belongs to the caller and gets wrapped.
        if (continuation instanceof ExecuteContinuation) {
            executeContinuation = (ExecuteContinuation) continuation;
            int label = executeContinuation.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                executeContinuation.label = label + Integer.MIN_VALUE;
            } else {
                executeContinuation = new ExecuteContinuation(continuation);
            }
        } else {
            executeContinuation = new ExecuteContinuation(continuation);
        }

        result = executeContinuation.result;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (executeContinuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // lazyDb opens the database on first use; owner is saved before the query because
                // the DAO may suspend, and execution then continues in case 1.
                EventDb eventDb = EventDb.lazyDb.getValue();
                executeContinuation.owner = this;
                executeContinuation.label = 1;
                result = eventDb.eventDao().loadRecentEvents(executeContinuation);
                // COROUTINE_SUSPENDED means the DAO will resume this continuation later, so the
                // marker is passed up unchanged.
                if (result == singletons) {
                    return singletons;
                }
                uploadTask = this;
                break;

            // Resume point after the query: result holds the event list, or a failure that
            // throwOnFailure rethrows.
            case 1:
                uploadTask = executeContinuation.owner;
                ResultKt.throwOnFailure(result);
                break;

            // Resume point after startUpload, with nothing left to do.
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;

            default: throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        List list = (List) result;
        // With no events, no request is made and nothing is deleted.
        if (list.isEmpty()) {
            return Unit.INSTANCE;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        list.size();
        // Case 2 never reads owner, so it is cleared before the label moves to 2.
        executeContinuation.owner = null;
        executeContinuation.label = 2;
        // Passing this continuation lets startUpload wrap it, and when the upload finishes execute
        // resumes at case 2.
        if (uploadTask.startUpload(list, executeContinuation) == singletons) {
            return singletons;
        }
        return Unit.INSTANCE;
    }

    /**
     * States: label 0 builds and posts the payload, label 1 resumes with the HTTP response, label
     * 2 resumes after the deletion. Every finished path returns Unit, including a rejected upload.
     */
    public final Object startUpload(List<Event> list, Continuation<? super Unit> continuation) throws JSONException {
        @DebugMetadata(c = "com.download.center.goodtool.event.task.UploadTask", f = "UploadTask.kt", l = {36, 42}, m = "startUpload")
        final class StartUploadContinuation extends ContinuationImpl {
            public UploadTask owner;
            public List records;
            public Object result;
            public int label;

            public StartUploadContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= Integer.MIN_VALUE;
                try {
                    // On resumption the list argument is null; case 1 restores the records saved
                    // in this continuation instead.
                    return UploadTask.this.startUpload(null, this);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        }
        UploadTask uploadTask;
        Object result;
        StartUploadContinuation startUploadContinuation;

        if (continuation instanceof StartUploadContinuation) {
            startUploadContinuation = (StartUploadContinuation) continuation;
            int label = startUploadContinuation.label;
            if ((label & Integer.MIN_VALUE) != 0) {
                startUploadContinuation.label = label + Integer.MIN_VALUE;
            } else {
                startUploadContinuation = new StartUploadContinuation(continuation);
            }
        } else {
            startUploadContinuation = new StartUploadContinuation(continuation);
        }

        result = startUploadContinuation.result;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (startUploadContinuation.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Each event's details string is parsed as the base object, and a blank string
                // gives an empty one. The event fields are put on top and replace same-named keys
                // from details. Malformed details throw JSONException, which ends the whole upload
                // before any request is sent.
                JSONArray events = new JSONArray();
                Iterator<Event> iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    Event next = iterator2.next();
                    String details = next.details;
                    JSONObject json = StringsKt.isBlank(details) ? new JSONObject() : new JSONObject(details);
                    json.put(StringDecoder.decode("", ""), next.label);
                    json.put(StringDecoder.decode("", ""), next.timestamp);
                    json.put(StringDecoder.decode("", ""), next.source);
                    json.put(StringDecoder.decode("", ""), next.tag);
                    json.put(StringDecoder.decode("", ""), next.extra);
                    json.put(StringDecoder.decode("", ""), next.owner);
                    json.put(StringDecoder.decode("", ""), next.note);
                    json.put(StringDecoder.decode("", ""), next.location);
                    json.put(StringDecoder.decode("", ""), next.score);
                    events.put(json);
                }
                // The array is serialized once and DES-encrypted with the shared key, and that
                // encrypted string is what gets posted.
                String payload = events.toString();
                String encryptKey = StringDecoder.encryptKey;
                String encrypted = DesEncryptor.encrypt(payload, encryptKey);
                HttpManager httpManager = HttpManager.INSTANCE;
                Application application = AppHelper.application;

                // The URL starts from a base looked up by key with a default fallback, then adds a
                // path and the current time in milliseconds, so each request URL differs.
                String url = android.support.v4.media.BuilderHelper.newBuilder(AppHelper.getStringOrDefault(StringDecoder.urlKey, StringDecoder.defaultUrl)).append(StringDecoder.decode("", "")).append(StringDecoder.urlPath).append(StringDecoder.decode("", "")).append(System.currentTimeMillis()).append(StringDecoder.decode("", "")).toString();
                DeviceInfo2.Companion.getClass();
                String deviceInfo = DeviceInfo2.instance.buildPayload();

                // The task and the records are saved before posting, because after a suspension
                // case 1 needs the same list for the deletion.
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
                ResultKt.throwOnFailure(result);
                list = startUploadContinuation.records;
                break;

            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;

            default: throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // Uploaded records are removed from the local store only after the server accepted them.
        if (!((HttpManager.Response) result).success) {
            // A rejected upload leaves the records in the local store and ends without error.
            return Unit.INSTANCE;
        }
        // Case 2 only returns, so the saved fields are dropped before the label moves to 2.
        startUploadContinuation.owner = null;
        startUploadContinuation.records = null;
        startUploadContinuation.label = 2;
        // Deletes the list that was posted rather than running a fresh query.
        result = EventDb.lazyDb.getValue().eventDao().deleteEvents(list, startUploadContinuation);
        if (result == singletons) {
            return singletons;
        }
        return Unit.INSTANCE;
    }

    /**
     * The cast to T is unchecked under erasure, so any Throwable is thrown as it is without the
     * compiler asking for a throws clause; the RuntimeException return type lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
