/*
 * Collects AdVerification objects parsed from a node's matching children, optionally continuing an
 * earlier list. parse appends each non-null result and wraps the list in a new instance; on any
 * Throwable it logs, reports to the exception handler and returns null.
 */
package com.applovin.impl.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdVerificationList
{
    private final List<AdVerification> verifications;

    private AdVerificationList(List<AdVerification> verifications) {
        this.verifications = verifications;
    }

    @Nullable
    public static AdVerificationList parse(SearchViewModel node, @Nullable AdVerificationList existingVerifications, AdContext context, com.applovin.impl.sdk.Sdk sdk) {
        try {
            // When an earlier instance is given, its own list is reused and appended to, so the
            // old and new instances share one list and the old one sees the new entries.
            List<AdVerification> adVerifications = (existingVerifications != null) ? existingVerifications.getVerifications() : new ArrayList<>();

            for (SearchViewModel verificationNode : node.getChildren(StringDecoder.decode("", ""))) {
                AdVerification verification = AdVerification.parse(verificationNode, context, sdk);
                // Children whose AdVerification.parse returns null are dropped without notice, so
                // the result can be empty but not null.
                if (verification != null) {
                    adVerifications.add(verification);
                }
            }

            return new AdVerificationList(adVerifications);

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
        // The instanceof check lets subclass instances compare equal; equality and the hash depend
        // only on the verification list and its order.
        if ( !(o instanceof AdVerificationList) ) return false;

        AdVerificationList that = (AdVerificationList) o;
        return verifications.equals( that.verifications );
    }

    public List<AdVerification> getVerifications()
    {
        return verifications;
    }

    @Override
    public int hashCode()
    {
        return verifications.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode("", "") + verifications + "'}";
    }
}
