/*
 * Passes a LiveData change to one of several screens, chosen by the kind given at construction.
 * The target is cast to the class that kind expects, so a wrong pairing fails with
 * ClassCastException on the first change. Each case reads the new value as its own type, updates
 * views, adapters or analytics on the target, and then returns. Any kind not listed, including
 * negative values, falls to the default case, which finishes a TabManagerActivity.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import app.download.ListChangeForwarder;
import app.download.TrackSelectionFragment;
import app.download.tasks.DownloadListFragment;
import app.download2.DownloadManager;
import app.download4.DownloadListDialog;
import app.event.AdPlacement;
import app.event.Analytics;
import app.filelist.FileListAdapter;
import app.launch.DebuggerActivity;
import app.launch.PanelController;
import app.model4.FileInfo;
import app.result.ui.ResultAdapter;
import app.tabmanager.TabManagerActivity;
import app.tabs.TabListFragment;
import app.ui.binding.CardListBinding;
import app.ui.binding.CardRadioBinding;
import app.ui.binding.CheckBoxFrameBinding;
import app.ui.binding.DebugBinding;
import app.ui.binding.LinearCardRecyclerBinding;
import app.ui.dialog.TestDialogFragment;
import analytics.AnalyticsManager;
import tracking.EventType;
import ads.AdManager;
import uistate.Status;
import splash.AdRewardListener;
import splash.SplashActivity;
import splash.SplashViewModel;
import strings.StringDecoder;
import diff.ListDiffer;
import viewutil.Converters;
import viewutil.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class LiveDataObserver implements Observer{
	public final Object target;
	/**
	 * Selects the case in onChanged: 0 is the debug status text, 1 the debugger panel, 2 the track
	 * list, 3 a download message, 4 the tab list, 5 the splash ad, 6 the test dialog and 7 the
	 * download list dialog. Any other value finishes the target.
	 */
	public final int kind;



	public LiveDataObserver(Object target,int kind){

		this.kind=kind;
		this.target=target;
	}

	@Override
	public final void onChanged(Object value){
		switch(this.kind){


			case 1:{
				DebuggerActivity debuggerActivity=(DebuggerActivity)this.target;
				// A null value throws NullPointerException when it is unboxed for the test below.
				Boolean loading=(Boolean)value;
				if(loading){
					((CardRadioBinding)debuggerActivity.binding).crdInfo.setVisibility(
							View.GONE);
				}else{
					// The DEBUG_PANEL placement name serves both as the logged value and as the ad
					// load's argument.
					String name=AdPlacement.DEBUG_PANEL.name();
					Analytics.logEvent(0,StringDecoder.decode("",""),name);
					AdManager.loadAd(debuggerActivity,StringDecoder.decode("","")
							,name,new PanelController(debuggerActivity));
				}
				return;
			}

			case 3:{
				DownloadListFragment downloadListFragment=(DownloadListFragment)this.target;
				Integer messageId=(Integer)value;
				LinearCardRecyclerBinding cardRecyclerBinding=(LinearCardRecyclerBinding)
						downloadListFragment.binding;
				ViewUtils.showMessage(cardRecyclerBinding.getRoot(),Converters.toMessage(messageId));
				return;
			}

			case 7:{
				DownloadListDialog listDialog=(DownloadListDialog)this.target;
				// the observed list is not used, the items are read from the manager again
				FileListAdapter adapter=listDialog.adapter;

				if(adapter!=null){
					// Resolves each file's task state before copying it, so the adapter shows the
					// current state. If the manager has no current list, the adapter is left
					// unchanged.
					DownloadManager manager=listDialog.sessionViewModel.sessionManager;
					ArrayList<FileInfo> files=null;
					if(manager.currentList!=null){
						files=new ArrayList<>();
						for(FileInfo fileInfo:manager.currentList){
							manager.resolveTaskState(fileInfo);
							files.add(fileInfo);
						}
					}
					if(files!=null){
						adapter.items.clear();
						for(FileInfo fileInfo:files){
							// A file stays selected if it already was, and becomes selected when
							// the adapter is in all-selected mode. Selection is never cleared
							// here.
							fileInfo.selected=adapter.allSelected || (
									fileInfo.selected);
							adapter.items.add(fileInfo);
						}
						// Uses a full refresh rather than a diff because the items list was
						// rebuilt in place.
						adapter.notifyDataSetChanged();
					}
				}
				return;
			}

			case 5:{
				SplashActivity splashActivity=(SplashActivity)this.target;
				String adKey=(String)value;
				// The observed ad key and the view model's languageKey are used both for the log
				// entry and for the ad load.
				Analytics.logEvent(0,adKey,((SplashViewModel)splashActivity.viewModel).languageKey);
				AdManager.loadAd(splashActivity,adKey
						,((SplashViewModel)splashActivity.viewModel).languageKey,new AdRewardListener
								(splashActivity));
				return;
			}


			case 6:{
				TestDialogFragment testDialogFragment=(TestDialogFragment)this.target;
				Boolean ready=(Boolean)value;
				// Only a true value acts. A false value does nothing, and a null value fails on
				// unboxing.
				if(ready){
					testDialogFragment.logDismissEvent();
					// The ordinal of uiState picks the placement: 1 gives DIALOG_ALTERNATE, 2
					// gives DIALOG_EXTRA and any other value gives DIALOG_DEFAULT. Each branch
					// logs DIALOG_SHOWN with that placement's label in the params map.
					int ordinal=testDialogFragment.state.uiState.ordinal();
					LinkedHashMap params=null;
					if(ordinal!=1){
						if(ordinal!=2){
							String event=StringDecoder.decode("","");
							EventType eventType=EventType.DIALOG_SHOWN;
							AdPlacement adPlacement=AdPlacement.DIALOG_DEFAULT;
							if(adPlacement!=null){
								params=new LinkedHashMap();
								params.put(StringDecoder.decode("","")
										,adPlacement.label);
							}
							if(params==null){
								AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
										,eventType,null,null,null
										,16);
							}else{
								AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
										,eventType,params,null
										,null,16);
							}
						}else{
							String event=StringDecoder.decode("","");
							EventType eventType=EventType.DIALOG_SHOWN;
							AdPlacement adPlacement=AdPlacement.DIALOG_EXTRA;
							if(adPlacement!=null){
								params=new LinkedHashMap();
								params.put(StringDecoder.decode("","")
										,adPlacement.label);
							}
							if(params==null){
								AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
										,eventType,null,null,null
										,16);
							}else{
								AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
										,eventType,params,null
										,null,16);
							}
						}
					}else{
						String event=StringDecoder.decode("","");
						EventType eventType=EventType.DIALOG_SHOWN;
						AdPlacement adPlacement=AdPlacement.DIALOG_ALTERNATE;
						if(adPlacement!=null){
							params=new LinkedHashMap();
							params.put(StringDecoder.decode("","")
									,adPlacement.label);
						}
						if(params==null){
							AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
									,eventType,null,null,null
									,16);
						}else{
							AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,event
									,eventType,params,null
									,null,16);
						}
					}
					// The switch is made visible only for CHECKABLE; in any other state its
					// visibility is left as it was.
					if(Status.CHECKABLE==testDialogFragment.state.uiState){
						((CheckBoxFrameBinding)testDialogFragment.binding
								).ckSwitch.setVisibility(View.VISIBLE);
					}
					// The new DownloadListDialog is stored on the fragment, and its root view
					// replaces whatever the frame held before.
					DownloadListDialog listDialog=new DownloadListDialog
							(testDialogFragment,((CheckBoxFrameBinding)
									testDialogFragment.binding).frameView,testDialogFragment.source
									,testDialogFragment.readyState,testDialogFragment.state
									,testDialogFragment.new DismissListener());
					listDialog.callback=testDialogFragment.handler;
					testDialogFragment.listManager=listDialog;
					listDialog.container.removeAllViews();
					listDialog.container.addView(listDialog.binding.getRoot());
					// Drops every observer the fragment registered on resultState, so later
					// changes to resultState no longer reach them.
					testDialogFragment.resultState.removeObservers(testDialogFragment);
				}
				return;
			}

			case 2:{
				TrackSelectionFragment trackFragment=(TrackSelectionFragment)this.target;
				List tracks=(List)value;
				// Must run before tracks is reassigned, because ListDiffer is built from the old
				// list still held in the field.
				DiffUtil.calculateDiff(new ListDiffer(trackFragment.tracks,tracks).callback).dispatchUpdatesTo
						(new ListChangeForwarder(trackFragment));
				trackFragment.tracks=tracks;
				return;
			}

			case 4:{
				TabListFragment tabListFragment=(TabListFragment)this.target;
				List list=(List)value;
				// A null or empty list makes tagContainer visible, and a non-empty list hides it.
				if(list==null){
					((CardListBinding)tabListFragment.binding).tagContainer.setVisibility(
							View.VISIBLE);
				}else{
					if(list.isEmpty()){
						((CardListBinding)tabListFragment.binding).tagContainer.setVisibility(
								View.VISIBLE);
					}else{
						((CardListBinding)tabListFragment.binding).tagContainer.setVisibility(
								View.GONE);
					}
				}
				ResultAdapter resultAdapter=tabListFragment.adapter;
				// The diff is dispatched before items is replaced. A null list is still passed to
				// ListDiffer, and in that case items is kept as it was.
				DiffUtil.calculateDiff(new ListDiffer(resultAdapter.items,list).callback).dispatchUpdatesTo
						(resultAdapter);
				if(list!=null){
					resultAdapter.items.clear();
					resultAdapter.items.addAll(list);
				}
				return;
			}

			case 0:{
				DebugActivity debugActivity=(DebugActivity)this.target;
				String text=(String)value;
				((DebugBinding)debugActivity.binding).statusText.setText(text);
				return;
			}

			default:{
				Activity activity=(TabManagerActivity)this.target;
				Intent intent=(Intent)value;
				if(intent!=null){
					// The result is set only when an intent arrives. A null value finishes the
					// activity without setting a result.
					activity.setResult(256,intent);
				}
				activity.finish();
				return;
			}
		}
	}
}
