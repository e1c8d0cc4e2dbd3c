/*
 * Finds media entries in a page by regex, resolves each entry's playlist link concurrently, and
 * reports one FileInfo per resolved stream. parseHtmlCore runs HtmlParseBlock on the IO
 * dispatcher. That block loops over regex matches, reads a duration, an id and a JSON array from
 * groups 1 to 3, and starts one ItemBuilder per array element with async in its own scope. It
 * awaits each match's batch before moving to the next, adds the non-null results to one list, then
 * sorts and reports it. ItemBuilder checks an element's link, asks the parser's M3u8Parser for
 * stream details and builds the entry from the first result.
 */
package app.video.parser;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import parser.M3u8HeaderCoroutine;
import parser.M3u8Parser;
import app.metrics.Measurement;
import app.model4.FileInfo;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import kotlinx.coroutines.Dispatchers;
import app.handler.ResultHandler.ParseListener;
import strings.StringDecoder;
import app.tasks.UrlUtils;
import kotlin.Unit;

public final class PornhubParser extends BaseParser {

	public PornhubParser(ParseListener l) {
		super(l);
	}

	/**
	 * A no-op; entries come only from parseHtmlCore.
	 */
	@Override
	public final Unit loadResource(String url, String mimeType) {
		return Unit.INSTANCE;
	}

