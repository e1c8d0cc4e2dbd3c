/*
 * Runs the mediation debugger's main list screen. Its list is backed by a DebuggerListAdapter
 * passed in through setListAdapter. A spinner covers the screen until the adapter reports a data
 * change. Each row tap is routed by item type and subtype to an alert, an external link or a
 * launched detail activity. The adapter is the state shared by every path: setListAdapter
 * registers a DataSetObserver whose onChanged hides the spinner and shows the adapter's pending
 * message once, and a menu action shares the adapter's text through a chooser.
 */
package com.applovin.impl.mediation.debugger.ui.list;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.applovin.impl.adview.LoadingSpinner;
import com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.mediation.debugger.ui.item.ListItemListener;
import com.applovin.impl.mediation.debugger.ui.adapter.NetworkListItem;
import com.applovin.impl.privacy.consent.ConsentFlow;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.SdkContext;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.UriOpener;
import com.applovin.mediation.MaxDebuggerDetailActivity;
import com.applovin.mediation.MaxDebuggerTcfConsentStatusesListActivity;
import com.applovin.mediation.MaxDebuggerTcfInfoListActivity;
import com.applovin.mediation.MaxDebuggerTestLiveNetworkActivity;
import com.applovin.mediation.MaxDebuggerTestModeNetworkActivity;
import com.applovin.mediation.MaxDebuggerUnifiedFlowActivity;
import com.applovin.sdk.R;

/**
 * Most behaviour depends on setListAdapter having supplied an adapter; until then getSdk returns
 * null and no click listener exists.
 */
