package emoji;

import app.core.MultiStateHolder;
import emojimeta.MetadataList;

/** Entry index of the metadata held by an emoji repository (MultiStateHolder kind 6). */
public final class EmojiMetadataItem {
    public final MultiStateHolder repository;
    public final int index;

    public EmojiMetadataItem(MultiStateHolder repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    public int getId() {
        return ((MetadataList) repository.first).ids[index];
    }

    public int getCodepointsLength() {
        return ((MetadataList) repository.first).codepoints[index].length;
    }

    public int getCodepointAt(int i) {
        return ((MetadataList) repository.first).codepoints[index][i];
    }
}
