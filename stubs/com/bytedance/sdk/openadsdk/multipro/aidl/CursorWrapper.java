// Stand-in for the ad SDK's cursor over a provider answer (com.bytedance.sdk.openadsdk.multipro.aidl.CursorWrapper):
// ProviderProxy.query answers with each column's values in row order; this walks them row by row. No answer (null) is
// an empty cursor (pangle-core).
package com.bytedance.sdk.openadsdk.multipro.aidl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CursorWrapper {
    private final List<String> columns = new ArrayList<>();
    private final List<List<String>> values = new ArrayList<>();
    private int rows;
    private int position = -1;

    public CursorWrapper(Map<String, List<String>> answer) {
        if (answer != null) {
            for (Map.Entry<String, List<String>> column : answer.entrySet()) {
                columns.add(column.getKey());
                List<String> list = column.getValue() == null ? new ArrayList<String>() : column.getValue();
                values.add(list);
                rows = Math.max(rows, list.size());
            }
        }
    }

    public boolean moveToFirst() {
        position = 0;
        return position < rows;
    }

    public boolean moveToNext() {
        position++;
        return position < rows;
    }

    public int getColumnIndex(String name) {
        return columns.indexOf(name);
    }

    public String getString(int column) {
        List<String> list = values.get(column);
        return position < list.size() ? list.get(position) : null;
    }

    public long getLong(int column) {
        String value = getString(column);
        return value == null ? 0L : Long.parseLong(value);
    }

    public void close() {
        position = rows;
    }
}
