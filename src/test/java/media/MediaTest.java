/*
 * Robolectric tests for media helpers: a timed cue list, FLAC frame sync and seek, an ordered span
 * map, colour stops, event forwarding from a composite media source, network-type detection, HDMI
 * audio capabilities, and audio attributes with focus handling. Callbacks append to the shared got
 * list, and the observers that listen for broadcasts only report after idle drains the main
 * looper. UNSET is Long.MIN_VALUE + 1, which is distinct from Long.MIN_VALUE, the value the cue
 * list returns when no later change exists.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.core.MultiStateHolder;
import app.shared.BarcodeTrackingSet;
import app.util.CompatAdapter;
import audio.*;
import collect.ArrayBackedList;
import cue.TimedCues;
import drm.DrmEventListener;
import extractor.*;
import mediasource.*;
import timeline.TimestampedItem;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final long UNSET = -9223372036854775807L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayBackedList cue(String s) {
        return new ArrayBackedList(new Object[] {s});
    }

    @Test
    public void cueList() {
        // The adapter built with 19 acts as the cue list.
        CompatAdapter cues = new CompatAdapter(19);
        List<Object> none = Collections.emptyList(), r = new ArrayList<>();
        // An UNSET end leaves b open-ended. addCues returns whether the added cues are the ones
        // showing at the given time: b is not showing at 3, and a, covering 0 to 5, is.
        assertFalse(cues.addCues(new TimedCues(cue("b"), 10, UNSET), 3));
        assertTrue(cues.addCues(new TimedCues(cue("a"), 0, 5), 3));
        // Each time yields its cues, then the next change, then the previous one. At -1 nothing
        // came before, so the previous change is UNSET.
        for (long t : new long[] {-1, 3, 7, 12}) r.addAll(Arrays.asList(cues.getCuesAtTime(t), cues.getNextChangeTime(t), cues.getPreviousChangeTime(t)));
        assertEquals(Arrays.asList(none, 0L, UNSET, cue("a"), 5L, 0L, none, 10L, 5L, cue("b"), Long.MIN_VALUE, 10L), r);
        // A later entry already started at the given time hides the new cues; equal starts go after.
        assertFalse(cues.addCues(new TimedCues(cue("c"), 2, 20), 12));
        // d is added with the same start as a, and at time 1 d is shown. At 7, c (2 to 22) is
        // shown.
        assertTrue(cues.addCues(new TimedCues(cue("d"), 0, 5), 1));
        assertEquals(Arrays.asList(cue("d"), cue("c")), Arrays.asList(cues.getCuesAtTime(1), cues.getCuesAtTime(7)));
        cues.discardCuesBefore(2);
        assertEquals(Arrays.asList(none, UNSET, 10L), Arrays.asList(cues.getCuesAtTime(7), cues.getPreviousChangeTime(7), cues.getNextChangeTime(7)));
        cues.clear();
        assertEquals(Long.MIN_VALUE, cues.getNextChangeTime(0));
        // Cues with an unset start are rejected.
        assertThrows(IllegalArgumentException.class, () -> cues.addCues(new TimedCues(cue("e"), UNSET, 5), 0));
    }

    /**
     * CRC-8 with polynomial 0x07 and initial value 0, processed from the high bit down, as FLAC
     * frame headers use.
     */
    private static int crc8(byte[] d, int from, int n) {
        int c = 0;
        for (int i = from; i < from + n; i++) {
            c ^= d[i] & 0xFF;
            for (int k = 0; k < 8; k++) c = (c & 0x80) != 0 ? (c << 1 ^ 7) & 0xFF : c << 1 & 0xFF;
        }
        return c;
    }

    @Test
    public void flacSyncAndSeek() {
        // 10 bytes with a false header (bad CRC), then five 40-byte frames: fixed 4096-sample
        // blocks, 44.1 kHz, stereo, 16 bit, frame numbers 0 to 4.
        byte[] s = new byte[210];
        for (int f = -1; f < 5; f++) {
            int at = 10 + 40 * f;
            // f = -1 writes the false header at offset 0, with its CRC one more than the correct
            // value. Frame f starts at 10 + 40f.
            if (f < 0) at = 0;
            s[at] = (byte) 0xFF; s[at + 1] = (byte) 0xF8; s[at + 2] = (byte) 0xC9; s[at + 3] = 0x18; s[at + 4] = (byte) Math.max(f, 0);
            s[at + 5] = (byte) (crc8(s, at, 5) + (f < 0 ? 1 : 0));
        }
        BarcodeTrackingSet flac = new BarcodeTrackingSet(0xFFF8, new StreamInfo(44100, 2, 16, 4096, 20, 20480), new PositionHolder(0));
        ExtractorInput in = new ExtractorInput(s, 0);
        // From 0, the bad-CRC header is passed over. Frame 0 at 10 gives sample 0, and the peek
        // position stops on it.
        assertEquals(0, flac.findSyncPosition(in));
        assertEquals(10, in.getPeekPosition());
        in = new ExtractorInput(s, 55);
        // From 55 the next frame is at 90 (frame 2), so the result is sample 2 * 4096 = 8192.
        assertEquals(8192, flac.findSyncPosition(in));
        assertEquals(90, in.getPeekPosition());
        in = new ExtractorInput(s, 175);
        // The last frame starts at 170, so nothing follows 175. The total of 5 * 4096 = 20480 is
        // returned, and peek reaches the end at 210.
        assertEquals(20480, flac.findSyncPosition(in));
        assertEquals(210, in.getPeekPosition());
        List<Long> r = new ArrayList<>();
        // Each result is type, sample and position, starting from the frame at 50 (samples 4096 to
        // 8191). 4100 lies inside it, giving type 0 and the frame start. 8192 lies after it,
        // giving -2 with the next frame's sample and offset. 10 lies before it, giving -1 with the
        // frame's first sample.
        for (long target : new long[] {4100, 8192, 10}) {
            SeekResult seek = flac.seek(new ExtractorInput(s, 50), target);
            r.addAll(Arrays.asList((long) seek.type, seek.sampleNumber, seek.position));
        }
        assertEquals(Arrays.asList(0L, UNSET, 50L, -2L, 8192L, 90L, -1L, 4096L, 50L), r);
    }

    @Test
    public void spans() {
        SparseArray<Object> items = new SparseArray<>();
        BarcodeTrackingSet spans = new BarcodeTrackingSet(-1, items, (support.ValueCallback) got::add);
        TimestampedItem t1 = new TimestampedItem(), t2 = new TimestampedItem(), t3 = new TimestampedItem();
        spans.putItem(1, t1);
        // Putting a second item under key 1 replaces t1, and the callback receives the replaced
        // t1.
        spans.putItem(1, t2);
        spans.putItem(5, t3);
        assertEquals(Arrays.asList(t1), got);
        // valueAtOrBefore returns the item at the greatest key not above the given one. Keys must
        // not go down: 4 after 5 throws.
        assertSame(t3, spans.valueAtOrBefore(7));
        assertSame(t2, spans.valueAtOrBefore(4));
        assertSame(t3, spans.valueAtOrBefore(5));
        assertThrows(IllegalArgumentException.class, () -> spans.putItem(4, t1));
        BarcodeTrackingSet filled = new BarcodeTrackingSet(-1, items, null);
        assertThrows(IllegalStateException.class, () -> filled.putItem(9, t1));
    }

    @Test
    public void colourStops() {
        int[] colors = {1, 2};
        float[] stops = {0f, 0.5f};
        BarcodeTrackingSet g = new BarcodeTrackingSet(colors, stops, 128);
        // Changing the source arrays afterwards leaves the stored ones intact, so the constructor
        // copies them.
        colors[0] = 9;
        stops[0] = 9;
        assertArrayEquals(new int[] {1, 2}, (int[]) g.items);
        assertArrayEquals(new float[] {0f, 0.5f}, (float[]) g.trackers, 0f);
        assertEquals(128, g.position);
        // Equal stops (1, 1) count as not increasing.
        assertEquals("colors and startPoints should be same length", assertThrows(IllegalArgumentException.class, () -> new BarcodeTrackingSet(colors, new float[1], 0)).getMessage());
        assertEquals("No colors have been defined", assertThrows(IllegalArgumentException.class, () -> new BarcodeTrackingSet(new int[0], new float[0], 0)).getMessage());
        assertEquals("startPoints should be in increasing order", assertThrows(IllegalArgumentException.class, () -> new BarcodeTrackingSet(colors, new float[] {1f, 1f}, 0)).getMessage());
    }

    @Test
    public void compositeSourceEvents() {
        // Child period ids get a "c" prefix, with "hidden" mapped to null. Window indexes are
        // shifted by 10 and media times by 1000.
        CompositeSource src = new CompositeSource() {
            public PeriodId mapChildPeriodId(Object child, PeriodId id) {
                return id.periodUid.equals("hidden") ? null : new PeriodId("c" + id.periodUid);
            }

            public int mapWindowIndex(int w, Object child) {
                return w + 10;
            }

            public long mapMediaTime(Object child, long t) {
                return t + 1000;
            }
        };
        // One proxy implements both listener types. It records the method name, window index and
        // period uid, plus start and end times when the last argument is LoadData.
        Object l = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MediaEventListener.class, DrmEventListener.class},
                (p, m, a) -> {
                    Object d = a[a.length - 1];
                    got.add(m.getName() + " " + a[0] + " " + ((PeriodId) a[1]).periodUid + (d instanceof LoadData ? " " + ((LoadData) d).startTimeMs + "-" + ((LoadData) d).endTimeMs : ""));
                    return null;
                });
        MultiStateHolder h = new MultiStateHolder(src, new ChildSource());
        src.eventDispatcher.listeners.add((MediaEventListener) l);
        src.drmEventDispatcher.listeners.add((DrmEventListener) l);
        // Window 1 becomes 11 and uid p becomes cp. Times 5 and 6 become 1005 and 1006.
        h.notifyLoadStarted(1, new PeriodId("p"));
        // The dispatcher in second is kept while the window and period stay the same, and replaced
        // when window 2 and period q arrive.
        Object dispatcher = h.second;
        h.notifyLoadCompleted(1, new PeriodId("p"), new LoadData(1, 2, null, 0, null, 5, 6));
        assertSame(dispatcher, h.second);
        // The hidden period maps to null, so this event reaches no listener.
        h.notifyLoadRetried(1, new PeriodId("hidden"));
        h.notifyDataLoaded(2, new PeriodId("q"), new LoadInfo(), new LoadData(1, 2, null, 0, null, 7, 8));
        assertNotSame(dispatcher, h.second);
        h.notifyDrmSessionAcquired(2, new PeriodId("q"), 3);
        assertEquals(Arrays.asList("notifyLoadStarted 11 cp", "notifyLoadCompleted 11 cp 1005-1006", "notifyDataLoaded 12 cq 1007-1008", "notifyDrmSessionAcquired 12 cq"), got);
    }

    private void network(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void networkType() {
        new NetworkStateObserver(app, got::add);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // The display info marks LTE shown as 5G NSA, which the final nets entry uses.
        tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        // none, wifi, GPRS, UMTS, NR, IWLAN, ethernet, bluetooth, unknown mobile, LTE as 5G NSA
        int[][] nets = {{-1, 0}, {1, 0}, {0, 1}, {0, 3}, {0, 20}, {0, 18}, {9, 0}, {7, 0}, {0, 0}, {0, 13}};
        for (int[] n : nets) network(n[0], n[1]);
        // Without the override, LTE reports 5 instead of 10. The expected codes follow nets in
        // order, with IWLAN reported like wifi (2).
        tm.setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 0));
        network(0, 13);
        assertEquals(Arrays.asList(1, 2, 3, 4, 9, 2, 7, 8, 6, 10, 5), got);
    }

    @Test
    public void audioCapabilities() {
        // The sticky intent is read when the observer is built, without notifying the listener.
        app.sendStickyBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1)
                .putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 6).putExtra(AudioManager.EXTRA_ENCODINGS, new int[] {2, 5}));
        AudioCapabilitiesObserver o = new AudioCapabilitiesObserver(app, null, got::add);
        assertEquals(6, o.capabilities.maxChannelCount);
        assertArrayEquals(new int[] {2, 5}, o.capabilities.supportedEncodings);
        assertTrue(got.isEmpty());
        // The new broadcast has no encodings extra and yields encodings {2}. The listener receives
        // the same object the observer now holds.
        app.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1).putExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 8));
        idle();
        assertSame(got.get(0), o.capabilities);
        assertEquals(8, o.capabilities.maxChannelCount);
        assertArrayEquals(new int[] {2}, o.capabilities.supportedEncodings);
    }

    @Test
    public void audioAttributesAndFocus() {
        // AudioSettings values map, in order, to content type, flags, usage, capture policy and
        // spatialization.
        AudioAttributes attrs = (AudioAttributes) new CompatAdapter(new AudioSettings(2, 0x10, 1, 3, 1)).delegate;
        assertEquals(Arrays.asList(2, 0x10, 1, 3, 1), Arrays.asList(attrs.getContentType(), attrs.getFlags(), attrs.getUsage(), attrs.getAllowedCapturePolicy(), attrs.getSpatializationBehavior()));
        AudioFocusManager m = new AudioFocusManager(app, new Handler(Looper.getMainLooper()), got::add);
        // The codes are gain (1), duck (-3), transient loss (-2), gain, loss (-1), an unknown 7,
        // then duck again after switching to speech attributes. The listener records player
        // commands (1 play, 0 pause, -1 stop). After the permanent loss, the unknown code only
        // logs and leaves the state at 1.
        for (int code : new int[] {1, -3, -2, 1, -1, 7, -3}) {
            if (code == 7) m.audioAttributes = new AudioSettings(1, 0, 1, 1, 0);
            m.focusListener.onAudioFocusChange(code);
            idle();
            got.add("s" + m.focusState + " " + m.volumeMultiplier);
        }
        // Ducking pauses only speech (content type 1).
        assertEquals(Arrays.asList(1, "s2 1.0", "s4 0.2", 0, "s3 1.0", 1, "s2 1.0", -1, "s1 1.0", "s1 1.0", 0, "s3 1.0"), got);
        // The permanent loss abandons focus with this same listener.
        assertSame(m.focusListener, shadowOf(m.audioManager).getLastAbandonedAudioFocusListener());
        assertEquals("Unknown focus change type: 7", ShadowLog.getLogsForTag("AudioFocusManager").get(0).msg);
    }
}
