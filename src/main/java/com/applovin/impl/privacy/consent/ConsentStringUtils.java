/*
 * Validates and reads consent strings made of a prefix, an id list and an optional prefixed tail,
 * using separators and patterns held as decoded strings. isValidFormat checks the shape, and
 * getConsentState relies on it before splitting the same parts again to report whether an id is
 * granted, denied or unknown. isFlagSet reads single positions of a flag string.
 */
package com.applovin.impl.privacy.consent;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import strings.StringDecoder;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ConsentStringUtils
{
    /**
     * Returns false for null or empty input; split without a limit drops trailing empty pieces, so
     * those are never checked, while an empty piece in the middle fails isValidId.
     */
    public static boolean isValidIdList(@Nullable String str)
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return false;
        }

        final String[] ids = str.split( StringDecoder.decode( "", "" ) );
        for ( String formattedId : ids )
        {
            if ( !isValidId( formattedId ) )
            {
                return false;
            }
        }

        return true;
    }

    private static boolean isValidId(@Nullable String str)
    {
        if ( TextUtils.isEmpty( str ) )
        {
            return false;
        }

        return str.matches( StringDecoder.decode( "", "" ) );
    }

    public static boolean isValidFormat(@Nullable String consentString)
    {
        // Strings shorter than two characters can never hold a valid shape, so they are rejected
        // before splitting.
        if ( consentString == null || consentString.length() < 2 )
        {
            return false;
        }

        // Accepts either a prefix and one id list, or a prefix, an id list and a prefixed tail
        final String separator = StringDecoder.decode( "", "" );
        // The -1 limit keeps trailing empty parts, so a trailing separator adds a part and changes
        // the count; a string with no separator gives one part and falls through to false.
        final String[] parts = consentString.split( separator, -1 );
        if ( parts.length == 2 && StringDecoder.decode( "", "" ).equals( parts[0] ) )
        {
            return Pattern.matches( StringDecoder.decode( "", "" ), parts[1] );
        }
        else if ( parts.length == 3 && StringDecoder.decode( "", "" ).equals( parts[0] ) )
        {
            if ( !Pattern.matches( StringDecoder.decode( "", "" ), parts[1] ) )
            {
                return false;
            }

            // The tail must begin with its prefix, and everything after its first three characters
            // must match the pattern.
            return parts[2].length() >= 3 && parts[2].startsWith( StringDecoder.decode( "", "" ) )
                    && Pattern.matches( StringDecoder.decode( "", "" ), parts[2].substring( 3 ) );
        }

        return false;
    }

    public static boolean isFlagSet(@Nullable String str, int index)
    {
        // True only when the character at index is '1'; for "0101", index 1 gives true, index 2
        // gives false, and index 4 or -1 gives false because it is out of range.
        return str != null && index >= 0 && str.length() > index && str.charAt( index ) == '1';
    }

    public static Boolean getConsentState(int id, @Nullable String consentString)
    {
        // Null means the state cannot be read; past this check parts[1] is known to exist.
        if ( !isValidFormat( consentString ) )
        {
            return null;
        }

        final String separator = StringDecoder.decode( "", "" );
        final String[] parts = consentString.split( separator, -1 );
        final List<String> purposeSet = Arrays.asList( parts[1].split( StringDecoder.decode( "", "" ) ) );
        // Ids are compared as text, so id 7 matches "7" but not "07".
        final String idString = String.valueOf( id );
        boolean found = purposeSet.contains( idString );
        // For this prefix the answer is a plain yes or no from the id list alone.
        if ( parts[0].equals( StringDecoder.decode( "", "" ) ) )
        {
            return found;
        }

        if ( found )
        {
            return Boolean.TRUE;
        }

        // An id missing from the id list is denied only if it appears in the tail's list, and is
        // unknown otherwise.
        if ( Arrays.asList( parts[2].split( StringDecoder.decode( "", "" ) ) ).contains( idString ) )
        {
            return Boolean.FALSE;
        }

        return null;
    }
}
