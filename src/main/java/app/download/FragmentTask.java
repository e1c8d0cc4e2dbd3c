package app.download;

import tasks.VideoScanner;

public final class FragmentTask extends VideoScanner {
    public final TrackSelectionFragment fragment;

    public FragmentTask(TrackSelectionFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
