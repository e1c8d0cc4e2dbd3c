// Stand-in for the web view wrapper library's full-screen video holder, which a session may hand out as its back-key interceptor.
package webview;

public interface FilterSource {
}