	@Override
	public final Object parseHtmlCore(String raw, String url, String base, Continuation<? super Unit> continuation) {
		// withContext suspends the caller until the block ends; the suspension marker is passed up
		// so the caller resumes later, otherwise Unit is returned.
		Object result = BuildersKt.withContext(Dispatchers.getIO(), new HtmlParseBlock(raw, this, url, null), continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	/**
	 * Resumable body of the page parse. State 0 is a fresh start and state 1 a resumption after
	 * awaitAll; the fields carry the scope, matcher, page title and result list across that
	 * suspension.
	 */
	@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.PornhubImpl$htmlParseImpl$2", f = "PornhubImpl.kt", l = {70}, m = "invokeSuspend")
	public static final class HtmlParseBlock extends SuspendLambda implements Function2<Object, Object, Object> {
		public final String html;
		public final PornhubParser parser;
		public final String key;
		public int state;
		public Object scope;
		public List items;
		public String text;
		public Matcher matcher;
		public List results;

		public HtmlParseBlock(String html, PornhubParser parser, String key, Continuation<? super HtmlParseBlock> cont) {
			super(2, (Continuation) cont);
			this.html = html;
			this.parser = parser;
			this.key = key;
		}

		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
			// The stored scope later serves as the parent of every async ItemBuilder.
			HtmlParseBlock htmlPh = new HtmlParseBlock(html, parser, key, (Continuation) continuation);
			htmlPh.scope = value;
			return (Continuation) htmlPh;
		}

		@Override
		public final Object invoke(Object value, Object continuation) {
			return ((HtmlParseBlock) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object outcome) {
			CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
			List results;
			List items = null;
			String savedText = null;
			Matcher savedMatcher = null;
			CoroutineScope savedScope = null;
			Object awaited = null;
			CoroutineScope scope = null;
			Matcher matcher = null;
			String text = null;
			int step;
			// Any state other than 0 or 1 is rejected.
			if (this.state != 0) {
				if (this.state != 1) {
					throw new IllegalStateException(StringDecoder.decode("", ""));
				}
				// On resumption the values saved before awaitAll are read back into locals.
				results = this.results;
				items = this.items;
				savedText = this.text;
				savedMatcher = this.matcher;
				savedScope = (CoroutineScope) this.scope;
				// a failed batch is skipped and the next match is tried
				try {
					ResultKt.throwOnFailure(outcome);
					awaited = outcome;
					step = 1;
				} catch (Exception e) {
					step = 2;
				}
			} else {
				ResultKt.throwOnFailure(outcome);
				scope = (CoroutineScope) this.scope;
				// DOTALL lets a match span line breaks in the page.
				matcher = Pattern.compile(StringDecoder.decode("", ""), Pattern.DOTALL).matcher(html);
				Document document = Jsoup.parse(html);
				parser.getClass();
				// The page title is read once and given to every ItemBuilder as its name.
				text = BaseParser.findFallbackValue(document);
				results = new ArrayList();
				step = 0;
			}
			// step 0: handle the next match, 1: collect the awaited items, 2: restore the saved state
			loop:
			while (true) {
				switch (step) {
				case 0: {
					if (matcher.find()) {
						failed: {
							JSONArray videos_MediaArray;
							int length;
							int i;
							String domain;
							long duration;
							ArrayList deferreds;
							try {
								String timeStr = matcher.group(1);
								Long timeRaw;
								long seconds;
								if (timeStr != null && (timeRaw = StringsKt.toLongOrNull(timeStr)) != null) {
									seconds = timeRaw;
								} else {
									seconds = 0L;
								}
								// Group 1 is seconds: "125" gives 125000 ms, while a missing or
								// non-numeric group gives 0.
								duration = seconds * 1000L;

								String domainRaw = matcher.group(2);
								if (domainRaw == null) {
									domainRaw = "";
								}
								// domain is empty when group 2 is empty or extractId returns null.
								if ((domainRaw.length() == 0 ? 1 : 0) != 0 || (domain = UrlUtils.extractId(domainRaw)) == null) {
									domain = "";
								}

								// Group 3 is wrapped between two decoded strings before parsing; a
								// parse failure leaves the failed block, skipping this match.
								String videos_mediaString = StringDecoder.decode("", "") + matcher.group(3) + StringDecoder.decode("", "");
								videos_MediaArray = new JSONArray(videos_mediaString);
								deferreds = new ArrayList();
								length = videos_MediaArray.length();
								i = 0;
							} catch (Exception e) {
								break failed;
							}
							while (true) {
								if (i >= length) {
									try {
										Deferred[] deferredArray = (Deferred[]) deferreds.toArray(new Deferred[0]);
										Deferred[] array = Arrays.copyOf(deferredArray, deferredArray.length);
										// Locals are saved into fields and state set to 1 before
										// awaiting, so a resumed call goes straight to collecting
										// this batch.
										this.scope = scope;
										this.matcher = matcher;
										this.text = text;
										this.items = results;
										this.results = results;
										this.state = 1;
										// awaitAll fails if any ItemBuilder fails, and a resumed
										// failure skips the whole batch.
										awaited = AwaitKt.awaitAll(array, this);
										if (awaited == suspended) {
											return suspended;
										}
										savedMatcher = matcher;
										savedScope = scope;
										savedText = text;
										items = results;
										step = 1;
										continue loop;
									} catch (Exception e) {
										break;
									}
								}
								try {
									deferreds.add(BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ItemBuilder(videos_MediaArray, i, parser, text, key, domain, duration, null)));
									i++;
								} catch (Exception e) {
									break;
								}
							}
						}
						// Reached after a skipped match or an interrupted batch; the loop moves on
						// to the next match.
						savedMatcher = matcher;
						savedScope = scope;
						savedText = text;
						items = results;
						step = 2;
						continue;
					}
					// With no matches left, the whole list is sorted and reported as the final
					// result.
					parser.getClass();
					BaseParser.sortByKey(results);
					BaseParser owner = parser;
					String key = this.key;
					owner.getClass();
					owner.callOnResult(key, BaseParser.wrapWithSummary(key, results), true);
					return Unit.INSTANCE;
				}
				case 1:
					try {
						// filterNotNull drops elements that ItemBuilder rejected by returning
						// null.
						results.addAll(CollectionsKt.filterNotNull((Iterable) awaited));
						step = 2;
						continue;
					} catch (Exception e) {
						step = 2;
						continue;
					}
				default:
					// Copies the saved values back into the working locals before the next match
					// is sought.
					results = items;
					text = savedText;
					matcher = savedMatcher;
					scope = savedScope;
					step = 0;
					continue;
				}
			}
		}
	}

	/**
	 * Builds the FileInfo for one array element. It returns null when the element's link is blank,
	 * lacks the required ending, or resolves to no streams. label 1 marks resumption after the
	 * playlist request.
	 */
	@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.PornhubImpl$htmlParseImpl$2$1", f = "PornhubImpl.kt", l = {49}, m = "invokeSuspend")
	public static final class ItemBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
		public final JSONArray items;
		public final int index;
		public final PornhubParser parser;
		public final String name;
		public final String key;
		public final String parse;
		public final long duration;
		public int label;
		public String resolvedUrl;

		public ItemBuilder(JSONArray items, int index, PornhubParser parser, String name, String key, String parse, long duration, Continuation<? super ItemBuilder> cont) {
			super(2, (Continuation) cont);
			this.items = items;
			this.index = index;
			this.parser = parser;
			this.name = name;
			this.key = key;
			this.parse = parse;
			this.duration = duration;
		}

		@Override
		public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
			return (Continuation) new ItemBuilder(items, index, parser, name, key, parse, duration, (Continuation) continuation);
		}

