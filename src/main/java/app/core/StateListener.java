package app.core;

// What a tabs page hands its list fragments (ViewModelFragment.delegate): debugger.tabs.PageStateListener.
public interface StateListener {
}
