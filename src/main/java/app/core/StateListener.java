package app.core;

// What a tabs page hands its list fragments: debugger.tabs.PageStateListener, held as ViewModelFragment.delegate.
public interface StateListener extends EventLogger {
}
