/*
 * Tests the event store's SQLite-backed loader and the value types for events, contexts and
 * encodings. Rows are written with raw SQL into transport_contexts, events and event_metadata,
 * then EventLoader reads them back for a TransportContext. The int mode picks what the loader
 * returns: in these tests, 0 gives a Boolean for "any pending events" and 1 gives a list of
 * PersistedEvent.
 */
package events;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.*;
import app.util.ContextBuilder;
import app.util.Utils;
import payload.EventPayload;
import transport.EventInternal;
import transport.TransportContext;
import transport.model.*;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), new EventConfig(5));
    private final SQLiteDatabase db = store.getDatabase();
    private static final byte[] X = {1, 2};

    /**
     * last_insert_rowid is read on the same connection, so it returns the id of the row just
     * inserted.
     */
    private long insert(String sql, Object... args) {
        db.execSQL(sql, args);
        return db.compileStatement("SELECT last_insert_rowid()").simpleQueryForLong();
    }

    /**
     * Stores priority as its ordinal and extras as unwrapped Base64, or SQL NULL when there are no
     * extras.
     */
    private long context(String backend, EventPriority p, byte[] extras) {
        return insert("INSERT INTO transport_contexts (backend_name, priority, extras) VALUES (?, ?, ?)",
                backend, p.ordinal(), extras == null ? null : Base64.encodeToString(extras, Base64.NO_WRAP));
    }

    private long event(long context, String name) {
        return insert("INSERT INTO events (context_id, transport_name, timestamp_ms, payload_encoding, payload) VALUES (?, ?, ?, ?, ?)",
                context, name, 7L, "proto", new byte[] {9});
    }

    private static TransportContext ctx(String backend, EventPriority p, byte[] extras) {
        ContextBuilder b = TransportContext.builder();
        b.setBackendName(backend);
        b.setPriority(p);
        b.extras = extras;
        return b.build();
    }

    /**
     * mode 0 checks for pending events and mode 1 loads a batch, as the tests below use them.
     */
    private Object run(TransportContext c, int mode) {
        return new EventLoader(store, c, mode).apply(db);
    }

    @Test
    public void hasPending() {
        TransportContext a = ctx("A", EventPriority.VERY_LOW, X);
        assertEquals(Boolean.FALSE, run(a, 0));
        long c = context("A", EventPriority.VERY_LOW, X);
        // An event under a context with no extras does not match a lookup whose context has extras
        // X.
        event(context("A", EventPriority.VERY_LOW, null), "other");
        assertEquals(Boolean.FALSE, run(a, 0));
        event(c, "e");
        assertEquals(Boolean.TRUE, run(a, 0));
    }

    @Test
    public void loadBatch() {
        long low = context("A", EventPriority.VERY_LOW, X), def = context("A", EventPriority.DEFAULT, X);
        long high = context("A", EventPriority.HIGHEST, X), plain = context("A", EventPriority.DEFAULT, null);
        long b = context("B", EventPriority.VERY_LOW, X);
        event(high, "h1"); long d1 = event(def, "d1"); event(b, "b1"); event(plain, "p1");
        long l1 = event(low, "l1"); event(low, "l2"); event(def, "d2"); event(high, "h2"); event(high, "h3");
        // Attaches two metadata pairs to l1 and one to d1; the other events have none.
        for (Object[] m : new Object[][] {{l1, "k", "v"}, {l1, "k2", "v2"}, {d1, "n", "m"}})
            insert("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", m);
        // A backend with no rows gives an empty list, not null.
        assertTrue(((List) run(ctx("C", EventPriority.DEFAULT, null), 1)).isEmpty());
        List<String> got = new ArrayList<>();
        // Only A contexts with extras X match, so b1 and p1 are excluded. The five results come
        // back ordered by priority, lowest first, then by id, and h2 and h3 are left out.
        for (PersistedEvent e : (List<PersistedEvent>) run(ctx("A", EventPriority.VERY_LOW, X), 1))
            got.add(e.event.transportName + e.transportContext.priority + new TreeMap<>(e.event.metadata));
        assertEquals(Arrays.asList("l1VERY_LOW{k=v, k2=v2}", "l2VERY_LOW{}", "d1DEFAULT{n=m}", "d2DEFAULT{}", "h1HIGHEST{}"), got);
    }

    @Test
    public void eventValues() {
        EventPayload p = new EventPayload(new Encoding("proto"), new byte[] {2});
        TransportEvent t = new TransportEvent(p, new EventProductData(7));
        TransportEvent same = new TransportEvent(new EventPayload(new Encoding("proto"), new byte[] {2}), new EventProductData(7));
        assertTrue(t.equals(same) && t.hashCode() == same.hashCode());
        assertEquals(new TransportEvent(p, null), new TransportEvent(p, null));
        // A null productData makes events unequal whichever side of equals it is on.
        assertNotEquals(t, new TransportEvent(p, null));
        assertNotEquals(new TransportEvent(p, null), t);
        assertEquals("Event{code=null, payload=EncodedPayload{encoding=Encoding{name=\"proto\"}, bytes=[2]}, priority=DEFAULT, productData=ProductData{productId=7}}", t.toString());
        // The Encoding hash is checked against the name's hash XOR 1000003.
        assertEquals("proto".hashCode() ^ 1000003, new Encoding("proto").hashCode());
        assertNotEquals(new Encoding("proto"), new Encoding("json"));
        TransportContext c = ctx("A", EventPriority.DEFAULT, null);
        EventInternal e = new EventInternal("n", 7, p, new HashMap<>());
        // 1L << 32 | 1 is 4294967297, which does not fit in an int, as toString shows.
        PersistedEvent pe = new PersistedEvent(1L << 32 | 1, c, e);
        // The 64-bit id folds to 0, the same as id 0.
        assertEquals(new PersistedEvent(0, c, e).hashCode(), pe.hashCode());
        assertNotEquals(new PersistedEvent(0, c, e), pe);
        // Equality is by value: a freshly built context and event with the same fields still
        // compare equal.
        assertEquals(new PersistedEvent(1L << 32 | 1, ctx("A", EventPriority.DEFAULT, null), new EventInternal("n", 7, p, new HashMap<>())), pe);
        // A context with null extras prints with empty extras after the priority.
        assertEquals("PersistedEvent{id=4294967297, transportContext=TransportContext(A, DEFAULT, ), event=" + e + "}", pe.toString());
        assertEquals("Null transportContext", assertThrows(NullPointerException.class, () -> new PersistedEvent(1, null, e)).getMessage());
        assertEquals("name is null", assertThrows(NullPointerException.class, () -> new Encoding(null)).getMessage());
        String names = "";
        for (int i = 0; i <= 4; i++) names += Utils.toPriorityName(i) + "/" + Utils.toErrorCodeName(i) + " ";
        // Code 0 gives null in both tables, and codes 1 to 4 give the names in order.
        assertEquals("null/null LOW/OK NORMAL/TRANSIENT_ERROR HIGH/FATAL_ERROR IMMEDIATE/INVALID_PAYLOAD ", names);
    }
}
