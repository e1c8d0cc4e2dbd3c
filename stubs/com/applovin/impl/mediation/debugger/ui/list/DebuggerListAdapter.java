// Stand-in for the ad SDK's mediation debugger list (AppLovin SDK, not served): a row that opens the ad
// units the SDK reports, then one row for each mediated network it reports, shown as its title and details.
package com.applovin.impl.mediation.debugger.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.adapter.NetworkListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.mediation.debugger.ui.item.ListItemListener;
import com.applovin.impl.mediation.debugger.ui.item.TextListItem;
import com.applovin.impl.sdk.n_2;

import java.util.ArrayList;
import java.util.List;

public class DebuggerListAdapter extends BaseAdapter {
    public enum ItemType {
        INFO, PRIVACY, TCF, TEST_MODE, AD_UNIT, NETWORK
    }

    public enum PrivacyItemType {
        UNIFIED_FLOW, PRIVACY_POLICY, TERMS_OF_SERVICE
    }

    public enum TcfItemType {
        TCF_INFO, CONSENT_STATUSES
    }

    public enum AdUnitItemType {
        AD_UNITS, LIVE_NETWORKS, TEST_MODE_NETWORKS, ALL_AD_UNITS
    }

    private n_2 sdk;
    private final Context context;
    private final List<AdUnitListItemBase> rows = new ArrayList<>();
    private final List<AdUnitListItem> places = new ArrayList<>();
    private List<a_2> adUnits = new ArrayList<>();
    private ListItemListener.ClickListener itemListener;
    private boolean loading;

    public DebuggerListAdapter(n_2 sdk, List<AdUnit> networks, Context context) {
        this.context = context;
        update(sdk, networks, new ArrayList<>());
    }

    /** Shows these networks and ad units, as this SDK reports them. */
    protected void update(n_2 sdk, List<? extends AdUnit> networks, List<a_2> adUnits) {
        this.sdk = sdk;
        this.adUnits = adUnits;
        rows.clear();
        places.clear();
        rows.add(new TextListItem("Ad Units"));
        places.add(new AdUnitListItem(0, ItemType.TEST_MODE.ordinal(), AdUnitItemType.AD_UNITS.ordinal()));
        for (AdUnit network : networks) {
            places.add(new AdUnitListItem(0, ItemType.NETWORK.ordinal(), rows.size()));
            rows.add(new NetworkListItem(network, context));
        }
    }

    public n_2 getSdk() {
        return sdk;
    }

    public boolean isInitialized() {
        return true;
    }

    public void setItemListener(ListItemListener.ClickListener listener) {
        itemListener = listener;
    }

    public List<a_2> getAdUnits() {
        return adUnits;
    }

    public List<a_2> getAllAdUnits() {
        return adUnits;
    }

    public List<AdUnit> getLiveNetworks() {
        return new ArrayList<>();
    }

    public List<AdUnit> getLiveBiddingNetworks() {
        return new ArrayList<>();
    }

    public List<AdUnit> getTestModeNetworks() {
        return new ArrayList<>();
    }

    public String getTitle() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getShareText() {
        StringBuilder text = new StringBuilder();
        for (AdUnitListItemBase row : rows) {
            text.append(row.getTitle()).append('\n');
            if (row.getMessage() != null) {
                text.append(row.getMessage()).append('\n');
            }
        }
        return text.toString();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public AdUnitListItemBase getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AdUnitListItemBase row = rows.get(position);
        view.setPadding(32, 24, 32, 24);
        view.setText(row.getMessage() != null ? android.text.TextUtils.concat(row.getTitle(), "\n", row.getMessage()) : row.getTitle());
        view.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onClick(places.get(position), row);
            }
        });
        return view;
    }
}
