/*
 * A parser with no listener whose two entry points return at once, so it never reports anything.
 */
package app.video.parser;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NullParser extends BaseParser {

	public NullParser() {
		super(null);
	}

	@Override
	public final Unit loadResource(String key, String url) {
		return Unit.INSTANCE;
	}

	@Override
	public final Object parseHtmlCore(String raw, String url, String base, Continuation<? super Unit> continuation) {
		return Unit.INSTANCE;
	}
}
