package anim;

/** The scale holder the splash screen's animator is handed. */
public final class ScaleHolderImpl extends ScaleHolder {
}
