// Stand-in for the SVGA player's decoded animation (SVGAVideoEntity, R8 name je.r_2): the asset it was read from.
package je;

public final class r_2 {
    public final String name;

    public r_2(String name) {
        this.name = name;
    }
}
