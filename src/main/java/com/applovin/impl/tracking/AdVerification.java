/*
 * Builds one verification entry from a parsed node: a vendor attribute, the text of an optional
 * parameters child, media assets parsed from matching children, and one tracker set read back from
 * a map that a helper fills. Instances come only from the static parse method, which catches any
 * Throwable, reports it to the SDK exception handler and returns null. equals and hashCode cover
 * all four fields with null-safe checks.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AdVerification
{
    private final String vendor;
    private final List<MediaAsset> resources;
    private final String verificationParameters;
    private final Set<ProgressTracker> trackingEvents;

    /**
     * Private, so parse is the only entry point; any field may be null, such as vendor when the
     * attribute is absent or trackingEvents when the map has no entry for the key read back.
     */
    private AdVerification(String vendor, List<MediaAsset> resources, String verificationParameters, Set<ProgressTracker> trackingEvents) {

        this.vendor = vendor;
        this.resources = resources;
        this.verificationParameters = verificationParameters;
        this.trackingEvents = trackingEvents;
    }

    @Nullable
    public static AdVerification parse(SearchViewModel node, AdContext context, com.applovin.impl.sdk.Sdk sdk) {
        try {

            // The cast assumes the attribute values are Strings, and a missing attribute leaves
            // vendor null.
            String vendor = (String) node.getAttributes().get(StringDecoder.decode("",""));
            SearchViewModel verificationParametersNode = node.getOptionalChild(StringDecoder.decode("",""));
            // The child is optional, so its absence leaves verificationParameters null instead of
            // failing the parse.
            String verificationParameters = verificationParametersNode != null ? verificationParametersNode.getValue() : null;
            List<SearchViewModel> resourceNodes = node.getChildren(StringDecoder.decode("",""));
            // Presized to the number of resource nodes, but nodes for which MediaAsset.parse
            // returns null are skipped, so the list can end up shorter or empty.
            List<MediaAsset> resources = new ArrayList<>(resourceNodes.size());

            for (SearchViewModel resourceNode : resourceNodes) {
                MediaAsset resource = MediaAsset.parse(resourceNode, sdk);
                if (resource != null) {
                    resources.add(resource);
                }
            }

            // A fresh map is passed to the helper, and only one key is read back below; any other
            // entries are dropped when this method returns.
            HashMap<String, Set<ProgressTracker>> allTrackingEvents = new HashMap<>();
            com.applovin.impl.b.m_2.a(node, allTrackingEvents, context, sdk);
            // Map.get gives null for an absent key, so trackingEvents can be null here.
            Set<ProgressTracker> trackingEvents = allTrackingEvents.get(StringDecoder.decode("",""));

            return new AdVerification(vendor, resources, verificationParameters, trackingEvents);

        } catch (Throwable th) {
            sdk.getLogger();
            if(Logger2.isVerboseLogging()){
                sdk.getLogger().error(StringDecoder.decode("",""), StringDecoder.decode("",""), th);
            }
            sdk.getExceptionHandler().handle(StringDecoder.decode("",""), th);
        }

        return null;
    }

    @Override
    public boolean equals(Object o)
    {
        if ( this == o ) return true;
        // Exact class comparison means a subclass instance never equals an AdVerification, unlike
        // the instanceof checks in the sibling classes.
        if ( o == null || getClass() != o.getClass() ) return false;

        AdVerification that = (AdVerification) o;

        if ( vendor != null ? !vendor.equals( that.vendor ) : that.vendor != null ) return false;
        if ( resources != null ? !resources.equals( that.resources ) : that.resources != null ) return false;
        if ( verificationParameters != null ? !verificationParameters.equals( that.verificationParameters ) : that.verificationParameters != null ) return false;
        return trackingEvents != null ? trackingEvents.equals( that.trackingEvents ) : that.trackingEvents == null;
    }

    @Override
    public int hashCode()
    {
        // Combines the same four fields that equals compares, using 0 for null and a multiplier of
        // 31, so equal objects get equal hashes.
        int result = vendor != null ? vendor.hashCode() : 0;
        result = 31 * result + (resources != null ? resources.hashCode() : 0);
        result = 31 * result + (verificationParameters != null ? verificationParameters.hashCode() : 0);
        result = 31 * result + (trackingEvents != null ? trackingEvents.hashCode() : 0);

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("",""));
        sb.append(vendor);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(resources);
        sb.append('\'');
        sb.append(StringDecoder.decode("",""));
        sb.append(verificationParameters);
        sb.append('\'');
        sb.append("");
        sb.append("");
        sb.append(trackingEvents);
        sb.append('\'');
        sb.append('}');

        return sb.toString();
    }

    public String getVendor()
    {
        return vendor;
    }

    public List<MediaAsset> getResources()
    {
        return resources;
    }

    public Set<ProgressTracker> getTrackingEvents()
    {
        return trackingEvents;
    }

    public String getVerificationParameters()
    {
        return verificationParameters;
    }
}
