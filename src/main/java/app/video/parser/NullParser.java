package app.video.parser;

import xf.z_2;

public final class NullParser extends BaseParser {

	public NullParser() {
		super(null);
	}

	@Override
	public final z_2 loadResource(String key, String url) {
		return z_2.a;
	}

	@Override
	public final Object parseHtmlCore(String raw, String url, String base, bg.d_2<? super z_2> continuation) {
		return z_2.a;
	}
}
