// Stand-in for the ad SDK's sectioned debugger list under its short name (AppLovin SDK, not served): each
// section shows its header row, then its rows; a click on an enabled row goes to the listener with the
// row's position. The screens say how many sections (tX), and each section's rows (gg, gh, gi).
package com.applovin.impl.mediation.debugger.ui.d;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class d_2 extends BaseAdapter {
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 position, c_2 row);
    }

    protected final Context context;
    private a_2 listener;

    protected d_2(Context context) {
        this.context = context;
    }

    public abstract int gg(int section);

    public abstract c_2 gh(int section);

    public abstract java.util.List<c_2> gi(int section);

    public abstract int tX();

    public void a(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < tX(); section++) {
            count += 1 + gg(section);
        }
        return count;
    }

    @Override
    public c_2 getItem(int position) {
        int[] place = place(position);
        return place[1] < 0 ? gh(place[0]) : gi(place[0]).get(place[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }

    /** The section of this list position and the row within it (-1 for the section's header). */
    private int[] place(int position) {
        int start = 0;
        for (int section = 0; section < tX(); section++) {
            int end = start + 1 + gg(section);
            if (position < end) {
                return new int[]{section, position - start - 1};
            }
            start = end;
        }
        throw new IndexOutOfBoundsException(String.valueOf(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        c_2 row = getItem(position);
        view.setPadding(32, 24, 32, 24);
        view.setText(row.getMessage() != null ? TextUtils.concat(row.getTitle(), "\n", row.getMessage()) : row.getTitle());
        int[] place = place(position);
        view.setOnClickListener(place[1] < 0 || !row.isEnabled() ? null : v -> {
            if (listener != null) {
                listener.onClick(new com.applovin.impl.mediation.debugger.ui.d.a_2(place[0], row.getItemType(), place[1]), row);
            }
        });
        return view;
    }
}