		@Override
		public final Object invoke(Object scope, Object continuation) {
			return ((ItemBuilder) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
		}

		@Override
		public final Object invokeSuspend(Object result) {
			try {
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				String cleanedUrl;
				switch (label) {
				case 0:
					ResultKt.throwOnFailure(result);
					// A non-object element throws here, which fails awaitAll and skips the whole
					// match in HtmlParseBlock.
					JSONObject object = items.getJSONObject(index);
					String encodedId = UrlUtils.extractId(object.optString(StringDecoder.decode("", "")));
					boolean notBlank = !StringsKt.isBlank(encodedId);

					if (!notBlank) {
						return null;
					}
					// The query and then the last path segment are removed, and the rest must end
					// with a decoded suffix.
					cleanedUrl = UrlUtils.stripLastSegment(UrlUtils.stripQuery(encodedId));
					if (!StringsKt.endsWith(cleanedUrl, StringDecoder.decode("", ""), false)) {
						return null;
					}
					M3u8Parser client = (M3u8Parser) parser.client.getValue();
					// resolvedUrl keeps cleanedUrl across the suspension, and case 1 reads it
					// back.
					resolvedUrl = cleanedUrl;
					this.label = 1;
					client.getClass();
					// The request receives both the full link and its cleaned form, and its result
					// is read below as a list of Measurement.
					result = BuildersKt.withContext(Dispatchers.getIO(), new M3u8HeaderCoroutine(client, encodedId, cleanedUrl, null), this);
					if (result == suspended) {
						return suspended;
					}
					break;
				case 1:
					cleanedUrl = resolvedUrl;
					ResultKt.throwOnFailure(result);
					break;
				default:
					throw new IllegalStateException(StringDecoder.decode("", ""));
				}
				List infos = (List) result;
				// Only the first stream entry is used; an empty list rejects the element.
				Measurement info = (Measurement) CollectionsKt.firstOrNull(infos);
				if (info == null) {
					return null;
				}
				String quality = UrlUtils.formatCount(info.height);
				String fileName = UrlUtils.sanitizeName(this.name) + "" + quality + StringDecoder.decode("", "");
				FileInfo file = new FileInfo();
				String key = this.key;
				String extras = this.parse;
				long duration = this.duration;
				file.hidden = true;
				file.name = key;
				file.link = info.label;
				file.url = cleanedUrl;
				file.setPath(extras);
				file.title = fileName;
				// Both divisions truncate: a timestamp of 8000 and a duration of 125000 give 1000
				// * 125 = 125000, while a timestamp under 8 or a duration under 1000 ms gives 0.
				file.lastModified = (info.timestamp / 8) * (duration / 1000);
				// size holds the duration in milliseconds, not a byte count.
				file.size = duration;
				file.thumbnail = quality;
				file.type = info.height;
				return file;
			} catch (Throwable thrown) {
				// Passes any Throwable, checked ones included, on unchanged.
				throw rethrow(thrown);
			}
		}

		// rethrows checked exceptions without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
