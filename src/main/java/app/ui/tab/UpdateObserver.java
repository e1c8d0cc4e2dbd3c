/*
 * Dispatches LiveData emissions for several screens by an integer kind fixed at construction. The
 * target and the value are cast to the types the chosen case expects, so a mismatch throws
 * ClassCastException. The cases refresh adapters or RecyclerView contents, switch or leave the
 * splash pager, start background work guarded by a flag, or open dialogs and ads. Boxed values are
 * unboxed directly, so a null Integer or Boolean throws NullPointerException in those cases.
 */
package app.ui.tab;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import ads.AdManager;
import analytics.AnalyticsManager;
import tracking.EventType;
import app.consent.BackgroundExecutor;
import app.dao.DownloadInfo;
import choice.ChoiceItem;
import diff.ListDiffer;
import app.download.TrackSelectionFragment;
import app.download.tasks.ListChangeNotifier;
import app.downloads.DownloadListFragment;
import app.downloads.PlaceholderAdListener;
import app.event.AdPlacement;
import app.event.Analytics;
import app.launch2.PlayerActivity;
import app.launch2.PlayerAdStub;
import app.main.Failures;
import app.model4.FileInfo;
import app.settings.ui.SettingsFragment;
import app.splash.ExitDialogCallback;
import app.splash.SplashViewModel;
import app.splash.SplashAdHomeListener;
import app.tabs.TabListFragment;
import app.ui.binding.CardRecyclerBinding;
import app.ui.binding.LinearCardRecyclerBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.dialog.TestDialogFragment;
import adapter.ItemAdapter;
import app.ui.binding.ActivitySplashBinding;
import com.download.center.goodtool.ui.privatefile.FileListCallback;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import dialog.AdLoadingDialog;
import model2.SavedState;
import privatefile.dialog.PrivateJobLoadDialog;
import splash.SplashActivity;
import strings.Strings;

import java.util.List;

/**
 * Like RouterObserver, it keeps no state beyond its target and kind, so one instance serves one
 * observed LiveData.
 */
public final class UpdateObserver implements Observer
{
	public final int kind;
	public final Object target;

