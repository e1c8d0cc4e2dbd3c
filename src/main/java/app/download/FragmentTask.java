/*
 * Runs a video scan for a TrackSelectionFragment and drives the fragment's views through the
 * scan's two callbacks. onStartScan shows the content frame, and onVideosLoaded replaces that
 * frame with the list.
 */
package app.download;

import android.view.View;

import app.dao.DownloadInfo;
import app.ui.binding.ButtonRecyclerBinding;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tasks.VideoScanner;

public final class FragmentTask extends VideoScanner {
    public final TrackSelectionFragment fragment;

    public FragmentTask(TrackSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final void onStartScan() {
        ((ButtonRecyclerBinding) fragment.binding).contentFrame.setVisibility(View.VISIBLE);
    }

    // Shows the device's videos grouped by folder, or the empty header when there are none.
    @Override
    protected final void onVideosLoaded(Map<String, List<DownloadInfo>> map) {
        ButtonRecyclerBinding binding = (ButtonRecyclerBinding) fragment.binding;
        binding.contentFrame.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.listRecycler.setVisibility(View.VISIBLE);
        // The cast requires the scanner to deliver a TreeMap; any other Map type fails here with
        // ClassCastException.
        fragment.adapter.setGroups((TreeMap<String, List<DownloadInfo>>) map);
        binding.headerLayout.setVisibility(map.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
