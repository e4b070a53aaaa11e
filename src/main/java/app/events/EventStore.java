/*
 * Keeps events in a SQLite file with three tables: transport contexts, events pointing to a
 * context, and metadata pointing to an event. Reads go through getTransportContextId, which finds
 * a context row by backend name, priority ordinal and Base64 extras, and then loadEvents, which
 * reads that context's event rows ordered by id and rebuilds each one as a PersistedEvent.
 * withCursor closes every cursor, even when the row reader throws.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.ArrayList;

import helpers.EventBuilder;
import payload.EventPayload;
import transport.TransportContext;
import transport.model.Encoding;

/**
 * Stored events per transport context. A context row is keyed by backend name, priority ordinal
 * and extras (Base64 text, NULL when absent).
 */
public final class EventStore extends SQLiteOpenHelper {
    public final EventConfig config;

    public EventStore(Context context, EventConfig config) {
        // Database file name and schema version 1, which SQLiteOpenHelper uses to decide when
        // onCreate and onUpgrade run.
        super(context, "events.db", null, 1);
        this.config = config;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // extras holds Base64 text with no line breaks, the same form getTransportContextId
        // matches against.
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL"
                + " REFERENCES transport_contexts (_id) ON DELETE CASCADE, transport_name TEXT NOT NULL,"
                + " timestamp_ms INTEGER NOT NULL, payload_encoding TEXT NOT NULL, payload BLOB NOT NULL)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                + " REFERENCES events (_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Runs function on the cursor and returns its result, and closes the cursor afterwards whether
     * or not function throws.
     */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Long getTransportContextId(SQLiteDatabase db, TransportContext context) {
        // A context without extras has to match a NULL column, and SQL's "extras = ?" never
        // matches NULL, so the two cases need different selections.
        String selection = "backend_name = ? AND priority = ? AND extras IS NULL";
        String[] args = {context.backendName, String.valueOf(context.priority.ordinal())};
        if (context.extras != null) {
            selection = "backend_name = ? AND priority = ? AND extras = ?";
            // Extras are compared as Base64 NO_WRAP text, so stored rows must have been written in
            // the same encoding to match.
            args = new String[] {args[0], args[1], Base64.encodeToString(context.extras, Base64.NO_WRAP)};
        }
        // Returns the first matching row's id, or null when no row matches.
        return (Long) withCursor(db.query("transport_contexts", new String[] {"_id"}, selection, args, null, null, null),
                cursor -> ((Cursor) cursor).moveToFirst() ? ((Cursor) cursor).getLong(0) : null);
    }

    /** The context's stored events in insertion order, at most limit of them, without metadata. */
    public final ArrayList loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = getTransportContextId(db, context);
        // An unknown context gives an empty list rather than null.
        if (contextId == null) {
            return events;
        }
        // Rows are ordered by _id ascending and limit becomes the SQL LIMIT; with limit 2 over
        // rows 5, 9 and 12, the events for 5 and 9 come back.
        Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "payload_encoding", "payload"},
                "context_id = ?", new String[] {contextId.toString()}, null, null, "_id", String.valueOf(limit));
        withCursor(cursor, rows -> {
            // Iterates the enclosing cursor variable, the same object withCursor passes in as
            // rows.
            while (cursor.moveToNext()) {
                EventBuilder builder = new EventBuilder();
                builder.transportName = cursor.getString(1);
                builder.eventMillis = cursor.getLong(2);
                builder.payload = new EventPayload(new Encoding(cursor.getString(3)), cursor.getBlob(4));
                events.add(new PersistedEvent(cursor.getLong(0), context, builder.build()));
            }
            return null;
        });
        return events;
    }
}
