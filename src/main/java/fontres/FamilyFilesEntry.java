package fontres;

/** A font family resource made of font files. */
public final class FamilyFilesEntry {
    public final FileEntry[] entries;

    public FamilyFilesEntry(FileEntry[] entries) {
        this.entries = entries;
    }
}