public class MediationDebuggerListActivity
    extends DebuggerBaseActivity
{
    /**
     * Supplies the list rows, the SDK, the share text and the pending message; setListAdapter
     * replaces it, and every click branch reads it through getAdapter, so a tap after a later
     * replacement sees the newest adapter.
     */
    private DebuggerListAdapter         adapter;
    private ListView                    listView;
    private FrameLayout                 rootFrame;
    /**
     * Non-null only while a spinner is attached to rootFrame; hideLoadingSpinner resets it to null
     * so a second hide does nothing.
     */
    private LoadingSpinner              loadingSpinner;

    /**
     * Kept so the same observer instance can be unregistered when the adapter is replaced or the
     * activity is destroyed.
     */
    private DataSetObserver dataObserver;

    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate( bundle );

        // Title text comes from a2.a_2.k, the same call used for every fixed alert text and intent
        // string in this class.
        setTitle( a2.a_2.k( "", "" ) );
        setContentView( R.layout.mediation_debugger_list_view );

        // android.R.id.content is the FrameLayout that holds the inflated layout, so views added
        // to it later, such as the spinner, stack over the list.
        rootFrame = findViewById( android.R.id.content );
        listView = findViewById( R.id.listView );
        // Binds whatever adapter the field holds at this point, which is null if setListAdapter
        // has not run yet.
        listView.setAdapter( adapter );
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Guarded because setListAdapter may never have run; clearing the item listener drops the
        // click callback that refers back to this activity.
        if ( adapter != null )
        {
            adapter.unregisterDataSetObserver( dataObserver );
            adapter.setItemListener( null );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate( R.menu.mediation_debugger_activity_menu, menu );

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        int id = item.getItemId();

        // Only the share action is handled here; any other id falls through to the base class.
        if ( id == R.id.action_share )
        {
            shareDebugInfo();
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Runs on every start, so returning to the screen before the adapter is initialized shows
        // the spinner again; showLoadingSpinner removes any existing spinner first, so none pile
        // up.
        if ( adapter != null && !adapter.isInitialized() )
        {
            // Show loading spinner while the adapter is not initialized yet
            showLoadingSpinner();
        }
    }

    public void setListAdapter(final DebuggerListAdapter listAdapter, final SdkContext sdkContext)
    {
        // Detaches the old observer from the old adapter before both fields are overwritten, so
        // the old adapter stops calling into this activity.
        if ( adapter != null && dataObserver != null )
        {
            adapter.unregisterDataSetObserver( dataObserver );
        }

        adapter = listAdapter;
        dataObserver = new DataSetObserver()
        {
            @Override
            public void onChanged()
            {
                // Hide loading spinner once the data has changed
                hideLoadingSpinner();

                // Each data change checks again for a pending message; the adapter's loading flag
                // keeps it from being shown more than once.
                loadAdUnitsIfNeeded(MediationDebuggerListActivity.this);
            }
        };

        // Also checked right away, in case the new adapter already holds a message before any
        // change is reported.
        loadAdUnitsIfNeeded( this );

        adapter.registerDataSetObserver( dataObserver );
        // Dispatch compares the item type, then the subtype, against enum ordinals, so the
        // adapter's enums must keep the order the rows were built with.
        adapter.setItemListener( new ListItemListener.ClickListener()
        {
            @Override
            public void onClick(final AdUnitListItem item, final AdUnitListItemBase baseItem)
            {
                int itemType = item.getItemType();
                if ( itemType == DebuggerListAdapter.ItemType.INFO.ordinal() )
                {
                    // Open the clicked alert
                    AdResolver.showAlert( baseItem.getTitle(), baseItem.getMessage(), MediationDebuggerListActivity.this );
                }
                else if ( itemType == DebuggerListAdapter.ItemType.PRIVACY.ordinal() )
                {
                    // Records whether a privacy-specific action ran; if none did, the row's own
                    // title and message are shown as a fallback.
                    boolean openedAlert = false;
                    final Sdk sdk = getAdapter().getSdk();
                    if ( sdk.getPrivacySettings().isEnabled() )
                    {
                        int subtypeIndex = item.getSubtype();
                        // With a unified consent flow, only the UNIFIED_FLOW subtype opens a
                        // screen, and every other subtype falls back to the row alert.
                        if ( sdk.getPrivacySettings().getConsentFlowType() == ConsentFlow.ConsentFlowType.UNIFIED )
                        {
                            if ( subtypeIndex == DebuggerListAdapter.PrivacyItemType.UNIFIED_FLOW.ordinal() )
                            {
                                ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerUnifiedFlowActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerUnifiedFlowActivity>()
                                {
                                    @Override
                                    public void onActivityCreated(final MaxDebuggerUnifiedFlowActivity activity)
                                    {
                                        activity.initialize( sdk );
                                    }
                                } );
                                openedAlert = true;
                            }
                        }
                        else
                        {
                            if ( subtypeIndex + 1 == DebuggerListAdapter.PrivacyItemType.PRIVACY_POLICY.ordinal() )
                            {
                                // Open privacy policy or show alert if url is not available
                                openedAlert = true;
                                // A missing privacy policy URI shows a fixed alert, whereas a
                                // missing terms URI below shows nothing.
                                if ( sdk.getPrivacySettings().getPrivacyPolicyUri() != null )
                                {
                                    UriOpener.openUri( sdk.getPrivacySettings().getPrivacyPolicyUri(), Sdk.getApplicationContext(), sdk );
                                }
                                else
                                {
                                    AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), MediationDebuggerListActivity.this );
                                }
                            }
                            else if ( subtypeIndex + 1 == DebuggerListAdapter.PrivacyItemType.TERMS_OF_SERVICE.ordinal() )
                            {
                                // Open terms of service if url is available
                                openedAlert = true;
                                // openedAlert is already true here, so when the terms URI is null
                                // the tap does nothing instead of falling back to the row alert.
                                if ( sdk.getPrivacySettings().getTermsOfServiceUri() != null )
                                {
                                    UriOpener.openUri( sdk.getPrivacySettings().getTermsOfServiceUri(), Sdk.getApplicationContext(), sdk );
                                }
                            }
                        }
                    }

                    if ( !openedAlert )
                    {
                        // Open the clicked alert
                        AdResolver.showAlert( baseItem.getTitle(), baseItem.getMessage(), MediationDebuggerListActivity.this );
                    }
                }
                else if ( itemType == DebuggerListAdapter.ItemType.TCF.ordinal() )
                {
                    if ( item.getSubtype() == DebuggerListAdapter.TcfItemType.TCF_INFO.ordinal() )
                    {
                        // TCF details open only when the TCF manager holds a valid string;
                        // otherwise the row's own alert is shown.
                        if ( StringUtils.isValidString( getAdapter().getSdk().getTcfManager().getTcfString() ) )
                        {
                            ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerTcfInfoListActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerTcfInfoListActivity>()
                            {
                                @Override
                                public void onActivityCreated(final MaxDebuggerTcfInfoListActivity activity)
                                {
                                    activity.initialize( getAdapter().getSdk() );
                                }
                            } );
                        }
                        else
                        {
                            // Open the clicked alert
                            AdResolver.showAlert( baseItem.getTitle(), baseItem.getMessage(), MediationDebuggerListActivity.this );
                        }
                    }
                    else if ( item.getSubtype() == DebuggerListAdapter.TcfItemType.CONSENT_STATUSES.ordinal() )
                    {
                        ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerTcfConsentStatusesListActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerTcfConsentStatusesListActivity>()
                        {
                            @Override
                            public void onActivityCreated(final MaxDebuggerTcfConsentStatusesListActivity activity)
                            {
                                activity.initialize( getAdapter().getSdk() );
                            }
                        } );
                    }
                }
                else if ( itemType == DebuggerListAdapter.ItemType.TEST_MODE.ordinal() )
                {
                    if ( item.getSubtype() == DebuggerListAdapter.AdUnitItemType.AD_UNITS.ordinal() )
                    {
                        // An empty ad-unit list shows a fixed alert instead of launching d_2.
                        if ( getAdapter().getAdUnits().size() > 0 )
                        {
                            ActivityLauncher.launch( MediationDebuggerListActivity.this, d_2.class, sdkContext, new ActivityLauncher.ActivityCallback<d_2>()
                            {
                                @Override
                                public void onActivityCreated(final d_2 activity)
                                {
                                    // Passes false with getAdUnits, whereas the ALL_AD_UNITS
                                    // branch passes true with getAllAdUnits.
                                    activity.initialize( getAdapter().getAdUnits(), false, getAdapter().getSdk() );
                                }
                            } );
                        }
                        else
                        {
                            AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), MediationDebuggerListActivity.this );
                        }
                    }
                    else if ( item.getSubtype() == DebuggerListAdapter.AdUnitItemType.LIVE_NETWORKS.ordinal() )
                    {
                        boolean hasLiveNetworks = getAdapter().getLiveNetworks().size() > 0;
                        boolean hasLiveBiddingNetworks = getAdapter().getLiveBiddingNetworks().size() > 0;
                        // Either list being non-empty is enough; for example, 0 live networks and
                        // 2 bidding networks still lead on, unless test mode is on.
                        if ( hasLiveNetworks || hasLiveBiddingNetworks )
                        {
                            boolean isTestModeEnabled = getAdapter().getSdk().getTestModeManager().isEnabled();
                            // While test mode is enabled, the live-network screen is not opened;
                            // the row message is shown under a fixed title instead.
                            if ( isTestModeEnabled )
                            {
                                AdResolver.showAlert( a2.a_2.k( "", "" ), baseItem.getMessage(), MediationDebuggerListActivity.this );
                            }
                            else
                            {
                                ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerTestLiveNetworkActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerTestLiveNetworkActivity>()
                                {
                                    @Override
                                    public void onActivityCreated(final MaxDebuggerTestLiveNetworkActivity activity)
                                    {
                                        activity.initialize( getAdapter().getLiveNetworks(), getAdapter().getLiveBiddingNetworks(), getAdapter().getSdk() );
                                    }
                                } );
                            }
                        }
                        else
                        {
                            AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), MediationDebuggerListActivity.this );
                        }
                    }
                    else if ( item.getSubtype() == DebuggerListAdapter.AdUnitItemType.TEST_MODE_NETWORKS.ordinal() )
                    {
                        // With test mode off, a tap enables it and shows an alert; only a later
                        // tap, with test mode on, can open the test-mode network list.
                        if ( !getAdapter().getSdk().getTestModeManager().isEnabled() )
                        {
                            // Enable test mode
                            getSdk().getTestModeManager().enable();

                            AdResolver.showAlert( a2.a_2.k( "", "" ), baseItem.getMessage(), MediationDebuggerListActivity.this );
                        }
                        else
                        {
                            if ( getAdapter().getTestModeNetworks().size() > 0 )
                            {
                                ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerTestModeNetworkActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerTestModeNetworkActivity>()
                                {
                                    @Override
                                    public void onActivityCreated(final MaxDebuggerTestModeNetworkActivity activity)
                                    {
                                        activity.initialize( getAdapter().getTestModeNetworks(), getAdapter().getSdk() );
                                    }
                                } );
                            }
                            else
                            {
                                AdResolver.showAlert( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ), MediationDebuggerListActivity.this );
                            }
                        }
                    }
                    else if ( item.getSubtype() == DebuggerListAdapter.AdUnitItemType.ALL_AD_UNITS.ordinal() )
                    {
                        ActivityLauncher.launch( MediationDebuggerListActivity.this, d_2.class, sdkContext, new ActivityLauncher.ActivityCallback<d_2>()
                        {
                            @Override
                            public void onActivityCreated(final d_2 activity)
                            {
                                activity.initialize( getAdapter().getAllAdUnits(), true, getAdapter().getSdk() );
                            }
                        } );
                    }
                }
                else if ( itemType == DebuggerListAdapter.ItemType.AD_UNIT.ordinal() || itemType == DebuggerListAdapter.ItemType.NETWORK.ordinal() )
                {
                    // Rows of these two types open the detail screen only when the item is a
                    // NetworkListItem; items of any other class are ignored.
                    if ( baseItem instanceof NetworkListItem )
                    {
                        ActivityLauncher.launch( MediationDebuggerListActivity.this, MaxDebuggerDetailActivity.class, sdkContext, new ActivityLauncher.ActivityCallback<MaxDebuggerDetailActivity>()
                        {
                            @Override
                            public void onActivityCreated(final MaxDebuggerDetailActivity activity)
                            {
                                activity.initialize( ((NetworkListItem) baseItem).getAdUnit() );
                            }
                        } );
                    }
                }
            }
        } );
    }

    /**
     * Builds a share intent whose action, MIME type and extras come from a2.a_2.k calls, with the
     * adapter's share text as one extra, and lets the user pick the receiving app.
     */
    private void shareDebugInfo()
    {
        String shareString = adapter.getShareText();
        // TextUtils.isEmpty treats both null and "" as empty, so with no share text the menu tap
        // does nothing.
        if ( TextUtils.isEmpty( shareString ) ) return;

        Intent shareIntent = new Intent( a2.a_2.k( "", "" ) );
        shareIntent.setType( a2.a_2.k( "", "" ) );
        shareIntent.putExtra( a2.a_2.k( "", "" ), shareString );
        shareIntent.putExtra( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
        shareIntent.putExtra( a2.a_2.k( "", "" ), a2.a_2.k( "", "" ) );
        // A null chooser title leaves the system's default heading in place.
        Intent chooserIntent = Intent.createChooser( shareIntent, null );

        startActivity( chooserIntent );
    }

    /**
     * Shows the adapter's alert once if it has a message that has not been shown yet.
     */
    private void loadAdUnitsIfNeeded(final Context context)
    {
        // The loading flag acts as a once-only latch: it is set before the alert is posted, so
        // later data changes skip the alert even before it has run.
        if ( StringUtils.isValidString( adapter.getMessage() ) && !adapter.isLoading() )
        {
            adapter.setLoading( true );
            // runOnUiThread runs the alert at once when already on the UI thread and posts it
            // otherwise, so the alert is always shown on the UI thread wherever the observer
            // fires.
            runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    openSelectedItem( context );
                }
            } );
        }
    }

    private void openSelectedItem(final Context context)
    {
        // Reads the title and message when the runnable executes, so the alert shows the adapter's
        // values at that moment.
        AdResolver.showAlert( adapter.getTitle(), adapter.getMessage(), context );
    }

    /**
     * Used by the click callbacks; it reads the field on each call instead of capturing one
     * adapter.
     */
    private DebuggerListAdapter getAdapter()
    {
        return adapter;
    }

    private void showLoadingSpinner()
    {
        // Removing any current spinner first keeps at most one spinner attached.
        hideLoadingSpinner();

        loadingSpinner = new LoadingSpinner( this, 50, android.R.attr.progressBarStyleLarge );
        loadingSpinner.setColor( Color.LTGRAY );

        // MATCH_PARENT with centre gravity lets the spinner cover the whole content frame, and
        // bringChildToFront keeps it above the list.
        final FrameLayout.LayoutParams loadingSpinnerLayoutParams = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER );
        rootFrame.addView( loadingSpinner, loadingSpinnerLayoutParams );
        rootFrame.bringChildToFront( loadingSpinner );

        loadingSpinner.start();
    }

    /**
     * Helper method for hiding the loading spinner if it's currently displayed
     */
    private void hideLoadingSpinner()
    {
        if ( loadingSpinner != null )
        {
            // Stops the animation before the view is detached from rootFrame.
            loadingSpinner.stop();
            rootFrame.removeView( loadingSpinner );
            loadingSpinner = null;
        }
    }

    @Override
    public Sdk getSdk()
    {
        // Returns null before setListAdapter has supplied an adapter.
        return adapter != null ? adapter.getSdk() : null;
    }
}
