/*
 * Collects media links from JSON objects embedded in a page's raw text. parseHtmlCore runs a regex
 * over the raw page and parses each match's first group as a JSON object. Each key that passes a
 * prefix and suffix filter and holds a non-blank string, or an array whose first element is used,
 * becomes a FileInfo. Every such entry shares a title, size and path read once from the Jsoup
 * document. The sorted list is handed to querySize with a callback that reports it to the
 * listener.
 */
package app.video.parser;

import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Lambda;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import app.model4.FileInfo;
import app.handler.ResultHandler.ParseListener;
import strings.StringDecoder;
import app.tasks.UrlUtils;
import kotlin.Unit;

public final class JsonParser extends BaseParser {

	public JsonParser(ParseListener l) {
		super(l);
	}

	/**
	 * A no-op, so this parser yields links only through parseHtmlCore.
	 */
	@Override
	public final Unit loadResource(String url, String mimeType) {
		return Unit.INSTANCE;
	}

	@Override
	public final Object parseHtmlCore(String raw, String url, String base, Continuation<? super Unit> continuation) {
		final ArrayList<FileInfo> items = new ArrayList();
		try {
			String[] jsvrValue = new String[] {StringDecoder.decode("", "")};
			Document document;
			Sequence matches;
			String title, type;
			long fileSize;
			// If building the regex or parsing the document throws, the outer catch leaves items
			// empty, and that empty list is still sorted and reported below.
			matches = new Regex(jsvrValue[0]).findAll(raw, 0);
			document = Jsoup.parse(raw);
			// These page-level values are read once and copied into every FileInfo built from any
			// match.
			title = BaseParser.findFallbackValue(document);
			fileSize = BaseParser.parseMaxAgeMillis(document);
			type = BaseParser.findFirstValue(document);
			Iterator mMatchResultList = matches.iterator();

			while (mMatchResultList.hasNext()) {
				try {
					// Text that does not parse as a JSON object throws, and the catch below skips
					// the rest of this match only; items already added from it stay.
					String json = CollectionsKt.getOrNull(((MatchResult) mMatchResultList.next()).getGroupValues(), 1);
					JSONObject object = new JSONObject(json);
					Iterator iterator = object.keys();
					while (iterator.hasNext()) {
						String key = (String) iterator.next();
						// A key is kept only when it lacks one decoded prefix (case-sensitive) and
						// ends, ignoring case, with either of two decoded suffixes.
						if (!StringsKt.startsWith(key, StringDecoder.decode("", ""), false) && (StringsKt.endsWith(key, StringDecoder.decode("", ""), true) || StringsKt.endsWith(key, StringDecoder.decode("", ""), true))) {
							String value = object.optString(key);
							// ref starts as an empty string, so a blank value or a failed array
							// parse leaves the link blank and no item is built.
							Ref.ObjectRef<String> ref = new Ref.ObjectRef<>();
							ref.element = "";
							if (!(value == null || StringsKt.isBlank(value))) {
								try {
									// an array value holds the link as its first element
									if (StringsKt.startsWith(value, StringDecoder.decode("", ""), false)) {
										JSONArray arr = new JSONArray(value);
										// An empty array sets value to null, so the key yields no
										// item.
										JSONArray it = arr.length() > 0 ? arr : null;

										if (it != null) {
											Object first = it.get(0);
											value = first != null ? first.toString() : null;
										} else {
											value = null;
										}
									}
									ref.element = value;
								} catch (Exception ignored) {
								}
							}
							String link = ref.element;
							if (!(link == null || StringsKt.isBlank(link))) {
								FileInfo file = new FileInfo();
								// name keeps the page url, link the found link as is, and url the
								// link with its query removed.
								file.name = url;
								file.link = ref.element;
								file.url = UrlUtils.stripQuery(ref.element);
								file.setPath(type);
								file.title = UrlUtils.sanitizeName(title) + "" + key + StringDecoder.decode("", "");
								file.size = fileSize;
								// Both thumbnail and type are derived from the key rather than
								// from the link.
								file.thumbnail = key;
								file.type = UrlUtils.parseDuration(key);
								items.add(file);
							}
						}
					}
				} catch (Exception ignored) {
				}
			}
		} catch (Exception ignored) {
		}

		// Sorting runs even after a failure, over whatever items were gathered before it.
		BaseParser.sortByKey(items);
		// The callback wraps the items list object as it stands when invoked, not a copy taken
		// here.
		final class SaveAction extends Lambda implements Function0 {

			public SaveAction() {
				super(0);
			}

			@Override
			public final Object invoke() {
				JsonParser.this.callOnResult(url, BaseParser.wrapWithSummary(url, items), true);
				return Unit.INSTANCE;
			}
		}

		querySize(items, new SaveAction());
		// Returns without waiting; the report happens whenever querySize invokes SaveAction.
		return Unit.INSTANCE;
	}

}
