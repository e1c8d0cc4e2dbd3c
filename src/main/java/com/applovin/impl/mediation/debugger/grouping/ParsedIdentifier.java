/*
 * Splits one raw identifier string on a decoded separator into three or four named parts and
 * cleans each part. A string that gives any other number of parts is kept as invalid, with every
 * part empty. The raw string and an optional position index are kept alongside it, but equality
 * and hashing use only the four parts.
 */
package com.applovin.impl.mediation.debugger.grouping;

import strings.StringDecoder;

/**
 * Identifier split into adapter name, publisher id, suffix and an optional extra part.
 */
public class ParsedIdentifier {
    private final String adapterName;
    private final String publisherId;
    private final String suffix;
    private final String extra;
    private final String rawValue;
    private final int index;
    private final boolean valid;

    /**
     * Compares against a decoded constant; adapterName is never null after construction, so this
     * call cannot throw.
     */
    public boolean isAdapterEmpty() {
        return adapterName.equals(StringDecoder.decode("", ""));
    }

    public ParsedIdentifier(String value) {
        this(value, -1);
    }

    /**
     * The index is stored as given, and the one-argument constructor passes -1. The value must not
     * be null, because split is called on it directly.
     */
    public ParsedIdentifier(String value, int index) {
        this.rawValue = value;
        this.index = index;
        // String.split takes a regular expression and drops trailing empty strings, so a value
        // ending in separators yields fewer parts and may be judged invalid.
        String[] parts = value.split(StringDecoder.decode("", ""));

        // For example, a split into 2 or 5 parts makes valid false and leaves every part as the
        // empty string instead of throwing.
        valid = parts.length == 3 || parts.length == 4;

        if (valid) {
            adapterName = cleanPart(parts[0]);
            publisherId = cleanPart(parts[1]);
            suffix = cleanPart(parts[2]);
            // With only three parts the extra part is the empty string, not null, so getExtra
            // never returns null.
            extra = parts.length == 4 ? cleanPart(parts[3]) : "";
        } else {
            adapterName = "";
            publisherId = "";
            suffix = "";
            extra = "";
        }
    }

    /**
     * After the replacement, trim removes soft hyphens at either end; soft hyphens inside the part
     * remain as spaces.
     */
    private String cleanPart(String part) {
        // Soft-hyphen replacement.
        return part.replace((char) 0xAD, ' ').trim();
    }

    public boolean canEqual(Object o) {
        return o instanceof ParsedIdentifier;
    }

    /**
     * Compares only adapter name, publisher id, suffix and extra. Two identifiers parsed from the
     * same string at different indices are equal, and because invalid identifiers have all parts
     * empty, every invalid identifier equals every other one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParsedIdentifier)) {
            return false;
        }
        ParsedIdentifier other = (ParsedIdentifier) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String thisAdapter = getAdapterName();
        String otherAdapter = other.getAdapterName();
        if (thisAdapter == null ? otherAdapter != null : !thisAdapter.equals(otherAdapter)) {
            return false;
        }
        String thisPublisherId = getPublisherId();
        String otherPublisherId = other.getPublisherId();
        if (thisPublisherId == null ? otherPublisherId != null : !thisPublisherId.equals(otherPublisherId)) {
            return false;
        }
        String thisSuffix = getSuffix();
        String otherSuffix = other.getSuffix();
        if (thisSuffix == null ? otherSuffix != null : !thisSuffix.equals(otherSuffix)) {
            return false;
        }
        String thisExtra = getExtra();
        String otherExtra = other.getExtra();
        if (thisExtra == null ? otherExtra != null : !thisExtra.equals(otherExtra)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String adapter = getAdapterName();
        int result = (adapter == null ? 43 : adapter.hashCode()) + 59;
        String publisher = getPublisherId();
        result = result * 59 + (publisher == null ? 43 : publisher.hashCode());
        String suffixPart = getSuffix();
        result = result * 59 + (suffixPart == null ? 43 : suffixPart.hashCode());
        String extraPart = getExtra();
        return result * 59 + (extraPart != null ? extraPart.hashCode() : 43);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + getAdapterName()
                + StringDecoder.decode("", "") + getPublisherId()
                + StringDecoder.decode("", "") + getSuffix()
                + StringDecoder.decode("", "") + getExtra()
                + StringDecoder.decode("", "") + getRawValue()
                + StringDecoder.decode("", "") + getIndex()
                + StringDecoder.decode("", "") + isValid()
                + StringDecoder.decode("", "");
    }

    public String getAdapterName() {
        return adapterName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getExtra() {
        return extra;
    }

    public String getRawValue() {
        return rawValue;
    }

    public int getIndex() {
        return index;
    }

    public boolean isValid() {
        return valid;
    }
}
