/*
 * Turns a JSON response into a list of Track2 values sorted by rank and hands it to the callback
 * given at construction. parseResponse reads top-level metadata and picks one entry's address. It
 * then calls parseEntries, which downloads that text through fetchBody on the lazily built client
 * and turns each matching line, together with the line after it, into a Segment. Each Segment
 * becomes one Track2 whose rank is the segment height. The download is synchronous, so
 * parseResponse blocks its calling thread, and failures end parsing quietly while the callback
 * still runs.
 */
package app.media;

import kotlin.sequences.SequencesKt;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.media.BuildAndLogHelper;
import android.text.TextUtils;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlin.LazyKt;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import strings.StringDecoder;

import app.util.AppUtils;
import util.BuilderUtils;

public final class PlaylistLoader {
    /**
     * Called exactly once per parseResponse call, with an empty list when parsing fails before any
     * track is built.
     */
    public final Function1<List<Track2>, Unit> callback;
    /**
     * Created on the first fetchBody call and reused for every later fetch by this loader.
     */
    public final Lazy client = LazyKt.lazy(HttpClientFactory.INSTANCE);

    /**
     * One parsed playlist entry: the numbers come from regex groups, and title is the extractUrl
     * prefix of url.
     */
    public static final class Segment {
        public final long bitrate;
        public final int height;
        public final String title;
        public final String url;
        public final int width;

