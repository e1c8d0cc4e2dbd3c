/*
 * Provides the shared machinery for page parsers: subclasses supply parseHtmlCore and
 * loadResource, while the base class runs work in a lazily built coroutine scope on the IO
 * dispatcher with a supervisor job. htmlParse starts parseHtmlCore in that scope. callOnResult
 * hands a batch of FileInfo items to CallOnResultCoroutine, which merges them into the listener's
 * list. querySize fetches missing sizes concurrently and then invokes a callback on the main
 * dispatcher. The static helpers fold several resources into one grouped entry, sort items by
 * type, and read values from a jsoup Document, returning 0 or an empty string when nothing matches
 * or anything throws.
 */
package app.video.parser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import app.model4.FileGroup;
import app.model4.FileInfo;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import parser.M3u8Parser;


import strings.StringDecoder;


public abstract class BaseParser {
    /**
     * Read by CallOnResultCoroutine, which casts it to ResultHandler.ParseListener; while it is
     * null, delivered batches are dropped.
     */
    public ResultListener listener;
    /**
     * Built on the first getValue() and then shared by every launch from this parser, so
     * htmlParse, callOnResult and querySize all run their work in one scope.
     */
    public final Lazy scope;
    /**
     * Lazily holds the M3u8Parser made by ClientProvider on first access.
     */
    public final Lazy client;
    /**
     * When true, CallOnResultCoroutine clears the listener's item list before adding a batch, so
     * that batch replaces earlier results.
     */
    public boolean reset;
    /**
     * When true, a batch that adds at least one new item makes CallOnResultCoroutine queue a
     * DownloadManager lookup for each listed item whose lastModified is 0 or less.
     */
    public boolean sizeFetchEnabled;

    public interface ResultListener {}

    public BaseParser(ResultListener listener) {
        this.listener = listener;
        this.scope = LazyKt.lazy(ScopeProvider.INSTANCE);
        this.client = LazyKt.lazy(ClientProvider.INSTANCE);
    }

    /**
     * Called from HtmlParseCoroutine on the scope's IO threads; it may suspend, and whatever it
     * returns is discarded once it resumes.
     */
    public abstract Object parseHtmlCore(String html, String url, String mimeType, Continuation<? super Unit> completion);

    public abstract Unit loadResource(String url, String mimeType);

    public static final class ClientProvider extends Lambda implements Function0 {
        public static final ClientProvider INSTANCE = new ClientProvider();

