/*
 * Checks that LibraryVersions.describe joins its versions as name/version pairs separated by
 * single spaces, in set order. It also checks that describe lists versions added later to the
 * HashSet held in its DataHolder, and that LibraryVersion's equality, hash and text depend on name
 * and version together.
 */
package libversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionsTest {

    @Test
    public void describeFormatsTheVersionsAndAddsTheHolderEntries() {
        // A LinkedHashSet keeps a before b, so the expected text can be matched exactly.
        LibraryVersions versions = new LibraryVersions(new LinkedHashSet<>(Arrays.asList(
                new LibraryVersion("a", "1"), new LibraryVersion("b", "2"))), new DataHolder(0));
        assertEquals("a/1 b/2", versions.describe());
        // The holder's set keeps one entry per equal version.
        HashSet held = (HashSet) versions.holder.value;
        held.add(new LibraryVersion("c", "3"));
        // The second, equal add leaves the set unchanged, so describe gains only one pair.
        held.add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", versions.describe());
    }

    @Test
    public void versionsAreEqualOnlyWithTheSameNameAndVersion() {
        LibraryVersion a1 = new LibraryVersion("a", "1");
        assertEquals(new LibraryVersion("a", "1"), a1);
        assertEquals(new LibraryVersion("a", "1").hashCode(), a1.hashCode());
        assertNotEquals(new LibraryVersion("a", "2"), a1);
        assertNotEquals(new LibraryVersion("b", "1"), a1);
        assertEquals("LibraryVersion{libraryName=a, version=1}", a1.toString());
        // An empty set formats to the empty string, with no stray separator.
        assertEquals("", LibraryVersions.formatVersions(new HashSet<>()));
    }
}
