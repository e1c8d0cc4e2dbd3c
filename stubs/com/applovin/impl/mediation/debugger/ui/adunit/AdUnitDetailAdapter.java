// Stand-in for the ad SDK's debugger ad unit detail list (AppLovin MAX, not served): a row for each thing
// the ad unit record reports (its id, its format, each network of its waterfall), then a row for each
// entry of the selected network, which a tap hands to the action callback.
package com.applovin.impl.mediation.debugger.ui.adunit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.model.AdUnitInfo;
import com.applovin.impl.mediation.debugger.model.NetworkEntry;
import com.applovin.impl.mediation.debugger.model.NetworkInfo2;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.mediation.debugger.ui.item.ListItemListener;
import com.applovin.impl.mediation.debugger.ui.item.TextListItem;

import java.util.ArrayList;
import java.util.List;

public class AdUnitDetailAdapter extends BaseAdapter {
    public static class NetworkEntryItem extends TextListItem {
        private final NetworkEntry entry;

        NetworkEntryItem(NetworkEntry entry) {
            super(entry.getInfo().getName());
            this.entry = entry;
        }

        public NetworkEntry getEntry() {
            return entry;
        }
    }

    private final AdUnitInfo adUnit;
    private final NetworkInfo2 network;
    private final Context context;
    private final List<AdUnitListItemBase> rows = new ArrayList<>();
    private ListItemListener.ClickListener actionCallback;

    public AdUnitDetailAdapter(AdUnitInfo adUnit, NetworkInfo2 network, NetworkEntry adDetails, Context context) {
        this.adUnit = adUnit;
        this.network = network;
        this.context = context;
        rows.add(new TextListItem(adUnit.getId()));
        rows.add(new TextListItem(adUnit.getFormatLabel()));
        for (NetworkInfo2 each : adUnit.getNetworks()) {
            rows.add(new TextListItem(each.getName()));
        }
        if (getSelectedNetwork() != null) {
            for (NetworkEntry entry : getSelectedNetwork().getPrimarySources()) {
                rows.add(new NetworkEntryItem(entry));
            }
        }
    }

    public String getTitle() {
        return adUnit.getName();
    }

    public NetworkInfo2 getSelectedNetwork() {
        return network != null ? network : adUnit.getPrimaryNetwork();
    }

    public void setActionCallback(ListItemListener.ClickListener actionCallback) {
        this.actionCallback = actionCallback;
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
        view.setText(row.getTitle());
        view.setOnClickListener(v -> {
            if (actionCallback != null) {
                actionCallback.onClick(new AdUnitListItem(0, row.getItemType(), position), row);
            }
        });
        return view;
    }
}
