/*
 * Builds FileInfo entries for media links, either from one requested resource URL or from matching
 * elements in a page. loadResource tests the URL against decoded patterns, builds a single item
 * carrying the cookies for its key, and reports it unless the listener already holds an equal
 * entry. parseHtmlCore selects elements with a decoded CSS query, keeps those whose decoded
 * attribute starts with a decoded prefix, and reports them all at once. Both paths create entries
 * through buildItem with an id from createUniqueId.
 */
package app.video.parser;

import kotlin.collections.CollectionsKt;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import kotlin.coroutines.Continuation;
import android.net.Uri;
import android.text.TextUtils;

import app.consent.CookieHelper;
import kotlin.ResultKt;
import app.model4.FileInfo;
import kotlin.text.StringsKt;
import app.handler.ResultHandler.ParseListener;
import strings.StringDecoder;
import app.video2.VideoUrlClassifier;
import kotlin.Unit;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LinkParser extends BaseParser {

	public LinkParser(ParseListener l) {
		super(l);
	}

	@Override
	public final Unit loadResource(String key, String url) {
		// The url must be non-blank and pass all three decoded tests; otherwise nothing is
		// reported.
		if (!StringsKt.isBlank(url)
				&& StringsKt.contains(url, StringDecoder.decode("", ""), false)
				&& StringsKt.contains(url, StringDecoder.decode("", ""), false)
				&& StringsKt.startsWith(url, StringDecoder.decode("", ""), false)) {
			CookieHelper.SingletonHolder.INSTANCE.getClass();
			// Cookies are looked up for the page key, not the media url, and end up in the item's
			// mimeType field through buildItem's last parameter.
			String cookies = CookieHelper.getCookies(key);
			ArrayList items = CollectionsKt.arrayListOf(new FileInfo[]{buildItem(StringDecoder.decode("", ""), key, url, createUniqueId(), cookies)});
			// skip a link that the listener already holds
			BaseParser.ResultListener listener = this.listener;
			boolean alreadyListed;
			if (listener != null) {
				ParseListener parseListener = (ParseListener) listener;
				try {
					// containsAll relies on FileInfo's equals and hashCode over a HashSet copy;
					// any failure reading the listener's items counts as not listed, so the item
					// is reported.
					alreadyListed = new HashSet<>(parseListener.outer.items).containsAll(items);
				} catch (Exception e) {
					alreadyListed = false;
				}
			} else {
				alreadyListed = false;
			}

			if (alreadyListed) {
				return Unit.INSTANCE;
			}
			// Reported with false as the last argument, whereas the page parse passes true.
			callOnResult(key, items, false);
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Object parseHtmlCore(String html, String url, String base, Continuation<? super Unit> continuation) {
		CookieHelper.SingletonHolder.INSTANCE.getClass();
		String cookie = CookieHelper.getCookies(url);
		AbstractCollection elements = Jsoup.parse(html).select(StringDecoder.decode("", ""));
		ArrayList items = new ArrayList();
		Iterator iterator = elements.iterator();
		while (iterator.hasNext()) {
			// Elements are handled one by one; an exception is printed and only that element is
			// skipped.
			Node ele = (Element) iterator.next();
			try {
				if (ele.hasAttr(StringDecoder.decode("", ""))) {
					String href = ele.attr(StringDecoder.decode("", ""));
					// The attribute value is kept as written, so relative links are not resolved
					// against the page url.
					if (!TextUtils.isEmpty(href) && StringsKt.startsWith(href, StringDecoder.decode("", ""), false)) {
						items.add(buildItem(StringDecoder.decode("", ""), url, href, createUniqueId(), cookie));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Reported even when no element matched, giving the listener an empty list.
		callOnResult(url, items, true);
		return Unit.INSTANCE;
	}

	/**
	 * Two calls within the same millisecond return the same id.
	 */
	public static String createUniqueId() {
		return StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "");
	}

	public static FileInfo buildItem(String source, String name, String link, String suffix, String mimeType) {
		FileInfo item = new FileInfo();
		item.extension = StringDecoder.decode("", "");
		item.name = name;
		item.link = link;
		item.mimeType = mimeType;
		item.source = source;
		// Only the encoded path of the link is kept, so the scheme, host and query are dropped
		// from url.
		item.url = Uri.parse(link).getEncodedPath();
		item.sortDirection = (new VideoUrlClassifier(link).getSiteType());
		// The title is the current time in milliseconds joined with the suffix, or with the last
		// path segment when the suffix is empty; at time 1000 with suffix "_a" it is "1000_a", and
		// a null segment gives "1000null".
		if (TextUtils.isEmpty(suffix)) {
			item.title = (System.currentTimeMillis() + Uri.parse(link).getLastPathSegment());
		} else {
			item.title = (System.currentTimeMillis() + suffix);
		}

		item.lastModified = (-1L);
		return item;
	}

}
