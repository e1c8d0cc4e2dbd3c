/*
 * Builds one companion ad from one or more parsed nodes: parse either creates a new instance or
 * fills an existing one, so repeated calls merge several nodes into one object. Size and
 * click-through URI are set only while still unset, so the first valid values win, while the
 * native resource is re-parsed each time with the previous value passed in. Both tracker
 * collections are handed to a helper on every call. Any Throwable after the argument checks is
 * logged, reported and turned into a null result.
 */
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CompanionAd
{
    /**
     * Width and height both zero means no size yet; parse sets them together or not at all.
     */
    private int width;
    private int height;

    private Uri resourceUri;
    private VastMediaFile nativeResource;

    /**
     * Final collections owned by this instance and returned directly by the getters, so callers
     * get the live sets, and merged parse calls keep adding to them.
     */
    private final Set<ProgressTracker> trackers = new HashSet<>();
    private final Map<String, Set<ProgressTracker>> trackersByEvent = new HashMap<>();

    private CompanionAd() { }

    public static CompanionAd parse(SearchViewModel node, CompanionAd existingCompanionAd, AdContext context, com.applovin.impl.sdk.Sdk sdk)
    {
        // A null node or sdk throws IllegalArgumentException before the try block, so these cases
        // are not turned into a null result.
        if ( node == null ) {
            throw new IllegalArgumentException(StringDecoder.decode("",""));
        }

        if ( sdk == null ) {
            throw new IllegalArgumentException(StringDecoder.decode("",""));
        }

        try {

            // Passing an existing instance mutates it in place, and that same instance is
            // returned.
            final CompanionAd companionAd = existingCompanionAd != null ? existingCompanionAd : new CompanionAd();

            // Parse size if only there isn't existing value
            if ( companionAd.width == 0 && companionAd.height == 0 )
            {
                final Map<String, String> attributes = node.getAttributes();
                final String widthString = attributes.get(StringDecoder.decode("",""));
                final String heightString = attributes.get(StringDecoder.decode("",""));

                final int width = StringUtils.parseInt(widthString);
                final int height = StringUtils.parseInt(heightString);

                // Only keep the size when both dimensions are positive
                if ( width > 0 && height > 0 )
                {
                    companionAd.width = width;
                    companionAd.height = height;
                }
            }

            // The current value is passed in so the parser sees what earlier nodes produced; the
            // field is then replaced by whatever the call returns.
            companionAd.nativeResource = VastMediaFile.parse(node, companionAd.nativeResource, sdk);

            // Parse resource URL if only there isn't existing value
            if ( companionAd.resourceUri == null )
            {
                SearchViewModel clickThroughNode = node.getChild(StringDecoder.decode("",""));
                if ( clickThroughNode != null )
                {
                    final String clickThroughString = clickThroughNode.getValue();

                    if ( StringUtils.isValidString(clickThroughString) ) {
                        companionAd.resourceUri = Uri.parse(clickThroughString);
                    }
                }
            }

            // Two helper calls run on every parse, merges included: the first gets the matching
            // children and the flat tracker set, the second the node itself and the per-event map.
            com.applovin.impl.b.m_2.a(node.getChildren(StringDecoder.decode("","")), companionAd.trackers, context, sdk);
            com.applovin.impl.b.m_2.a(node, companionAd.trackersByEvent, context, sdk);

            return companionAd;

        } catch (Throwable th) {
            sdk.getLogger();
            if(Logger2.isVerboseLogging()){
                sdk.getLogger().error(StringDecoder.decode("",""), StringDecoder.decode("",""), th);
            }
            sdk.getExceptionHandler().handle(StringDecoder.decode("", ""), th);
        }

        return null;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        if ( !(o instanceof CompanionAd) ) return false;

        CompanionAd that = (CompanionAd) o;

        // Equality covers all six fields, including the tracker collections, so equality and the
        // hash can change as later parse calls add trackers.
        if ( width != that.width ) return false;
        if ( height != that.height ) return false;
        if ( resourceUri != null ? !resourceUri.equals( that.resourceUri ) : that.resourceUri != null ) return false;
        if ( nativeResource != null ? !nativeResource.equals( that.nativeResource ) : that.nativeResource != null ) return false;
        if ( trackers != null ? !trackers.equals( that.trackers ) : that.trackers != null )return false;

        return trackersByEvent != null ? trackersByEvent.equals( that.trackersByEvent ) : that.trackersByEvent == null;
    }

    @Override
    public int hashCode()
    {
        // Uses the same six fields as equals, with 0 for null references and a multiplier of 31.
        int result = width;

        result = 31 * result + height;
        result = 31 * result + (resourceUri != null ? resourceUri.hashCode() : 0);
        result = 31 * result + (nativeResource != null ? nativeResource.hashCode() : 0);
        result = 31 * result + (trackers != null ? trackers.hashCode() : 0);
        result = 31 * result + (trackersByEvent != null ? trackersByEvent.hashCode() : 0);

        return result;
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();

        sb.append(StringDecoder.decode("",""));
        sb.append(width);
        sb.append("");
        sb.append("");
        sb.append(height);
        sb.append("");
        sb.append("");
        sb.append(resourceUri);
        sb.append("");
        sb.append("");
        sb.append(nativeResource);
        sb.append(StringDecoder.decode("",""));
        sb.append(trackers);
        sb.append(StringDecoder.decode("",""));
        sb.append(trackersByEvent);
        sb.append('}');

        return sb.toString();
    }

    public Uri getResourceUri()
    {
        return resourceUri;
    }

    public VastMediaFile getNativeResource()
    {
        return nativeResource;
    }

    public Set<ProgressTracker> getTrackers()
    {
        return trackers;
    }

    public Map<String, Set<ProgressTracker>> getTrackersByEvent()
    {
        return trackersByEvent;
    }
}
