/*
 * Bridges TabDatabase's callback to a suspended coroutine. onError resumes it with the entry's url
 * and onSuccess resumes it with null, so the waiting code gets the url only when the tab call
 * failed. Only one of the two may fire per lookup, because a SafeContinuation accepts a single
 * resume.
 */
package app.ui.history;

import com.download.center.goodtool.view.db.TabDatabase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

import webhistory.WebHistoryEntry;

public final class TabCallback2
    implements TabDatabase.TabCallback {
        
    public final Continuation<String> continuation;
    public final WebHistoryEntry item;

    public TabCallback2(WebHistoryEntry item, SafeContinuation continuation) {
        this.continuation = continuation;
        this.item = item;
    }

    @Override
    public final void onError() {
        this.continuation.resumeWith(item.url);
    }

    @Override
    public final void onSuccess() {
        this.continuation.resumeWith(null);
    }
}
