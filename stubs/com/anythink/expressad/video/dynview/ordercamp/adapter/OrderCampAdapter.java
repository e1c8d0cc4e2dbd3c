// Stand-in for the AnyThink SDK's campaign list adapter (the SDK is not served): a text row with
// each campaign's app name.
package com.anythink.expressad.video.dynview.ordercamp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public class OrderCampAdapter extends BaseAdapter {
    private final List<Campaign> campaigns;

    public OrderCampAdapter(List<Campaign> campaigns) {
        this.campaigns = campaigns;
    }

    @Override
    public int getCount() {
        return campaigns == null ? 0 : campaigns.size();
    }

    @Override
    public Object getItem(int position) {
        return campaigns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setText(campaigns.get(position).getAppName());
        return view;
    }
}
