/*
 * Turns a set of LibraryVersion pairs into one space-separated string at construction. describe
 * adds the pairs held in the holder's HashSet, which must be a holder built with a kind whose
 * value is a HashSet.
 */
package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Formats library versions as a space-separated list of name/version pairs.
 *
 */
public final class LibraryVersions {

    public final String versionList;
    public final DataHolder holder;

    public LibraryVersions(Set<LibraryVersion> versions, DataHolder holder) {
        this.versionList = formatVersions(versions);
        this.holder = holder;
    }

    /**
     * Each entry becomes name/version, with single spaces between entries and none trailing. For
     * example, {a 1, b 2} gives "a/1 b/2", and an empty set gives "". The order follows the set's
     * iterator.
     */
    public static String formatVersions(Set<LibraryVersion> versions) {
        StringBuilder libSB = new StringBuilder();
        Iterator<LibraryVersion> i = versions.iterator();
        while (i.hasNext()) {
            LibraryVersion version = i.next();
            libSB.append(version.libraryName);
            libSB.append('/');
            libSB.append(version.version);
            if (i.hasNext()) {
                libSB.append(' ');
            }
        }
        return libSB.toString();
    }

    public final String describe() {
        String list = this.versionList;
        DataHolder holder = this.holder;
        Set associatedVersions;
        synchronized ((HashSet) holder.value) {
            associatedVersions = Collections.unmodifiableSet((HashSet) holder.value);
        }
        // With no holder entries the stored list is returned unchanged. Otherwise one space and
        // the holder's formatted entries are appended.
        if (associatedVersions.isEmpty()) {
            return list;
        }
        return list + " " + formatVersions(holder.getListeners());
    }
}
