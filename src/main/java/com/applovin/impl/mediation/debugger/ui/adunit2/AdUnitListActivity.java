/*
 * Shows one ad unit's details as a list and routes taps on its rows. initialize must run before
 * onCreate, because onCreate hands the current adapter field to the ListView and getSdk returns
 * null while that field is unset. The constructor subscribes to two communicator topics, and
 * onMessageReceived refreshes the list only when a message names this activity's ad unit.
 */
package com.applovin.impl.mediation.debugger.ui.adunit2;

import android.os.Bundle;
import android.widget.ListView;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.DebuggerBaseActivity;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.mediation.debugger.ui.item.ListItemListener;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.mediation.MaxDebuggerMultiAdActivity;
import com.applovin.sdk.R;
import strings.StringDecoder;

public class AdUnitListActivity
        extends DebuggerBaseActivity {
    @Override
    public AppLovinSdkImpl getSdk() {
        return adapter != null ? adapter.getAdUnit().getSdk() : null;
    }

    private AdUnitListAdapter adapter;
    private ListView listView;

    public AdUnitListActivity() {
        communicatorTopics.add(StringDecoder.decode(
                "",
                ""
        ));
        communicatorTopics.add(StringDecoder.decode(
                "",
                ""
        ));
    }

    /**
     * Sets the title from the ad unit's display name, builds the adapter and installs the click
     * routing; it does not touch the ListView, which onCreate binds later.
     */
    public void initialize(final AdUnit adUnit) {
        setTitle(adUnit.getDisplayName());

        adapter = new AdUnitListAdapter(adUnit, this);
        adapter.setClickListener(new ListItemListener.ClickListener() {
            @Override
            public void onClick(final AdUnitListItem listItem, final AdUnitListItemBase item) {
                // Only rows in the AD_UNIT section that the adapter allows to launch get
                // format-specific handling; every other tap shows the item's detail title and
                // message through AdResolver.
                if (listItem.getSection() == AdUnitListAdapter.Section.AD_UNIT.ordinal()) {
                    final AppLovinSdkImpl sdk = adUnit.getSdk();
                    final AdUnit.AdUnitFormat format = adUnit.getFormat();

                    if (getAdapter(AdUnitListActivity.this).canLaunch(listItem)) {
                        // MULTI_AD opens the multi-ad debugger screen and hands it the ad unit
                        // once that activity is created; STANDARD first prepares the mediation
                        // debugger for an ad load, then resolves the item like the other cases.
                        if (AdUnit.AdUnitFormat.MULTI_AD == format) {
                            ActivityLauncher.launch(AdUnitListActivity.this, MaxDebuggerMultiAdActivity.class, sdk.getActivityLifecycleManager(), new ActivityLauncher.ActivityCallback<MaxDebuggerMultiAdActivity>() {
                                @Override
                                public void onActivityCreated(final MaxDebuggerMultiAdActivity multiAdActivity) {
                                    multiAdActivity.initialize(adUnit);
                                }
                            });
                        } else if (AdUnit.AdUnitFormat.STANDARD == format) {
                            sdk.getMediationDebugger().prepareForAdLoad();
                            AdResolver.resolve(item.getDetailTitle(), item.getDetailMessage(), AdUnitListActivity.this);
                        } else {
                            AdResolver.resolve(item.getDetailTitle(), item.getDetailMessage(), AdUnitListActivity.this);
                        }
                    } else {
                        AdResolver.resolve(item.getDetailTitle(), item.getDetailMessage(), AdUnitListActivity.this);
                    }
                } else {
                    AdResolver.resolve(item.getDetailTitle(), item.getDetailMessage(), AdUnitListActivity.this);
                }
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mediation_debugger_list_view);

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onMessageReceived(final AppLovinCommunicatorMessage message) {
        // A missing ad unit id key yields an empty string, which is then compared against this
        // adapter's ad unit id.
        final String adUnitId = message.getMessageData().getString(StringDecoder.decode(
                "",
                ""
        ), "");
        final AdUnitListAdapter adapter = getAdapter(this);
        if (adapter.getAdUnit().getAdUnitId().equals(adUnitId)) {
            // Items are rebuilt before the refresh so the list redraws with the new state.
            adapter.updateItems();
            adapter.refresh();
        }
    }

    // UTILITY METHODS
    public static AdUnitListAdapter getAdapter(final AdUnitListActivity activity) {
        return activity.adapter;
    }
}
