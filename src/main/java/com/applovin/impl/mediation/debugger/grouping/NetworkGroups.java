/*
 * Holds a grouping of parsed identifiers: a map from section name to the identifiers in that
 * section, plus a flat list of all of them. Both collections are stored as passed in, and equality
 * and hashing are value-based over exactly these two fields.
 */
package com.applovin.impl.mediation.debugger.grouping;

import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class NetworkGroups {

    private final Map<String, List<ParsedIdentifier>> sectionsByName;
    private final List<ParsedIdentifier> allNetworks;

    public NetworkGroups(Map<String, List<ParsedIdentifier>> sectionsByName, List<ParsedIdentifier> allNetworks) {
        this.sectionsByName = sectionsByName;
        this.allNetworks = allNetworks;
    }

    /**
     * This is the canEqual side of the equality pattern: equals asks the other object's canEqual,
     * so a subclass that overrides this can refuse equality with a plain NetworkGroups and keep
     * equals symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof NetworkGroups;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkGroups)) {
            return false;
        }
        NetworkGroups other = (NetworkGroups) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Map<String, List<ParsedIdentifier>> thisSections = getSectionsByName();
        Map<String, List<ParsedIdentifier>> otherSections = other.getSectionsByName();
        if (thisSections == null ? otherSections != null : !thisSections.equals(otherSections)) {
            return false;
        }
        List<ParsedIdentifier> thisNetworks = getAllNetworks();
        List<ParsedIdentifier> otherNetworks = other.getAllNetworks();
        if (thisNetworks == null ? otherNetworks != null : !thisNetworks.equals(otherNetworks)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, List<ParsedIdentifier>> sections = getSectionsByName();
        // Each null field contributes 43. For example, with both fields null, result is 43 + 59 =
        // 102, and the method returns 102 * 59 + 43 = 6061.
        int result = (sections == null ? 43 : sections.hashCode()) + 59;
        List<ParsedIdentifier> networks = getAllNetworks();
        return result * 59 + (networks != null ? networks.hashCode() : 43);
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + getSectionsByName()
                + StringDecoder.decode("", "") + getAllNetworks()
                + StringDecoder.decode("", "");
    }

    public Map<String, List<ParsedIdentifier>> getSectionsByName() {
        return sectionsByName;
    }

    public List<ParsedIdentifier> getAllNetworks() {
        return allNetworks;
    }
}
