/*
 * Stores Request rows in a Room database and exposes three suspending operations (query, delete,
 * insert) that forward to RequestDao. The static initializer builds the database file name from
 * the application's package name and sets up a synchronized lazy that builds the database on first
 * access through SendDbFactory. AppHelper.application must therefore be set before this class is
 * first loaded. Each operation is a resumable state machine: label 0 starts the DAO call, and
 * label 1 handles its resumed result. query turns failures into null, while delete and insert
 * print the error and still return Unit.
 */
package com.download.center.goodtool.ad.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.util2.AppHelper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

import kotlin.LazyKt;

import kotlin.ResultKt;

import app.request.store.Request;
import app.request.store.RequestDao;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room builds SendDb_Impl from this declaration; its open helper delegate uses the same schema
 * version 1, and Request is the only table.
 */
@Database(entities = {Request.class}, version = 1)
public abstract class SendDb extends RoomDatabase {
    // Database file name, prefixed with the app's package name once the context is known
    public static String databaseName = StringDecoder.decode("", "");

    public static final Companion Companion = new Companion();
    // SYNCHRONIZED mode lets only one thread run SendDbFactory, so all callers that reach the
    // database through this lazy share a single Room instance.
    public static final Lazy<SendDb> database;

    static {
        StringBuilder builder = new StringBuilder();
        Context context = AppHelper.application;
        // Without an application context the static initializer throws, so loading the class
        // fails; the throw null after it is never reached because the call before it always
        // throws.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        // The factory reads this name when the lazy is first evaluated, so it must be assigned
        // before anything reads the database field's value.
        databaseName = builder.append(context.getPackageName()).append(StringDecoder.decode("", "")).toString();
        database = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SendDbFactory.INSTANCE);
    }

    // SendDb_Impl implements this and returns one cached RequestDaoImpl per database instance.
    public abstract RequestDao dao();

    // Calls findRecent with the current time in milliseconds and the caller's time value. It
    // returns the list, COROUTINE_SUSPENDED while the DAO is still working, or null if the DAO
    // call or its resumed result fails.
    public final Object query(long time, Continuation<? super List<Request>> continuation) {
        @DebugMetadata(c = "com.download.center.goodtool.ad.db.SendDb", f = "SendDb.kt", l = 31, m = "query")
        final class QueryContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public QueryContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= Integer.MIN_VALUE;
                return SendDb.this.query(0L, this);
            }
        }
        QueryContinuation state;
        // Reuse the continuation when resuming, otherwise start a new one
        if (continuation instanceof QueryContinuation
                && (((QueryContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (QueryContinuation) continuation;
            // Removing the marker bit restores the saved step, e.g. 1 | MIN_VALUE becomes 1.
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new QueryContinuation(continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            try {
                RequestDao dao = dao();
                long currentTimeMillis = System.currentTimeMillis();
                // label is advanced before the call so that, if the DAO suspends, the resume path
                // lands in the label 1 branch instead of repeating the query.
                state.label = 1;
                result = dao.findRecent(currentTimeMillis, time, state);
                if (result == suspended) {
                    return suspended;
                }
            } catch (Exception e) {
                return null;
            }
        } else if (label == 1) {
            try {
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                return null;
            }
        } else {
            // Only labels 0 and 1 exist, so any other value means the continuation was resumed in
            // an invalid state.
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        try {
            return (List<Request>) result;
        } catch (Exception e) {
            return null;
        }
    }

    // Removes the given rows through the DAO. Errors are printed and swallowed, so the caller
    // receives Unit whether or not the delete succeeded.
    public final Object delete(List<Request> datas, Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.download.center.goodtool.ad.db.SendDb", f = "SendDb.kt", l = 39, m = "delete")
        final class DeleteContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public DeleteContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= Integer.MIN_VALUE;
                // null is passed because the label 1 branch does not read the list.
                return SendDb.this.delete(null, this);
            }
        }
        DeleteContinuation state;
        // Reuse the continuation when resuming, otherwise start a new one
        if (continuation instanceof DeleteContinuation
                && (((DeleteContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (DeleteContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new DeleteContinuation(continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            try {
                RequestDao dao = dao();
                // Set before the call so that a suspended delete resumes into the label 1 branch.
                state.label = 1;
                if (dao.delete(datas, state) == suspended) {
                    return suspended;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (label == 1) {
            try {
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return Unit.INSTANCE;
    }

    // Inserts one row. A null data argument makes checkNotNull throw NullPointerException, which
    // the catch below prints before the method returns Unit.
    public final Object insert(Request data, Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "com.download.center.goodtool.ad.db.SendDb", f = "SendDb.kt", l = 47, m = "insert")
        final class InsertContinuation extends ContinuationImpl {
            public Object result;
            public int label;

            public InsertContinuation(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                label |= Integer.MIN_VALUE;
                // null is passed because the resumed branch does not read data.
                return SendDb.this.insert(null, this);
            }
        }
        InsertContinuation state;
        // Reuse the continuation when resuming, otherwise start a new one
        if (continuation instanceof InsertContinuation
                && (((InsertContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (InsertContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new InsertContinuation(continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            try {
                RequestDao dao = dao();
                Intrinsics.checkNotNull(data);
                state.label = 1;
                if (dao.insert(data, state) == suspended) {
                    return suspended;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (label == 1) {
            try {
                ResultKt.throwOnFailure(result);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return Unit.INSTANCE;
    }

    public static final class Companion {
    }
}
