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

				if ( tabIndex < 0 )
				{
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

						String key8 = Strings.decode( "", "" );
						AdLoadingDialog dialog2 = AdLoadingDialog.Factory.newInstanceWithDurations( key8, 1000L, 7000L );
						dialog2.listener = new ExitDialogCallback( homeAct, key8, forceClose, dialog2 );

						if ( homeAct.canShowDialog() )
						{
							dialog2.show( homeAct.getSupportFragmentManager(), "" );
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
				SavedState savedState2 = (SavedState) data;

				selectionFragment.adapter.deleteItems( savedState2.entries, savedState2.checked );
				break;

			case 3:
				app.download.tasks.DownloadListFragment frag = (app.download.tasks.DownloadListFragment) this.target;
				List tasks2 = (List) data;

				if ( tasks2 != null && !tasks2.isEmpty() )
				{
					( (LinearCardRecyclerBinding) frag.binding ).containerLayout.setVisibility( View.GONE );
				}
				else
				{
					( (LinearCardRecyclerBinding) frag.binding ).containerLayout.setVisibility( View.VISIBLE );
				}

				DiffUtil.Callback diff2 = new ListDiffer( frag.taskList, tasks2 ).callback;
				DiffUtil.calculateDiff( diff2 ).dispatchUpdatesTo( new ListChangeNotifier( frag, tasks2 ) );
				frag.taskList = tasks2;
				break;

			case 4:
				PlayerActivity playerAct = (PlayerActivity) this.target;
				Boolean adReady = (Boolean) data;

				if ( !adReady )
				{
					String key10 = Strings.decode( "", "" );
					Analytics.logEvent( 0, key10, "" );
					AdManager.loadAndShow( playerAct, key10, "", new PlayerAdStub() );
				}
				break;

			case 5:
				PrivateFileActivity fileAct = (PrivateFileActivity) this.target;
				List fileList1 = (List) data;

				if ( !fileAct.loading.getAndSet( true ) )
				{
					BackgroundExecutor.SingletonHolder.INSTANCE.execute( new FileListCallback( fileAct, fileList1 ) );
				}
				break;

			case 6:
				DownloadListFragment frag2 = (DownloadListFragment) this.target;
				List files2 = (List) data;

				frag2.backCallback.setEnabled( false );
				String key11 = Strings.decode( "", "" );
				PrivateJobLoadDialog dialog3 = new PrivateJobLoadDialog();
				dialog3.placementId = key11;
				dialog3.moveToPrivate = true;
				dialog3.items = files2;
				dialog3.listener = new Failures( frag2, key11, "", dialog3 );

				Analytics.logEvent( 0, key11, "" );
				// 16 leaves the last argument at its default value
				AnalyticsManager.logEvent$default( AnalyticsManager.INSTANCE, Strings.decode( "", "" ), EventType.GENERAL, null, null, null, 16 );

				AdManager.loadAndShow( frag2.requireActivity(), key11, "", new PlaceholderAdListener() );

				if ( frag2.isResumed() )
				{
					dialog3.show( frag2.getChildFragmentManager(), "" );
				}
				break;

			case 7:
				TabListFragment tabFrag = (TabListFragment) this.target;
				DownloadInfo updatedTab = (DownloadInfo) data;

				int position = tabFrag.adapter.items.indexOf( updatedTab );

				if ( position != -1 )
				{
					tabFrag.adapter.notifyItemChanged( position, updatedTab );
				}
				break;

			case 8:
				SettingsFragment settingsFrag = (SettingsFragment) this.target;
				List choiceItems = (List) data;

				ItemAdapter adapter2 = new ItemAdapter( choiceItems );
				settingsFrag.adapter = adapter2;
				adapter2.binder = settingsFrag.resultLauncher;
				( (CardRecyclerBinding) settingsFrag.binding ).recyclerView.setAdapter( adapter2 );
				break;

			case 9:
				SplashActivity activity22 = (SplashActivity) this.target;
				Integer progress = (Integer) data;

				( (ProgressBinding) activity22.binding ).progressBar.setProgress( progress );
				break;

			default:
				TestDialogFragment dialogFrag = (TestDialogFragment) this.target;
				Boolean hasFiles = (Boolean) data;

				List<FileInfo> loaderList = dialogFrag.state.sessionManager.resultsLiveData.getValue();
				boolean available = loaderList != null && !loaderList.isEmpty();
				dialogFrag.resultState.setValue( available );
				break;
		}
	}

	public UpdateObserver( Object target, int kindIndex )
	{
		this.kind = kindIndex;
		this.target = target;
	}
}
