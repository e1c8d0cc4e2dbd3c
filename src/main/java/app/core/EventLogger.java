package app.core;

// What a list fragment reports its selection to (ViewModelFragment.delegate); the tabs page hands its
// debugger.tabs.PageStateListener, a StateListener.
public interface EventLogger {
}