        public ClientProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new M3u8Parser();
        }
    }

    public static final class ScopeProvider extends Lambda implements Function0 {
        public static final ScopeProvider INSTANCE = new ScopeProvider();

        public ScopeProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // The SupervisorJob keeps a failing child from cancelling the scope, so one failed
            // parse or size query does not stop later launches from this parser.
            return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        }
    }

    public final void callOnResult(String url, List items, boolean sort) {
        // Returns at once; the merge into the listener happens later on an IO thread, because the
        // scope's dispatcher is IO and EmptyCoroutineContext adds nothing to it.
        BuildersKt.launch((CoroutineScope) this.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallOnResultCoroutine(this, sort, url, items, null));
    }

    public final void htmlParse(String html, String url, String mimeType) {
        // Fire-and-forget: an exception from parseHtmlCore ends only this child, because the
        // scope's job is a supervisor.
        BuildersKt.launch((CoroutineScope) this.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HtmlParseCoroutine(html, url, mimeType, null));
    }

    public final void querySize(List<FileInfo> items, Function0<Unit> callback) {
        // Sizes for all items are fetched in parallel and written into each item's lastModified
        // before the callback runs on the main dispatcher.
        BuildersKt.launch((CoroutineScope) this.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuerySizeCoroutine(items, this, callback, null));
    }

    // Several resources are folded into a single entry that holds them as a group.
    public static List wrapWithSummary(String url, List resources) {
        // With three resources the result is a new one-element list whose entry is named after url
        // and groups all three; with zero or one resource the input list is returned unchanged.
        if (resources.size() > 1) {
            FileInfo summary = new FileInfo();
            summary.name = url;
            FileInfo first = (FileInfo) CollectionsKt.firstOrNull(resources);
            String id;
            // The summary takes the first resource's id, falling back to the current time in
            // milliseconds when that id is null.
            if (first == null || (id = first.id) == null) {
                id = String.valueOf(System.currentTimeMillis());
            }
            summary.id = id;
            summary.locked = true;
            FileGroup group = new FileGroup();
            group.files = resources;
            // The group's folder is the last resource, while files keeps the whole list by
            // reference.
            group.folder = (FileInfo) CollectionsKt.lastOrNull(resources);
            summary.folder = group;
            resources = CollectionsKt.arrayListOf(new FileInfo[]{summary});
        }
        return resources;
    }

    public static void sortByKey(List list) {
        // Sorts in place in ascending order of type; Kotlin's sortWith on a MutableList is stable,
        // so items of equal type keep their relative order.
        CollectionsKt.sortWith(list, new ComparatorAdapter(ItemOrderComparator.INSTANCE));
    }

    public static long parseMaxAgeMillis(Document doc) {
        try {
            // Elements are checked in document order. The first one that has the key attribute,
            // whose value equals one of the two expected strings, and that also has the number
            // attribute decides the result. For example, a value of 600 yields 600000.
            Iterator<Element> iterator = doc.select(StringDecoder.decode("", "")).iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                if (element.hasAttr(StringDecoder.decode("", ""))) {
                    String value = element.attr(StringDecoder.decode("", ""));
                    if (!Intrinsics.areEqual(value, StringDecoder.decode("", ""))
                            && !Intrinsics.areEqual(value, StringDecoder.decode("", ""))
                            || !element.hasAttr(StringDecoder.decode("", ""))) {
                        continue;
                    }
                    // The attribute holds seconds.
                    return Long.parseLong(element.attr(StringDecoder.decode("", ""))) * 1000L;
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no element qualifies or when anything throws. A non-numeric value on the
        // first qualifying element therefore gives 0 instead of trying later elements.
        return 0L;
    }

    /**
     * Returns the wanted attribute of the first selected element that has the key attribute with
     * the expected value and also carries the wanted attribute; an empty string stands for both no
     * match and a thrown exception.
     */
    public static String findFirstValue(Document doc) {
        try {
            Iterator<Element> iterator = doc.select(StringDecoder.decode("", "")).iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                if (element.hasAttr(StringDecoder.decode("", ""))
                        && Intrinsics.areEqual(element.attr(StringDecoder.decode("", "")),
                        StringDecoder.decode("", ""))
                        && element.hasAttr(StringDecoder.decode("", ""))) {
                    return element.attr(StringDecoder.decode("", ""));
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Applies the same matching rule as findFirstValue to the strings decoded here, and an empty
     * result again covers both no match and a thrown exception.
     */
    public static String findFallbackValue(Document doc) {
        try {
            Iterator<Element> iterator = doc.select(StringDecoder.decode("", "")).iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                if (element.hasAttr(StringDecoder.decode("", ""))
                        && Intrinsics.areEqual(element.attr(StringDecoder.decode("", "")),
                        StringDecoder.decode("", ""))
                        && element.hasAttr(StringDecoder.decode("", ""))) {
                    return element.attr(StringDecoder.decode("", ""));
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The state machine behind querySize: label 0 starts the fetches, label 1 resumes after
     * awaitAll, and label 2 resumes after the main-thread callback.
     */
    @DebugMetadata(
            f = "BaseParseImpl.kt",
            l = {189, 193},
            m = "invokeSuspend",
            c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$querySize$1"
    )
    public static final class QuerySizeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public int label;
        // The coroutine's own CoroutineScope, stored by create, so the async fetches start as its
        // children.
        public Object scope;
        public final List<FileInfo> items;
        public final BaseParser parser;
        public final Function0<Unit> callback;

        @Override
        public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
            QuerySizeCoroutine coroutine = new QuerySizeCoroutine(this.items, this.parser, this.callback, (Continuation) completion);
            coroutine.scope = scope;
            return (Continuation<Unit>) (Continuation) coroutine;
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((QuerySizeCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int index = 0;
            switch (this.label) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.scope;
                    ArrayList list = new ArrayList<>();
                    for (FileInfo item : this.items) {
                        // One async child per item, so the list from awaitAll has the same length
                        // and order as items.
                        list.add(BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SizeFetchCoroutine(item, this.parser, null)));
                    }
                    Deferred[] deferreds = (Deferred[]) list.toArray(new Deferred[0]);
                    Deferred[] copy = Arrays.copyOf(deferreds, deferreds.length);
                    this.label = 1;
                    // awaitAll fails as soon as any child fails; the sizes are then not written
                    // and the callback is not run.
                    result = AwaitKt.awaitAll(copy, this);
                    if (result == suspended) {
                        return suspended;
                    }
                    break;
                }
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                case 2:
                    ResultKt.throwOnFailure(result);
                    return Unit.INSTANCE;
                default:
                    throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            Iterable sizes = (List) result;
            List<FileInfo> items = this.items;
            for (Object size : sizes) {
                long value = ((Number) size).longValue();
                // getOrNull skips the write instead of throwing when there are more results than
                // items. For example, sizes [0, 2048] set items[0].lastModified to 0 and
                // items[1].lastModified to 2048.
                FileInfo item = (FileInfo) CollectionsKt.getOrNull(items, index);
                if (item != null) {
                    item.lastModified = value;
                }
                index++;
            }

            ResultNotifyCoroutine notifyCoroutine = new ResultNotifyCoroutine(this.callback, null);
            this.label = 2;
            // The callback runs on the main dispatcher, so it may touch UI state; a resume at
            // label 2 only returns.
            if (BuildersKt.withContext(Dispatchers.getMain(), notifyCoroutine, this) == suspended) {
                return suspended;
            }
            return Unit.INSTANCE;
        }

        // Its only job is to invoke the callback in the context that withContext supplies.
        @DebugMetadata(
                f = "BaseParseImpl.kt",
                l = {},
                m = "invokeSuspend",
                c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$querySize$1$3"
        )
        public static final class ResultNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Function0<Unit> callback;

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ResultNotifyCoroutine(this.callback, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((ResultNotifyCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                this.callback.invoke();
                return Unit.INSTANCE;
            }

            public ResultNotifyCoroutine(Function0<Unit> callback, Continuation<? super ResultNotifyCoroutine> completion) {
                super(2, (Continuation) completion);
                this.callback = callback;
            }
        }

        // Produces one item's size as a Long for the awaitAll in QuerySizeCoroutine.
        @DebugMetadata(
                f = "BaseParseImpl.kt",
                l = {183},
                m = "invokeSuspend",
                c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$querySize$1$1"
        )
        public static final class SizeFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
            public int label;
            public final FileInfo item;
            public final BaseParser parser;

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new SizeFetchCoroutine(this.item, this.parser, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((SizeFetchCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                long size;
                switch (this.label) {
                    case 0:
                        ResultKt.throwOnFailure(result);
                        FileInfo item = this.item;
                        size = item.lastModified;
                        // A positive lastModified is returned without a request, and hidden items
                        // are never probed, so they return their stored value even when it is 0 or
                        // negative. For example, 500 returns 500, while 0 on a visible item
                        // triggers a probe.
                        if (size <= 0L && !item.hidden) {
                            BaseParser parser = this.parser;
                            this.label = 1;
                            parser.getClass();
                            // The probe runs on the IO dispatcher; if it suspends, label 1 later
                            // resumes with its Long result.
                            result = BuildersKt.withContext(Dispatchers.getIO(), new SizeProbeCoroutine(item, null), this);
                            if (result == suspended) {
                                return suspended;
                            }
                            size = ((Number) result).longValue();
                        }
                        break;
                    case 1:
                        ResultKt.throwOnFailure(result);
                        size = ((Number) result).longValue();
                        break;
                    default:
                        throw new IllegalStateException(StringDecoder.decode("", ""));
                }

                return Long.valueOf(size);
            }

            public SizeFetchCoroutine(FileInfo item, BaseParser parser, Continuation<? super SizeFetchCoroutine> completion) {
                super(2, (Continuation) completion);
                this.item = item;
                this.parser = parser;
            }
        }

        public QuerySizeCoroutine(List<FileInfo> items, BaseParser parser, Function0<Unit> callback, Continuation<? super QuerySizeCoroutine> completion) {
            super(2, (Continuation) completion);
            this.items = items;
            this.parser = parser;
            this.callback = callback;
        }
    }

    /**
     * This is an inner class, so it calls parseHtmlCore on the enclosing BaseParser instead of
     * holding a parser field.
     */
    @DebugMetadata(
            f = "BaseParseImpl.kt",
            l = {69},
            m = "invokeSuspend",
            c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$htmlParse$1"
    )
    final class HtmlParseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public int label;
        final String html;
        final String url;
        final String mimeType;

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new HtmlParseCoroutine(this.html, this.url, this.mimeType, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((HtmlParseCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    BaseParser parser = BaseParser.this;
                    String html = this.html;
                    String url = this.url;
                    String mimeType = this.mimeType;
                    this.label = 1;
                    // Label 1 marks the resume point in case parseHtmlCore suspends; the value it
                    // returns is not used.
                    if (parser.parseHtmlCore(html, url, mimeType, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            return Unit.INSTANCE;
        }

        HtmlParseCoroutine(String html, String url, String mimeType, Continuation<? super HtmlParseCoroutine> completion) {
            super(2, (Continuation) completion);
            this.html = html;
            this.url = url;
            this.mimeType = mimeType;
        }
    }

    /**
     * Orders two FileInfo items by their type field and returns the result boxed as a Number,
     * which ComparatorAdapter unwraps.
     */
    public static final class ItemOrderComparator extends Lambda implements Function2 {
        public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

        @Override
        public final Object invoke(Object first, Object second) {
            FileInfo firstItem = (FileInfo) first;
            FileInfo secondItem = (FileInfo) second;
            // Gives -1, 0 or 1; for example, types 2 and 5 give -1, which puts type 2 first.
            return Intrinsics.compare(firstItem.type, secondItem.type);
        }

        public ItemOrderComparator() {
            super(2);
        }
    }
}
