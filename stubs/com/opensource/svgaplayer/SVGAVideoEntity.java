// Stand-in for the SVGA player's decoded animation (SVGAVideoEntity): the asset it was read from.
package com.opensource.svgaplayer;

public final class SVGAVideoEntity {
    public final String name;

    public SVGAVideoEntity(String name) {
        this.name = name;
    }
}
