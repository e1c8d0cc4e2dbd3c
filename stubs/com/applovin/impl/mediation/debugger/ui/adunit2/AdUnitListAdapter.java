// Stand-in for the ad SDK's ad unit screen list (AppLovin SDK, not served): one row naming the ad unit.
package com.applovin.impl.mediation.debugger.ui.adunit2;

import android.content.Context;
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;
import com.applovin.impl.mediation.debugger.ui.item.ListItemListener;
import com.applovin.impl.mediation.debugger.ui.item.TextListItem;

public class AdUnitListAdapter extends BaseAdapter {
    public enum Section {
        AD_UNIT, NETWORKS
    }

    private final AdUnit adUnit;
    private final Context context;
    private TextListItem row;
    private ListItemListener.ClickListener clickListener;

    public AdUnitListAdapter(AdUnit adUnit, Context context) {
        this.adUnit = adUnit;
        this.context = context;
        updateItems();
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public void setClickListener(ListItemListener.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** Only an enabled ad unit can be opened. */
    public boolean canLaunch(AdUnitListItem item) {
        return adUnit.getStatus() != AdUnit.AdUnitStatus.DISABLED;
    }

    public void updateItems() {
        row = new TextListItem(adUnit.getDisplayName());
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public TextListItem getItem(int position) {
        return row;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        SpannedString title = row.getTitle();
        view.setText(title);
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(new AdUnitListItem(Section.AD_UNIT.ordinal(), row.getItemType(), 0), row);
            }
        });
        return view;
    }
}
