package app.base;

import androidx.lifecycle.ViewModel;

import app.download2.DownloadManager;
import app.loader.WebResourceLoader;

import parser.ParserState;
import parsedata.ParseData;
import uistate.Status;

public class SessionViewModel extends ViewModel {
	public Status uiState = Status.DEFAULT;
	public final DownloadManager sessionManager = new DownloadManager();
	public final void clearSession() {
		DownloadManager manager	= sessionManager;
		manager.lastLoadTime = System.currentTimeMillis();
		manager.resultsLiveData.setValue(null);
		manager.currentList = null;
		WebResourceLoader loader = manager.reporter;
		if (loader == null) return;
		loader.fetchHandler.entries.clear();
		loader.parseHandler.entries.clear();
		ParserState state = loader.cacheHandler;
		state.active.set(false);
		state.loading.set(false);
		state.items.clear();
		((ParseData) state.parser.lazyData.getValue()).text = "";
	}
}
