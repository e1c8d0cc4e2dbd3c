/*
 * Holds a screen's UI status and its download manager. clearSession resets the manager's load
 * time, results and current list. When a loader is attached, it also empties the loader's fetch,
 * parse and cache state and clears the remote parser's last URL.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import app.download2.DownloadManager;
import app.loader.WebResourceLoader;

import app.handler.ResultHandler;
import uistate.Status;

public class SessionViewModel extends ViewModel {
	public Status uiState = Status.DEFAULT;
	public final DownloadManager sessionManager = new DownloadManager();
	public final void clearSession() {
		DownloadManager manager	= sessionManager;
		// The load time is stamped and the results reset even when no loader is attached.
		manager.lastLoadTime = System.currentTimeMillis();
		manager.resultsLiveData.setValue(null);
		manager.currentList = null;
		WebResourceLoader loader = manager.reporter;
		// Without a loader there is no fetch, parse or cache state to reset.
		if (loader == null) return;
		loader.fetchHandler.entryList.clear();
		loader.parseHandler.results.clear();
		ResultHandler state = loader.cacheHandler;
		state.notified.set(false);
		state.stopped.set(false);
		state.items.clear();
		state.services.remoteParser.getValue().lastUrl = "";
	}
}
