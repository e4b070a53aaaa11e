package emoji;

import android.util.SparseArray;

/**
 * A node of the emoji lookup trie: children by code point; data is the emoji whose code points
 * end here.
 */
public final class EmojiNode {
    public final SparseArray<EmojiNode> children;
    public EmojiMetadataItem data;

    public EmojiNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the path of item's code points start..end (inclusive) below this node. */
    public void put(EmojiMetadataItem item, int start, int end) {
        int codepoint = item.getCodepointAt(start);
        EmojiNode child = children.get(codepoint);
        if (child == null) {
            child = new EmojiNode(1);
            children.put(codepoint, child);
        }
        if (end > start) {
            child.put(item, start + 1, end);
        } else {
            child.data = item;
        }
    }
}