	@SuppressWarnings("unchecked")
	@Override
	public final void onChanged( Object data )
	{
		switch ( this.kind )
		{

			case 0:
				MarkListFragment rootFragment = (MarkListFragment) this.target;
				List<ChoiceItem> updatedTitles = (List<ChoiceItem>) data;

				// A null list leaves the adapter unchanged. Otherwise the contents are fully
				// replaced and every row is rebound.
				if ( updatedTitles != null )
				{
					rootFragment.adapter.items.clear();
					rootFragment.adapter.items.addAll( updatedTitles );
					rootFragment.adapter.notifyDataSetChanged();
				}
				break;

			case 1:
				app.splash.SplashActivity homeAct = (app.splash.SplashActivity) this.target;
				Integer tabIndex = (Integer) data;
				boolean forceClose = false;

				// Negative indexes mean leaving rather than switching tabs. For example, -2 sets
				// forceClose, while -1 goes the same way with forceClose false.
				if ( tabIndex < 0 )
				{
					// Coming from the splash screen shows an ad instead of the exit loading
					// dialog.
					if ( ( (SplashViewModel) homeAct.viewModel ).fromSplash )
					{
						AdManager.AdManagerHolder.INSTANCE.showAd( homeAct, homeAct, Strings.decode( "", "" ), AdPlacement.G.name(), new SplashAdHomeListener( homeAct ) );
					}
					else
					{
						if ( tabIndex == -2 )
						{
							forceClose = true;
						}

						String exitAdKey = Strings.decode( "", "" );
						AdLoadingDialog loadingDialog = AdLoadingDialog.Factory.newInstanceWithDurations( exitAdKey, 1000L, 7000L );
						loadingDialog.listener = new ExitDialogCallback( homeAct, exitAdKey, forceClose, loadingDialog );

						// The dialog is built and given its listener either way, but it is shown
						// only when canShowDialog allows it.
						if ( homeAct.canShowDialog() )
						{
							loadingDialog.show( homeAct.getSupportFragmentManager(), "" );
						}
					}
				}
				else
				{
					( (ActivitySplashBinding) homeAct.binding ).viewpager.setCurrentItem( tabIndex );
				}
				break;

			case 2:
				TrackSelectionFragment selectionFragment = (TrackSelectionFragment) this.target;
				SavedState savedState = (SavedState) data;

				selectionFragment.adapter.deleteItems( savedState.entries, savedState.checked );
				break;

			case 3:
				app.download.tasks.DownloadListFragment frag = (app.download.tasks.DownloadListFragment) this.target;
				List tasks = (List) data;

				// The container is shown for a null or empty list and hidden otherwise.
				if ( tasks != null && !tasks.isEmpty() )
				{
					( (LinearCardRecyclerBinding) frag.binding ).containerLayout.setVisibility( View.GONE );
				}
				else
				{
					( (LinearCardRecyclerBinding) frag.binding ).containerLayout.setVisibility( View.VISIBLE );
				}

				// The diff runs synchronously on the observer's thread and compares the stored
				// taskList with the new list.
				DiffUtil.Callback diff = new ListDiffer( frag.taskList, tasks ).callback;
				DiffUtil.calculateDiff( diff ).dispatchUpdatesTo( new ListChangeNotifier( frag, tasks ) );
				// The list is stored only after the diff, because the diff needs the old list.
				// Swapping these steps would make the comparison run against the new list.
				frag.taskList = tasks;
				break;

			case 4:
				PlayerActivity playerAct = (PlayerActivity) this.target;
				Boolean adReady = (Boolean) data;

				// Only a false value logs and loads an ad. True does nothing.
				if ( !adReady )
				{
					String playerAdKey = Strings.decode( "", "" );
					Analytics.logEvent( 0, playerAdKey, "" );
					AdManager.loadAndShow( playerAct, playerAdKey, "", new PlayerAdStub() );
				}
				break;

			case 5:
				PrivateFileActivity fileAct = (PrivateFileActivity) this.target;
				List fileList = (List) data;

				// Same flag guard as in RouterObserver: while loading is set, emissions are
				// dropped.
				if ( !fileAct.loading.getAndSet( true ) )
				{
					BackgroundExecutor.SingletonHolder.INSTANCE.execute( new FileListCallback( fileAct, fileList ) );
				}
				break;

			case 6:
				DownloadListFragment listFrag = (DownloadListFragment) this.target;
				List files = (List) data;

				// Back handling is turned off before the dialog is set up, and this case never
				// turns it back on.
				listFrag.backCallback.setEnabled( false );
				String moveAdKey = Strings.decode( "", "" );
				PrivateJobLoadDialog jobDialog = new PrivateJobLoadDialog();
				jobDialog.placementId = moveAdKey;
				jobDialog.moveToPrivate = true;
				jobDialog.items = files;
				jobDialog.listener = new Failures( listFrag, moveAdKey, "", jobDialog );

				Analytics.logEvent( 0, moveAdKey, "" );
				// 16 leaves the last argument at its default value
				AnalyticsManager.logEvent$default( AnalyticsManager.INSTANCE, Strings.decode( "", "" ), EventType.GENERAL, null, null, null, 16 );

				AdManager.loadAndShow( listFrag.requireActivity(), moveAdKey, "", new PlaceholderAdListener() );

				// The dialog is shown only while the fragment is resumed. Otherwise it is dropped
				// after the events and the ad request have already run.
				if ( listFrag.isResumed() )
				{
					jobDialog.show( listFrag.getChildFragmentManager(), "" );
				}
				break;

			case 7:
				TabListFragment tabFrag = (TabListFragment) this.target;
				DownloadInfo updatedTab = (DownloadInfo) data;

				// indexOf matches by equals. An item that is no longer in the adapter returns -1
				// and triggers no update.
				int position = tabFrag.adapter.items.indexOf( updatedTab );

				if ( position != -1 )
				{
					// Passing the item as payload allows a partial rebind instead of a full one.
					tabFrag.adapter.notifyItemChanged( position, updatedTab );
				}
				break;

			case 8:
				SettingsFragment settingsFrag = (SettingsFragment) this.target;
				List choiceItems = (List) data;

				// A new adapter is built on every emission, and its binder is set before it is
				// attached to the list.
				ItemAdapter adapter = new ItemAdapter( choiceItems );
				settingsFrag.adapter = adapter;
				adapter.binder = settingsFrag.resultLauncher;
				( (CardRecyclerBinding) settingsFrag.binding ).recyclerView.setAdapter( adapter );
				break;

			case 9:
				SplashActivity splashAct = (SplashActivity) this.target;
				Integer progress = (Integer) data;

				( (ProgressBinding) splashAct.binding ).progressBar.setProgress( progress );
				break;

			// Ignores the emitted Boolean. resultState is true only when the session manager's
			// current results are non-null and non-empty.
			default:
				TestDialogFragment dialogFrag = (TestDialogFragment) this.target;
				Boolean hasFiles = (Boolean) data;

				List<FileInfo> loaderList = dialogFrag.state.sessionManager.resultsLiveData.getValue();
				boolean available = loaderList != null && !loaderList.isEmpty();
				dialogFrag.resultState.setValue( available );
				break;
		}
	}

	/**
	 * The argument order is target, then kind, matching RouterObserver's constructor.
	 */
	public UpdateObserver( Object target, int kindIndex )
	{
		this.kind = kindIndex;
		this.target = target;
	}
}
