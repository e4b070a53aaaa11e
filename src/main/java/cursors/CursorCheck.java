package cursors;

import android.database.Cursor;

import app.events.Function;

public final class CursorCheck implements Function {
    // 27: whether the cursor holds at least one row.
    public final int kind;

    public CursorCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Cursor) obj).moveToFirst());
    }
}
