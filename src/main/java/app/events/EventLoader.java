/*
 * Runs one of two database reads for a transport context, chosen by mode: mode 0 answers whether
 * any stored event belongs to the context, and any other mode loads events together with their
 * metadata. Loading first takes events at the context's own priority up to the configured limit,
 * then fills the remaining room from the other priorities of the same backend. Metadata rows for
 * all loaded ids are then grouped by a CallbackHandler into a map and merged into rebuilt events.
 */
package app.events;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import app.util.ContextBuilder;
import cursors.CursorCheck;
import helpers.EventBuilder;
import transport.model.EventPriority;
import transport.EventInternal;
import transport.TransportContext;

public final class EventLoader implements Function {

    public final int mode; // 0 -> checks for stored events, otherwise loads events
    public final EventStore store;
    public final TransportContext transportContext;

    public EventLoader(EventStore store, TransportContext transportContext, int mode) {
        this.mode = mode;
        this.store = store;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {

        EventStore eventStore = this.store;

        switch (this.mode) {
            case 0:
                SQLiteDatabase supportedDb = (SQLiteDatabase) obj;

                eventStore.getClass();
                // A context that was never recorded has no id, so the answer is false without
                // touching the events table; otherwise LIMIT 1 stops at the first matching row and
                // the cursor's answer is cast to Boolean.
                Long backendId = EventStore.getTransportContextId(supportedDb, transportContext);
                return backendId == null
                        ? Boolean.FALSE
                        : (Boolean) EventStore.withCursor(
                        eventStore.getDatabase().rawQuery(
                                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                new String[] { backendId.toString() }
                        ),
                        new CursorCheck(27));

            default:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                EventConfig eventConfig = eventStore.config;

                ArrayList arrayList = eventStore.loadEvents(db, transportContext, eventConfig.loadLimit);

                // Priorities are visited in enum order, skipping the context's own; e.g. with
                // loadLimit 10 and 7 own events, 3 remain for the next priority, and if it
                // supplies 3 the next check gives 0 and the loop breaks.
                for (EventPriority priority : EventPriority.values()) {

                    if (priority != transportContext.priority) {
                        int size = arrayList.size();
                        int remaining = eventConfig.loadLimit - size;
                        if (remaining <= 0) break;

                        ContextBuilder contextBuilder = TransportContext.builder();
                        contextBuilder.setBackendName(transportContext.backendName);
                        contextBuilder.setPriority(priority);
                        // Backend name and extras are copied so the borrowed context differs from
                        // the original only in priority.
                        contextBuilder.extras = transportContext.extras;

                        ArrayList moreEvents = eventStore.loadEvents(db, contextBuilder.build(), remaining);
                        arrayList.addAll(moreEvents);
                    }
                }
                final HashMap hashMap = new HashMap();
                // Builds the id list for the metadata query, e.g. ids 4, 9 and 12 give "event_id
                // IN (4,9,12)".
                StringBuilder sb = new StringBuilder("event_id IN (");

                for (int index = 0; index < arrayList.size(); index++) {

                    sb.append(((PersistedEvent) arrayList.get(index)).id);

                    if (index < arrayList.size() - 1) sb.append(',');

                }
                sb.append(')');

                // The handler's apply ignores kind and fills hashMap with one set of metadata per
                // event id.
                EventStore.withCursor(db.query("event_metadata", new String[] {"event_id", "name", "value"}, sb.toString(), null, null, null, null), new CallbackHandler(hashMap, 1));

                ListIterator listIterator = arrayList.listIterator();
                while (listIterator.hasNext()) {

                    PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
                    // Events without metadata rows stay as loaded; the others are rebuilt with
                    // their metadata and put back through the iterator, keeping list order, id and
                    // context.
                    if (!hashMap.containsKey(persistedEvent.id)) continue;

                    EventBuilder eventBuilder = persistedEvent.event.toBuilder();
                    long eventId = persistedEvent.id;
                    Set<EventMetadata> set = (Set<EventMetadata>) hashMap.get(eventId);

                    for (EventMetadata metadata : set)
                        eventBuilder.addMetadata(metadata.name, metadata.value);

                    EventInternal event = eventBuilder.build();
                    listIterator.set(new PersistedEvent(eventId, persistedEvent.transportContext, event));
                }

                return arrayList;

        }

    }

}
