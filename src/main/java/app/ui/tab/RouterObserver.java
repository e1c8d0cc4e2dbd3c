/*
 * Handles LiveData emissions for many unrelated screens. The constructor stores a target and an
 * integer kind. onChanged casts the target and the emitted value to the types the chosen case
 * expects, so a mismatched pair fails with ClassCastException. Depending on the case, the handler
 * finishes the screen after starting an intent or setting a result, forwards the value to a view
 * model or MediatorLiveData, hands a list to the shared BackgroundExecutor, or shows an ad.
 */
package app.ui.tab;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import ads.AdManager;
import app.consent.BackgroundExecutor;
import app.download4.DownloadListDialog;
import app.download4.ListListener;
import app.downloads.DownloadListFragment;
import viewutil.Converters;
import viewutil.ViewUtils;
import app.launch.DebuggerActivity;
import app.main.MainViewModel;
import app.tabs.TabListFragment;
import app.toggle.ToggleConfig;
import app.ui.binding.PasswordDialogBinding;
import app.ui.dialog.BadgeUpdater;
import app.ui.dialog.TestDialogFragment;
import app.ui.main.ItemsViewModel;
import app.ui.main.MainFragment;
import com.applovin.exoplayer2.h.f0_2;
import com.applovin.exoplayer2.h.l0_2;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;
import com.download.center.goodtool.view.Card;
import com.download.center.goodtool.view.db.TabDatabase;
import debugger.detail.ActionObserver;
import model.Setting;
import splash.AdCloseListener;
import splash.SplashActivity;
import splash.SplashViewModel;
import strings.Strings;

import java.util.List;

// One observer class shared by several screens; the kind value picks the branch that runs.
public final class RouterObserver implements Observer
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
				MarkListFragment fragment = (MarkListFragment) this.target;
				String title = (String) data;

				// TabListener posts tab.url on error and null on success, so the result extra
				// carries either the failing url or null. MarkListFragment wires this case as kind
				// 0.
				fragment.setResult( 512,
						new Intent().putExtra( Strings.decode( "", "" ), title ) );
				fragment.finish();
				break;

			case 1:
				DebuggerActivity act = (DebuggerActivity) this.target;
				Intent intent = (Intent) data;

				// A null intent is ignored, and the activity stays open.
				if ( intent != null )
				{
					act.startActivity( intent );
					act.finish();
				}
				break;

			case 2:
				app.download.tasks.DownloadListFragment frag = (app.download.tasks.DownloadListFragment) this.target;
				String searchUrl = (String) data;

				( (MainViewModel) frag.parentViewModel ).showMessage( searchUrl, searchUrl == null );
				break;

			case 3:
				DownloadListFragment listFrag = (DownloadListFragment) this.target;
				List newDownloads = (List) data;

				// getAndSet lets only an emission that finds the flag clear schedule work.
				// Emissions that arrive while the flag is set are dropped, not queued.
				if ( !listFrag.loading.getAndSet( true ) )
				{
					BackgroundExecutor.SingletonHolder.INSTANCE.execute( new app.downloads.ListDiffCallback( listFrag, newDownloads ) );
				}
				break;

			case 4:
				PrivatePasswordActivity pwAct = (PrivatePasswordActivity) this.target;
				Integer messageId = (Integer) data;

				// Converts the emitted id into message text and shows it against the password
				// dialog's root view.
				ViewUtils.showMessage( ( (PasswordDialogBinding) pwAct.binding ).getRoot(), Converters.toMessage( messageId ) );
				break;

			case 5:
				TabListFragment tabFrag = (TabListFragment) this.target;
				String message = (String) data;

				( (MainViewModel) tabFrag.parentViewModel ).showMessage( message, message == null );
				break;

			case 6:
				SplashActivity splashAct = (SplashActivity) this.target;
				Intent nextIntent = (Intent) data;

				// A null intent means no next screen yet, so an ad is shown using the view model's
				// current message and languageKey.
				if ( nextIntent == null )
				{
					String adKey = ( (SplashViewModel) splashAct.viewModel ).message.getValue();
					AdManager.AdManagerHolder.INSTANCE.showAd( splashAct, splashAct, adKey, ( (SplashViewModel) splashAct.viewModel ).languageKey, new AdCloseListener( splashAct ) );
				}
				else
				{
					splashAct.startActivity( nextIntent );
					splashAct.finish();
				}
				break;

			case 7:
				MainFragment mainFrag = (MainFragment) this.target;
				Setting setting = (Setting) data;

				// An enabled setting hands its label to a background task. A disabled one replaces
				// items with the DAO's observeAll LiveData.
				if ( setting.enabled )
				{
					TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
					String label = setting.label;
					l0_2 callback = new l0_2( mainFrag, 11 );
					BackgroundExecutor.SingletonHolder.INSTANCE.execute( new f0_2( database, label, callback, 6 ) );
				}
				else
				{
					( (ItemsViewModel) mainFrag.viewModel ).items = TabDatabase.InstanceHolder.INSTANCE.getTabDao().observeAll();

					// tabsReady lets the observer attach only on the first disabled emission.
					// Later disabled emissions still replace items but register no observer on the
					// new object.
					if ( !mainFrag.tabsReady )
					{
						mainFrag.tabsReady = true;
						( (ItemsViewModel) mainFrag.viewModel ).items.observe( mainFrag, new ActionObserver( mainFrag, 7 ) );
					}
				}
				break;

			case 8:
				( (MediatorLiveData) this.target ).setValue( (List) data );
				break;

			case 9:
				TestDialogFragment testDialog = (TestDialogFragment) this.target;
				List results = (List) data;

				// A null list leaves resultState unchanged. Otherwise resultState becomes true
				// exactly when errorState holds a non-null value.
				if ( results != null )
				{
					testDialog.resultState.setValue( testDialog.errorState.getValue() != null );
				}
				break;

			// Reached for every kind not matched above, including negative kinds.
			default:
				DownloadListDialog dialog = (DownloadListDialog) this.target;
				Boolean removedAll = (Boolean) data;

				// Unboxing a null Boolean here would throw NullPointerException.
				if ( removedAll )
				{
					dialog.binding.crdInfo.setVisibility( View.GONE );
				}
				else
				{
					ListListener listener = dialog.host;
					Card card = dialog.binding.crdInfo;
					// This cast requires the dialog's host to be a
					// TestDialogFragment.DismissListener.
					TestDialogFragment outerDialog = ( (TestDialogFragment.DismissListener) listener ).outer;
					ToggleConfig loader = outerDialog.loader;
					FragmentActivity activity = outerDialog.requireActivity();
					BadgeUpdater updater = new BadgeUpdater( outerDialog, card );
					AdManager.AdManagerHolder.INSTANCE.showAd( activity, card, loader.secondaryTag, loader.modeName, updater );
				}
				break;
		}
	}

	/**
	 * The target comes first and the kind second, as in new RouterObserver(this, 0).
	 */
	public RouterObserver( Object target, int kindIndex )
	{
		this.kind = kindIndex;
		this.target = target;
	}
}
