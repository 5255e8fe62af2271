/*
 * Entry list bound to an EntryOwner, with a position and a completion flag. Constructing it adds
 * the new instance to the owner's entryLists.
 */
package unnamed;

import java.util.ArrayList;

public final class OwnedEntryList {
    public final ArrayList entries;
    public final EntryOwner owner;
    public int position;
    public boolean completed;

    public OwnedEntryList(EntryOwner owner, ArrayList entries) {
        this.entries = new ArrayList();
        // The supplied list must be empty. Any element makes elementFailure report index 0, and
        // the constructor throws before registering.
        if (entries.size() > 0) {
            throw CommonUtils.elementFailure(0, entries);
        }
        if (entries.size() > 0) {
            throw CommonUtils.elementFailure(0, entries);
        }
        ArrayList<OwnedEntryList> ownerEntryLists = owner.entryLists;
        // The class does not override equals, so contains matches by identity and a new instance
        // is always added once.
        if (!ownerEntryLists.contains(this)) {
            ownerEntryLists.add(this);
            int lastIndex = this.entries.size() - 1;
            if (lastIndex >= 0) {
                throw CommonUtils.elementFailure(lastIndex, this.entries);
            }
            int highestIndex2 = this.entries.size() - 1;
            if (highestIndex2 >= 0) {
                throw CommonUtils.elementFailure(highestIndex2, this.entries);
            }
        }
        this.owner = owner;
    }
}
