package parser;

/** Who hears what JsBridge gets from a page (ClientDelegateHolder hands it to the page's client). */
public interface ParseResultCallback {
}
