/*
 * Deferred reporting step for RemoteParser: when invoked, it wraps the list kept at construction
 * with wrapWithSummary under the stored tag and hands it to callOnResult with true as the last
 * argument.
 */
package app.video.parser;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;
import app.model4.FileInfo;
import kotlin.Unit;

import java.util.List;

public final class ResultCallback extends Lambda implements Function0 {

	public final RemoteParser parser;
	public final String tag;
	public final List<FileInfo> items;

	public ResultCallback(RemoteParser remoteParser, String key, List<FileInfo> items) {
		super(0);
		this.parser = remoteParser;
		this.tag = key;
		this.items = items;
	}

	@Override
	public final Object invoke() {

		BaseParser base = this.parser;
		String tag = this.tag;
		List<FileInfo> items = this.items;
		base.getClass();
		base.callOnResult(tag, BaseParser.wrapWithSummary(tag, items), true);
		return Unit.INSTANCE;
	}
}
