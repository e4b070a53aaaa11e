/*
 * Robolectric tests drive a set of app infrastructure classes and check what each one observably
 * does: fragment bookkeeping, object pools with a dependency walk, a datastore state holder and
 * actor, a protobuf field writer, the profile-installer receiver, web message bridging, task
 * delivery, weighted selection, night-mode receivers and providers. Several results are only
 * delivered by callbacks posted to the main looper, so the assertions that follow an idle call
 * depend on it. The writer test checks its bytes with the local decode and varint helpers, which
 * turn protobuf wire format back into text. All tests share one Robolectric application for
 * broadcasts, files and receiver registration.
 */
package infra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.datastore.preferences.protobuf.AbstractMessageLite;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStateManager;
import androidx.fragment.app.FragmentManagerViewModel;
import androidx.fragment.app.RuntimeRemoteException;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.MultiStateHolder;
import app.events.BufferPools;
import app.events.CallbackHandler;
import app.pool.ObjectPool;
import app.util.CompatAdapter;
import app.util.SystemStateRegistrar;
import app.util.UiDelegate;
import callbacks.ResultCallback;
import collect.ArrayBackedList;
import collection.CompactArrayMap;
import components.ProvidedValue;
import components.ValueHolder;
import coroutines.JobHandle;
import coroutines.JobKeys;
import datastore.Closed;
import datastore.LoadedData;
import datastore.NotLoaded;
import datastore.ReadFailed;
import datastore.StoreState;
import endpoints.WeightedConfig;
import inject.Provider;
import kotlin.jvm.functions.Function1;
import task.BaseTask;
import task.CallTask;
import task.DefaultCallTask;
import web.MessageCallback;
import web.MessageData;
import webimpl.BoundaryPort;

@RunWith(RobolectricTestRunner.class)
public class InfraTest {
    static final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so posted callbacks and ordered or plain
     * broadcasts have finished before the next assertion. Without it, those results would still be
     * pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fragmentStore() {
        // The store is reached through a new FragmentManager's fragmentStore field, which has the
        // MultiStateHolder type.
        MultiStateHolder s = new FragmentManager().fragmentStore;
        Fragment f = new Fragment(), g = new Fragment(), child = new Fragment();
        s.addFragment(f);
        assertThrows(IllegalStateException.class, () -> s.addFragment(f));
        // The list is captured before g is added and removed. The later check that it still equals
        // [f] shows getAddedFragments returns a snapshot and not a live view.
        List before = s.getAddedFragments();
        s.addFragment(g);
        s.removeFragment(g);
        assertEquals(Arrays.asList(f), before);
        assertTrue(f.added && !g.added);
        // Both managers wrap the same fragment f. After both are made active and m2 is made
        // inactive, m1 must still be listed.
        FragmentStateManager m1 = new FragmentStateManager(f), m2 = new FragmentStateManager(f);
        s.makeActive(m1);
        s.makeActive(m2);
        s.makeInactive(m2);
        assertEquals(Arrays.asList(m1), s.getActiveStateManagers());
        // The child is registered only in f's child store, so finding it through s shows
        // findFragmentByWho also searches the child managers of active fragments.
        f.childFragmentManager.fragmentStore.makeActive(new FragmentStateManager(child));
        assertSame(child, s.findFragmentByWho(child.who));
        // Making a retained fragment inactive also drops it from the view model's retained map.
        f.retainInstance = true;
        ((FragmentManagerViewModel) s.fourth).retained.put(f.who, f);
        s.makeInactive(m1);
        assertTrue(((FragmentManagerViewModel) s.fourth).retained.isEmpty());
        // The active-fragment list keeps a null slot where f was, while the state-manager list is
        // emptied. Once f is inactive, its child can no longer be found.
        assertEquals(Collections.singletonList(null), s.getActiveFragments());
        assertTrue(s.getActiveStateManagers().isEmpty());
        assertNull(s.findFragmentByWho(child.who));
        Bundle b = new Bundle();
        // setSavedState returns the bundle it held before for the key: null on the first call, and
        // b when null is passed afterwards.
        assertNull(s.setSavedState("w", b));
        assertSame(b, s.setSavedState("w", null));
        s.removeFragment(f);
        // Once the only added fragment is removed, the shared empty-list instance is returned.
        assertSame(Collections.emptyList(), s.getAddedFragments());
    }

