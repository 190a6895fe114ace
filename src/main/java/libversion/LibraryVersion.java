/*
 * An immutable pair of a library name and its version string, with equality and hashing based on
 * both fields. LibraryVersions formats sets of these pairs.
 */
package libversion;

import com.google.android.gms.internal.measurement.w1_2;

public final class LibraryVersion {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked for null here, and a null version throws before any field but
        // libraryName is set.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }


    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return (this.libraryName.equals(that.libraryName))
                    && (this.version.equals(that.version));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003, so the result depends on field order
        // and equal pairs always hash alike.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public final String toString() {
        return w1_2.j(new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version="), version, "}");
    }

}
