// Stand-in for the web view wrapper library's back-key interceptor: true when it consumed the back action.
package webview;

public interface WebFilter {
    boolean intercept();
}