    @Test
    public void poolsAndGraph() {
        Object a = new Object();
        // A holder built with 2 exposes in second a pool that is empty at first (acquire gives
        // null) and accepts the same object twice.
        ObjectPool<Object> lax = (ObjectPool<Object>) new MultiStateHolder(2).second;
        assertNull(lax.acquire());
        assertTrue(lax.release(a) && lax.release(a));
        assertSame(a, lax.acquire());
        MultiStateHolder g = new MultiStateHolder(3);
        // A holder built with 3 exposes in first a pool that rejects releasing an object it
        // already holds.
        ObjectPool<Object> strict = (ObjectPool<Object>) g.first;
        strict.release(a);
        assertThrows(IllegalStateException.class, () -> strict.release(a));
        // a plus nine new objects makes 10 released. The eleventh release returns false, so this
        // pool holds at most 10.
        for (int i = 1; i < 10; i++) assertTrue(strict.release(new Object()));
        assertFalse(strict.release(new Object()));
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool<>(0, 0));
        // These are the kind values of the three static buffer pools.
        assertEquals(Arrays.asList(10, 10, 11), Arrays.asList(BufferPools.smallPool.kind, BufferPools.mediumPool.kind, BufferPools.largePool.kind));
        // second is the adjacency map, third collects the visit order and fourth the set of nodes
        // seen. The walk is post-order: net has no entry, so it comes first, then db, then app.
        CompactArrayMap deps = (CompactArrayMap) g.second;
        deps.put("app", new ArrayList<>(Arrays.asList("db", "net")));
        deps.put("db", new ArrayList<>(Arrays.asList("net")));
        g.topologicalVisit("app", (ArrayList) g.third, (HashSet) g.fourth);
        assertEquals(Arrays.asList("net", "db", "app"), g.third);
        // net -> app closes the cycle app -> db -> net -> app. The walk must then throw, even with
        // a fresh list and set.
        deps.put("net", new ArrayList<>(Arrays.asList("app")));
        assertThrows(RuntimeException.class, () -> g.topologicalVisit("app", new ArrayList(), new HashSet()));
    }

    @Test
    public void datastoreState() {
        // A holder built with 10 acts as the store state and starts at NotLoaded.
        CompatAdapter s = new CompatAdapter(10);
        assertSame(NotLoaded.INSTANCE, s.getCurrentState());
        StoreState failed = new ReadFailed(new IOException(), 5), v1 = new LoadedData("a", 1), v2 = new LoadedData("c", 2), closed = new Closed(null);
        // Each pair is a state to set and the state expected afterwards. A LoadedData whose second
        // value equals the current one (b with 1 after v1) is ignored. Once Closed is set, later
        // LoadedData is ignored too.
        StoreState[][] steps = {{failed, failed}, {v1, v1}, {new LoadedData("b", 1), v1}, {v2, v2}, {closed, closed}, {new LoadedData("d", 9), closed}};
        for (StoreState[] step : steps) {
            s.setState(step[0]);
            assertSame(step[1], s.getCurrentState());
        }
        CompatAdapter t = new CompatAdapter(10);
        // A state of an unknown anonymous subclass is accepted. Any later setState then throws
        // RuntimeRemoteException.
        t.setState(new StoreState(0) {});
        assertThrows(RuntimeRemoteException.class, () -> t.setState(v1));
    }

    // Reads protobuf wire format: "field:type=value", length-delimited values in hex.
    static String decode(byte[] b) {
        StringBuilder out = new StringBuilder();
        // The read index sits in a one-element array so varint can advance it for the caller.
        for (int[] i = {0}; i[0] < b.length; ) {
            long tag = varint(b, i);
            // The tag's low 3 bits are the wire type and the rest is the field number. Group start
            // and end markers (types 3 and 4) have no payload, so only "field:type" is printed for
            // them.
            out.append(" ").append(tag >> 3).append(':').append(tag & 7);
            // Fixed-width wire types carry 4 bytes (type 5) or 8 bytes (type 1). Every other type
            // reads no fixed bytes here.
            int type = (int) (tag & 7), n = type == 5 ? 4 : type == 1 ? 8 : 0;
            long v = 0;
            if (type == 0) out.append('=').append(varint(b, i));
            if (type == 2) {
                out.append('=');
                // Length-delimited values read a varint length, then print each byte as two hex
                // digits.
                for (long len = varint(b, i); len-- > 0; ) out.append(String.format("%02x", b[i[0]++]));
            }
            // Fixed-width bytes are little-endian. 4-byte values are printed as a signed int, so
            // fixed32 -5 reads back as -5.
            for (int k = 0; k < n; k++) v |= (b[i[0]++] & 0xFFL) << (8 * k);
            if (n > 0) out.append('=').append(n == 4 ? (int) v : v);
        }
        return out.toString().trim();
    }

    /**
     * Each byte gives 7 bits, lowest group first, and a byte with its high bit clear (non-negative
     * as a Java byte) ends the value. For example, AC 02 gives 0x2C | 2 << 7 = 300. The result is
     * a long, so a negative int32 written as ten bytes decodes as the same negative number.
     */
    static long varint(byte[] b, int[] i) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            v |= (b[i[0]] & 0x7FL) << shift;
            if (b[i[0]++] >= 0) return v;
        }
    }

    @Test
    public void protobufWriter() {
        // The writer wraps the stream, and the test reads the bytes back from the stream's inner
        // out buffer.
        CodedOutputStream out = new CodedOutputStream();
        CompatAdapter w = new CompatAdapter(out);
        // The schema writes field 1 = 7 for any message, so the nested group and message bytes are
        // predictable.
        Schema schema = (msg, writer) -> writer.writeUInt32(1, 7);
        AbstractMessageLite msg = new AbstractMessageLite() {};
        w.writeInt32(1, -2);
        w.writeInt64(2, 1L << 40);
        // uint32 -1 must come out as 4294967295, so this value is not sign-extended, unlike int32
        // -2 above.
        w.writeUInt32(3, -1);
        w.writeUInt64(4, -1L);
        w.writeSInt32(5, -3);
        w.writeSInt64(6, Long.MIN_VALUE);
        w.writeEnum(7, 300);
        w.writeBool(8, true);
        w.writeFixed32(9, -5);
        w.writeSFixed32(10, 5);
        w.writeFixed64(11, -6L);
        w.writeSFixed64(12, 6L);
        // writeFloat takes the value before the field number. A NaN bit pattern is used so the raw
        // float bits are compared unchanged.
        w.writeFloat(Float.intBitsToFloat(0x7fc00001), 13);
        w.writeDouble(14, -2.5);
        w.writeBytes(15, new ByteString(new byte[]{1, (byte) 0xff}));
        // A group is a start tag (16:3), the nested fields, then an end tag (16:4). A message
        // field is length-delimited instead: 0807 is tag 08 (field 1, varint) followed by 7.
        w.writeGroup(16, schema, msg);
        w.writeMessageField(17, schema, msg);
        // zigzag: -3 -> 5, MIN_VALUE -> -1 (all ones)
        assertEquals("1:0=-2 2:0=" + (1L << 40) + " 3:0=4294967295 4:0=-1 5:0=5 6:0=-1 7:0=300 8:0=1 9:5=-5 10:5=5"
                + " 11:1=-6 12:1=6 13:5=" + 0x7fc00001 + " 14:1=" + Double.doubleToRawLongBits(-2.5)
                + " 15:2=01ff 16:3 1:0=7 16:4 17:2=0807", decode(out.out.toByteArray()));
        assertThrows(NullPointerException.class, () -> new CompatAdapter((CodedOutputStream) null));
    }

    /**
     * Sends an ordered broadcast with a final receiver that reads the result code left by the
     * profile receiver. It stays -1 if the final receiver never ran, and idle is what lets the
     * broadcast run.
     */
    private static int orderedResult(Intent intent) {
        int[] result = {-1};
        app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent last) {
                result[0] = getResultCode();
            }
        }, null, 0, null, null);
        idle();
        return result[0];
    }

    @Test
    public void profileInstallReceiver() {
        // Clearing the log makes entries 0 to 2 belong to this test.
        ShadowLog.clear();
        File skipFile = new File(app.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        Intent skip = new Intent(ProfileInstallReceiver.ACTION_SKIP_FILE);
        // Installing with no baseline profile gives code 6 and an error log carrying a
        // FileNotFoundException.
        assertEquals(6, orderedResult(new Intent(ProfileInstallReceiver.ACTION_INSTALL_PROFILE)));
        // Writing the skip file gives 10 and an 8-byte file. Deleting it gives 11 and removes the
        // file.
        assertEquals(10, orderedResult(new Intent(skip).putExtra("EXTRA_SKIP_FILE_OPERATION", "WRITE_SKIP_FILE")));
        assertEquals(8, skipFile.length());
        assertEquals(11, orderedResult(new Intent(skip).putExtra("EXTRA_SKIP_FILE_OPERATION", "DELETE_SKIP_FILE")));
        assertFalse(skipFile.exists());
        // The skip action without an operation extra leaves the code at 0 and logs nothing, which
        // the log count of 3 confirms.
        assertEquals(0, orderedResult(skip));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND RESULT_INSTALL_SKIP_FILE_SUCCESS RESULT_DELETE_SKIP_FILE_SUCCESS",
                logs.get(0).msg + " " + logs.get(1).msg + " " + logs.get(2).msg);
        assertEquals(Arrays.asList(Log.ERROR, Log.DEBUG, Log.DEBUG, 3), Arrays.asList(logs.get(0).type, logs.get(1).type, logs.get(2).type, logs.size()));
        assertTrue(logs.get(0).throwable instanceof FileNotFoundException);
    }

    @Test
    public void webMessages() {
        Object[] got = new Object[2];
        // The adapter wraps a MessageCallback. onMessage receives raw invocation handlers: the
        // port is wrapped in a BoundaryPort, and the message's data is read by calling its getData
        // method.
        CompatAdapter a = new CompatAdapter((MessageCallback) (port, m) -> { got[0] = port; got[1] = m; }, 0);
        InvocationHandler port = (p, m, args) -> null;
        a.onMessage(port, (p, m, args) -> m.getName().equals("getData") ? "hi" : null);
        assertSame(port, ((BoundaryPort) got[0]).handler);
        assertEquals("hi", ((MessageData) got[1]).data);
        assertArrayEquals(new String[]{"WEB_MESSAGE_CALLBACK_ON_MESSAGE"}, a.getSupportedFeatures());
    }

    @Test
    public void tasksDeliverOnceOnMain() throws Exception {
        List<String> got = new ArrayList<>();
        // Each result is tagged with @main when the callback runs on the main looper.
        ResultCallback cb = r -> got.add(r + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : ""));
        for (BaseTask t : new BaseTask[]{new CallTask(null, cb), new DefaultCallTask(null, cb)}) {
            // Each task delivers twice on the background executor, and get waits for that. Nothing
            // arrives until idle, so delivery is posted to main. Only the first value "a" reaches
            // the callback for each task type.
            BaseTask.executor.submit(() -> { t.deliver("a"); t.deliver("b"); }).get();
        }
        assertTrue(got.isEmpty());
        idle();
        assertEquals(Arrays.asList("a@main", "a@main"), got);
    }

    @Test
    public void weightedSelection() {
        int[] bound = {0};
        // The stub records the bound it is asked for and returns the highest value, bound - 1.
        MultiStateHolder h = new MultiStateHolder(new Random() {
            public int nextInt(int b) { bound[0] = b; return b - 1; }
        });
        long now = SystemClock.elapsedRealtime();
        // The second value groups the configs (c in 0, a and b in 1, d in 2) and the third is a
        // weight.
        WeightedConfig a = new WeightedConfig("a", 1, 3), b = new WeightedConfig("b", 1, 1), c = new WeightedConfig("c", 0, 5), d = new WeightedConfig("d", 2, 1);
        // first maps a name, and second maps a group, to a time until which it is skipped.
        Map first = (Map) h.first, second = (Map) h.second;
        // d's time is not in the future, so the pick drops it from the map.
        first.put("d", now);
        second.put(0, now + 1000);
        ArrayBackedList<WeightedConfig> all = new ArrayBackedList<>(new Object[]{d, c, a, b});
        // Group 0 is blocked, and the draw covers only a (3) and b (1): bound 3 + 1 = 4. The stub
        // returns 3, which lies past a's range 0..2, so b is picked.
        assertSame(b, h.pickWeightedItem(all));
        assertEquals(4, bound[0]);
        assertFalse(first.containsKey("d"));
        h.fourth = new Random(0); // draws 2 of 4: a, unless the pick is cached
        assertSame(b, h.pickWeightedItem(all));
        // Blocking b leaves a as the only candidate. With a, b and d blocked and group 0 blocked,
        // nothing is returned.
        first.put("b", now + 1000);
        assertSame(a, h.pickWeightedItem(all));
        first.put("a", now + 1000);
        first.put("d", now + 1000);
        assertNull(h.pickWeightedItem(all));
    }

    @Test
    public void nightModeReceivers() {
        shadowOf(app).clearRegisteredReceivers(); // counts only what the code registers, not the manifest's
        List<String> got = new ArrayList<>();
        SystemStateRegistrar[] regs = new SystemStateRegistrar[2];
        for (int k = 0; k < 2; k++) {
            String kind = k + ":";
            // Both registrars record their kind and the two refresh flags in got.
            regs[k] = new SystemStateRegistrar(new UiDelegate(app) {
                public void refresh(boolean allowRecreation, boolean force) { got.add(kind + allowRecreation + force); }
            }, k);
        }
        // Unregistering before registering is tolerated. A second register adds no receiver, so
        // two receivers in total are expected.
        regs[0].unregister();
        regs[0].register();
        regs[0].register();
        regs[1].register();
        assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
        // Each registrar reacts to one of these two actions only, kind 0 to the first. Otherwise
        // got would hold more than two entries.
        app.sendBroadcast(new Intent("android.os.action.POWER_SAVE_MODE_CHANGED"));
        app.sendBroadcast(new Intent("android.intent.action.TIMEZONE_CHANGED"));
        idle();
        assertEquals(Arrays.asList("0:truetrue", "1:truetrue"), got);
        regs[0].unregister();
        regs[1].unregister();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void providers() {
        // The provider adapter returns the package name of the context it is given. A null package
        // name makes get throw NPE instead.
        assertEquals(app.getPackageName(), new CompatAdapter((Provider) () -> app, 0).get());
        Context none = new ContextWrapper(app) {
            public String getPackageName() { return null; }
        };
        assertEquals("Cannot return null from a non-@Nullable @Provides method",
                assertThrows(NullPointerException.class, () -> new CompatAdapter((Provider) () -> none, 0).get()).getMessage());
        ProvidedValue v = new ProvidedValue() {};
        // With 0 the handler returns the value itself. With 1 it unwraps a ValueHolder.
        assertSame(v, new CallbackHandler(v, 0).get());
        assertEquals("x", new CallbackHandler(new ValueHolder("x"), 1).get());
        CountDownLatch latch = new CountDownLatch(1);
        TaskCompletionSource<String> src = new TaskCompletionSource<>();
        // The adapter counts the latch down when the task completes. Task listeners run on the
        // main thread by default, so idle is needed first.
        src.getTask().addOnCompleteListener(new CompatAdapter(latch, 0));
        src.setResult("done");
        idle();
        assertEquals(0, latch.getCount());
    }

    @Test
    public void datastoreActor() {
        List<Throwable> done = new ArrayList<>();
        List<Function1> handlers = new ArrayList<>();
        // The job records every completion handler registered with it.
        JobHandle job = handlers::add;
        // This holder's context has no job key, so it registers no handler. The final count of 2
        // shows only the two loop holders registered one.
        new MultiStateHolder(HashMap::new, done::add, null);
        IOException cause = new IOException();
        for (Throwable end : new Throwable[]{cause, null}) {
            MultiStateHolder actor = new MultiStateHolder(() -> Collections.singletonMap(JobKeys.KEY, job), done::add, null);
            TaskCompletionSource<Void> ack = new TaskCompletionSource<>();
            ((BlockingQueue) actor.third).add(ack);
            handlers.get(handlers.size() - 1).invoke(end);
            assertTrue(((BlockingQueue) actor.third).isEmpty());
            Exception failure = ack.getTask().getException();
            // A null end fails the pending ack with CancellationException, and a cause fails it
            // with that same cause. done receives the end value each time.
            assertTrue(end == null ? failure instanceof CancellationException : failure == cause);
        }
        assertEquals(Arrays.asList(cause, null), done);
        assertEquals(2, handlers.size());
    }
}
