// Stand-in for the web view wrapper library's full-screen video holder that also intercepts the back key.
package webview;

public abstract class WebFilterSource implements FilterSource, WebFilter {
}
