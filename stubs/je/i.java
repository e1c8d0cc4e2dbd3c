// Stand-in for the SVGA player's parser (SVGAParser, R8 name je.i): there is no SVGA engine here, so an
// animation is never decoded and each request ends in the callback's onError.
package je;

public final class i {
    public static final i e = new i();

    public interface d_2 {
        void a(r_2 item);

        void onError();
    }

    // decodeFromAssets(name, callback, playCallback)
    public void f(String name, d_2 callback, Object playCallback) {
        if (callback != null) {
            callback.onError();
        }
    }
}