        public Segment(int width, String url, int height, String title, long bitrate) {
            this.bitrate = bitrate;
            this.width = width;
            this.height = height;
            this.url = url;
            this.title = title;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Segment)) {
                return false;
            }
            Segment segment = (Segment) obj;
            if (this.bitrate == segment.bitrate && this.width == segment.width && this.height == segment.height && Intrinsics.areEqual(this.url, segment.url) && Intrinsics.areEqual(this.title, segment.title)) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Usual multiplier-31 fold; the long bitrate is reduced to an int by XOR-ing its high
            // and low halves before width and height are mixed in.
            int hashCode = (((int) (this.bitrate ^ (this.bitrate >>> 32)) * 31 + this.width) * 31 + this.height) * 31;
            int urlHash = android.support.v4.media.BuilderHelper.addHash(this.url, hashCode, 31);
            // title is dereferenced directly, so it must be non-null; segments from parseEntries
            // get it from extractUrl, which returns a string on every path.
            return this.title.hashCode() + urlHash;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            BuildAndLogHelper.appendWithSuffix(builder, this.bitrate, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.width, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.height, "", "");
            BuilderUtils.appendField(builder, this.url, "", "");
            return AppUtils.appendStringChar(builder, this.title, ')');
        }
    }

    /**
     * Mutable track record; parseResponse fills it by position, so group receives the caller's
     * tag, tag the segment address, url the segment's extractUrl prefix, title the metadata label
     * and label the height text.
     */
    public static final class Track2 {
        public boolean active;
        public String group;
        public String label;
        public int rank;
        public long score;
        public long seq;
        public String tag;
        public String title;
        public String url;
        public String owner;

        public Track2() {
            this(false, "", "", "", "", "", 0L, "", 0, 0L);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Track2)) {
                return false;
            }
            Track2 other = (Track2) obj;
            if (this.active != other.active || !Intrinsics.areEqual(this.group, other.group) || !Intrinsics.areEqual(this.tag, other.tag) || !Intrinsics.areEqual(this.url, other.url) || !Intrinsics.areEqual(this.title, other.title) || !Intrinsics.areEqual(this.owner, other.owner)) {
                return false;
            }
            if (this.seq != other.seq || !Intrinsics.areEqual(this.label, other.label) || this.rank != other.rank || this.score != other.score) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int activeHash = this.active ? 1 : 0;
            // The conditional leaves activeHash unchanged, so true contributes 1 and false
            // contributes 0 before the string fields are folded in.
            int hash = (activeHash != 0 ? 1 : activeHash) * 31;
            int groupHash = android.support.v4.media.BuilderHelper.addHash(this.group, hash, 31);
            int tagHash = android.support.v4.media.BuilderHelper.addHash(this.tag, groupHash, 31);
            int urlHash = android.support.v4.media.BuilderHelper.addHash(this.url, tagHash, 31);
            int titleHash = android.support.v4.media.BuilderHelper.addHash(this.title, urlHash, 31);
            int ownerHash = android.support.v4.media.BuilderHelper.addHash(this.owner, titleHash, 31);
            // seq and score are reduced from long to int by XOR of their halves; every field
            // compared in equals takes part, so equal tracks hash alike.
            int hashCode = (android.support.v4.media.BuilderHelper.addHash(this.label, (ownerHash + (int) (this.seq ^ (this.seq >>> 32))) * 31, 31) + this.rank) * 31;
            return hashCode + (int) (this.score ^ (this.score >>> 32));
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            BuildAndLogHelper.appendWithSuffix(builder, this.active, "", "");
            BuilderUtils.appendField(builder, this.group, "", "");
            BuilderUtils.appendField(builder, this.tag, "", "");
            BuilderUtils.appendField(builder, this.url, "", "");
            BuilderUtils.appendField(builder, this.title, "", "");
            BuilderUtils.appendField(builder, this.owner, "", "");
            BuildAndLogHelper.appendWithSuffix(builder, this.seq, "", "");
            BuilderUtils.appendField(builder, this.label, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.rank, "", "");
            return builder.append(this.score).append(')').toString();
        }

        public Track2(boolean active, String group, String tag, String url, String title, String owner, long seq, String label, int rank, long score) {
            this.active = active;
            this.group = group;
            this.tag = tag;
            this.url = url;
            this.title = title;
            this.owner = owner;
            this.seq = seq;
            this.label = label;
            this.rank = rank;
            this.score = score;
        }
    }

    public PlaylistLoader(Function1<List<Track2>, Unit> callback) {
        this.callback = callback;
    }

    /**
     * Returns the address up to and including the last occurrence of the first separator, or of
     * the second separator if the first is absent.
     */
    public static String extractUrl(String url) {
        try {
            int index = url.lastIndexOf(StringDecoder.decode("", ""));
            if (index < 0) {
                index = url.lastIndexOf(StringDecoder.decode("", ""));
            }
            // Only a position above zero counts, so a separator found solely at index 0 falls
            // through to the regex; for example, a last separator at index 10 returns the first 11
            // characters.
            if (index > 0) {
                return url.substring(0, index + 1);
            }
            // No separator found: fall back to the first pattern match.
            MatchResult match = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("", "")).findAll(url, 0));
            String value = match != null ? match.getValue() : null;
            return value == null ? "" : value;
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Collects a Segment for each downloaded line that matches the entry pattern and is followed
     * by a non-blank line.
     */
    public final ArrayList<Segment> parseEntries(String input) {
        ArrayList<Segment> list = new ArrayList<>();
        try {
            String body = fetchBody(input);
            String pattern = StringDecoder.decode("", "");
            // Splitting keeps empty pieces and has no limit, so list positions equal line numbers
            // and next indexes the following line.
            List lines = StringsKt.split(body, new String[]{"\n"}, false, 0);
            int index = 0;
            for (Object line : lines) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MatchResult match = SequencesKt.firstOrNull(new Regex(pattern).findAll((String) line, 0));
                List<String> groups = match != null ? match.getGroupValues() : null;
                if (groups != null) {
                    // Groups 1 to 3 hold bitrate, width and height; a missing or non-numeric group
                    // becomes 0, so a match carrying only bitrate 800000 gives width and height 0.
                    String bitrateText = CollectionsKt.getOrNull(groups, 1);
                    Long bitrateValue;
                    long bitrate = bitrateText != null && (bitrateValue = StringsKt.toLongOrNull(bitrateText)) != null ? bitrateValue : 0L;
                    String widthText = CollectionsKt.getOrNull(groups, 2);
                    Integer widthValue;
                    int width = widthText != null && (widthValue = StringsKt.toIntOrNull(widthText)) != null ? widthValue : 0;
                    String heightText = CollectionsKt.getOrNull(groups, 3);
                    Integer heightValue;
                    int height = heightText != null && (heightValue = StringsKt.toIntOrNull(heightText)) != null ? heightValue : 0;
                    // The line following a matching entry holds the segment's address.
                    String url = (String) CollectionsKt.getOrNull(lines, next);
                    // A matching last line has no successor, so getOrNull returns null and the
                    // entry is skipped, as it is when the next line is blank.
                    if (!(url == null || StringsKt.isBlank(url))) {
                        list.add(new Segment(width, url, height, extractUrl(url), bitrate));
                    }
                }
                index = next;
            }
        } catch (Exception unused) {
        }
        // An exception keeps the segments gathered before it, and a failed download yields an
        // empty body and therefore an empty list.
        return list;
    }

    public final void parseResponse(String input, String tag) {
        ArrayList tracks = new ArrayList();
        try {
            JSONObject json = new JSONObject(input);
            int duration = json.optInt(StringDecoder.decode("", ""), 0);
            String owner = json.optString(StringDecoder.decode("", ""), "");
            JSONObject optJSONObject = json.optJSONObject(StringDecoder.decode("", ""));
            String label = "";
            if (optJSONObject != null) {
                // Keeps the first non-empty value among the nested object's keys; if every value
                // is empty, label stays empty.
                Iterator<String> keys = optJSONObject.keys();
                while (keys.hasNext()) {
                    label = optJSONObject.optString(keys.next(), "");
                    if (!TextUtils.isEmpty(label)) {
                        break;
                    }
                }
            }
            // getJSONObject throws when this field is absent, so such a response delivers an empty
            // list.
            JSONObject data = json.getJSONObject(StringDecoder.decode("", ""));
            ArrayList<Segment> segments = new ArrayList<>();
            if (data.has(StringDecoder.decode("", ""))) {
                JSONArray entries = data.getJSONArray(StringDecoder.decode("", ""));
                int length = entries.length();
                for (int i = 0; i < length; i++) {
                    JSONObject entry = entries.getJSONObject(i);
                    // Only an entry whose field equals the decoded constant and has a non-empty
                    // address is expanded; the loop stops at the first such entry.
                    if (Intrinsics.areEqual(StringDecoder.decode("", ""), entry.optString(StringDecoder.decode("", ""), ""))) {
                        String entryUrl = entry.optString(StringDecoder.decode("", ""));
                        if (!TextUtils.isEmpty(entryUrl)) {
                            segments.addAll(parseEntries(entryUrl));
                            break;
                        }
                    }
                }
            }
            for (Segment segment : segments) {
                long seq = duration;
                // The size estimate is bitrate times duration divided by 8: bitrate 800000 over
                // duration 60 gives 6000000, and a missing duration gives 0.
                long size = segment.bitrate * seq / 8;
                String heightLabel = segment.height + "";
                // Every track is active, its rank is the segment height, and label holds that
                // height as text.
                tracks.add(new Track2(true, tag, segment.url, segment.title, label, owner, seq, heightLabel, segment.height, size));
            }
        } catch (Exception unused) {
        }
        // Sorting runs outside the try, so even a partial list left by a mid-loop exception goes
        // out in ascending height: heights 720 and 360 arrive as 360 then 720.
        CollectionsKt.sortWith(tracks, new FunctionComparator(TrackRankOrder.INSTANCE));
        this.callback.invoke(tracks);
    }

    /**
     * Runs a blocking GET on the calling thread. A bad address, a network error, a timeout or a
     * missing body each give an empty string, while a non-success status still returns whatever
     * body the server sent.
     */
    public final String fetchBody(String input) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(input);
            ResponseBody body = ((OkHttpClient) this.client.getValue()).newCall(requestBuilder.build()).execute().body();
            if (body != null) {
                String text = body.string();
                if (text != null) {
                    return text;
                }
            }
        } catch (Exception unused) {
        }
        return "";
    }
}
