/*
 * Drives the barcode scanner screen under Robolectric, feeding it camera frames drawn with ZXing
 * and checking what it detects, tracks, draws and returns. show() writes codes into an NV21
 * buffer, hands it to the shadow camera's preview callback and idles the main looper so detection
 * results are posted before s.lastDetected is read. call() pushes a method call on the "scanner"
 * channel straight into the Flutter engine's messenger and decodes the envelope into reply. Other
 * tests cover the "barcode_scanner" scan flow through activity results, the overlay and tracker
 * lifecycle, and Barcode parcelling.
 */
package scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Parcel;
import android.util.SparseArray;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.meshilogic.online_tcs.Launcher;
import com.meshilogic.online_tcs.MainActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.shared.BarcodeTrackingSet;
import bridge.ResultCallback;
import channel.DefaultMethodCodec;
import detection.DetectionResults;
import detection.Frame;
import plugincommon.MethodCall;
import vision.barcode.data.Barcode;

// A 1080x1856 preview over the shadow camera's 640x480 frames: the scan frame spans x 83-557, y 137-343.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class ScannerTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own MainActivity and engine
     * to send channel calls to.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private ActivityController<ScannerActivity> screen;
    private ScannerActivity s;
    private String reply;

    private void open() {
        // Keeps the controller as well as the activity, because destroying the screen later goes
        // through the controller.
        s = (screen = Robolectric.buildActivity(ScannerActivity.class).setup()).get();
    }

    private String call(String method) {
        DefaultMethodCodec codec = DefaultMethodCodec.INSTANCE;
        // reply is read right after handleMessageFromDart returns, so the result depends on the
        // reply callback running within that call.
        main.flutterEngine.dartMessenger.handleMessageFromDart("scanner", codec.encodeMethodCall(new MethodCall(method, null)), r -> codec.decodeEnvelope(r, new ResultCallback() {
            // Concatenating with "" turns a null result into the text "null".
            public void success(Object result) { reply = "" + result; }
            public void error(String code, String message, Object details) { reply = code + " " + message; }
            public void notImplemented() { reply = "not implemented"; }
        }));
        return reply;
    }

    // Hands the screen's camera an NV21 frame: white, with each text's code (3 px modules, 1D bars
    // 60 px tall) at x 150, 270, ... and y.
    private Barcode show(BarcodeFormat format, int y, String... texts) throws Exception {
        // NV21 holds 640*480 luma bytes followed by half as many chroma bytes, 460800 in all;
        // filling with -1 makes every luma byte 0xFF, a white picture.
        byte[] data = new byte[640 * 480 * 3 / 2];
        Arrays.fill(data, (byte) -1);
        for (int t = 0; t < texts.length; t++) {
            // A requested size of 1 by 1 makes the writer return its smallest matrix, one cell per
            // module; one-dimensional formats come back one row high.
            BitMatrix m = new MultiFormatWriter().encode(texts[t], format, 1, 1);
            // Each module becomes 3x3 dark pixels at column 150 + 120t + i and row y + j; a
            // one-row matrix repeats that band 20 times, 3 rows apart, so bars are 60 px tall,
            // e.g. y 200 covers rows 200 to 259.
            for (int i = 0; i < m.getWidth() * 3; i++) for (int j = 0; j < m.getHeight() * 3; j++)
                if (m.get(i / 3, j / 3)) for (int k = 0; k < (m.getHeight() == 1 ? 20 : 1); k++) data[(y + j + k * 3) * 640 + 150 + 120 * t + i] = 0;
        }
        // The frame enters through the same preview callback the real camera would call.
        shadowOf(s.controller.camera).invokePreviewCallback(data);
        // Detection results are handed over on the main thread, so they must run before
        // lastDetected is read.
        shadowOf(Looper.getMainLooper()).idle();
        return s.lastDetected;
    }

    @Test
    public void scannerChannelDrivesTheScreensCamera() {
        // Before the screen is opened there is no camera, and the call is answered as an error.
        assertEquals("CAMERA_ERROR Camera not available", call("toggleFlash"));
        open();
        // toggleFlash answers the new flash state, and the camera's flash mode follows it: torch
        // when on, off when off.
        assertEquals("true torch", call("toggleFlash") + " " + s.controller.camera.getParameters().getFlashMode());
        assertEquals("false off", call("toggleFlash") + " " + s.controller.camera.getParameters().getFlashMode());
        assertEquals("null false", call("pauseScanning") + " " + s.controller.scanning);
        assertEquals("null true", call("resumeScanning") + " " + s.controller.scanning);
        assertEquals("not implemented", call("zoom"));
    }

    @Test
    public void detectsAGeneratedCodeThenReleases() throws Exception {
        open();
        Barcode b = show(BarcodeFormat.QR_CODE, 200, "hello");
        // The writer's matrix includes a 4-module quiet zone, so the symbol starts 12 px in, at
        // 150 + 12 = 162 and 200 + 12 = 212; its 21 modules span 63 px, ending at 224.
        assertEquals("hello 256 [Point(162, 212), Point(224, 212), Point(224, 274), Point(162, 274)]", b.rawValue + " " + b.format + " " + Arrays.toString(b.cornerPoints));
        // Trackers are keyed by the hash code of the code's raw value.
        assertEquals("hello".hashCode(), ((SparseArray) s.tracker.trackers).keyAt(0));
        screen.destroy();
        // Destroying the screen clears the overlay graphics, detaches the detector's processor and
        // releases its native detector.
        assertTrue(s.overlay.mGraphics.isEmpty() && s.detector.processor == null && !s.detector.nativeDetector.zzb());
        Frame frame = new Frame();
        frame.buffer = ByteBuffer.allocate(640 * 480);
        frame.metadata.width = 640;
        frame.metadata.height = 480;
        // After release, detect() refuses to run because no processor is set any more.
        assertTrue(assertThrows(IllegalStateException.class, () -> s.detector.detect(frame)).getMessage().startsWith("Detector processor must first be set"));
    }

    // issue 18: a scan started from the app answers with the first code wholly inside the scan frame
    @Test
    public void scanCallAnswersTheCodeWhollyInsideTheScanFrameOnce() throws Exception {
        // The list returned by send gets its reply once the scanner's result is delivered back to
        // main; it is only checked after that.
        List<String> replies = Launcher.send(main, "barcode_scanner", "scan", null);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        s = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        // While paused, the code at y 200, wholly inside the scan frame, must not be taken.
        call("pauseScanning");
        show(BarcodeFormat.CODE_128, 200, "ABC-123");
        call("resumeScanning");
        // Bars at y 100 cover rows 100 to 159, crossing the scan frame's top at 137, so the code
        // is seen but not accepted and the screen stays open.
        show(BarcodeFormat.CODE_128, 100, "ABC-123");
        assertFalse(s.isFinishing());
        // Rows 200 to 259 lie inside the frame's 137 to 343, so this code is accepted and the
        // screen finishes with RESULT_OK.
        show(BarcodeFormat.CODE_128, 200, "ABC-123");
        // A second code shown after acceptance does not add a reply; only ABC-123 comes back.
        show(BarcodeFormat.CODE_128, 200, "XYZ-9");
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertTrue(s.isFinishing());
        // Hands the scanner's result intent back to main, which answers the pending scan call.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals(List.of("ABC-123"), replies);
        replies = Launcher.send(main, "barcode_scanner", "scan", null);
        // A cancelled scan answers null, stringified as "null".
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("null"), replies);
        assertEquals(List.of("not implemented"), Launcher.send(main, "barcode_scanner", "zoom", null));
    }

    // The texts drawn on the overlay, sorted, and how many colours they were drawn in.
    private String drawn() {
        List<String> texts = new ArrayList<>();
        Set<Integer> colors = new HashSet<>();
        // The canvas records instead of drawing: rectangle paints give the colours, and each
        // drawText gives a text.
        s.overlay.draw(new Canvas() {
            public void drawRect(RectF rect, Paint paint) { colors.add(paint.getColor()); }
            public void drawText(String text, float x, float y, Paint paint) { texts.add(text); }
        });
        Collections.sort(texts);
        return texts + " " + colors.size();
    }

    @Test
    public void tracksCodesOnTheOverlay() throws Exception {
        open();
        // Two QR codes side by side, at x 150 and 270, each drawn in its own colour.
        show(BarcodeFormat.QR_CODE, 250, "A", "B");
        assertEquals("[A, B] 2", drawn());
        assertEquals("A", show(BarcodeFormat.QR_CODE, 250, "A").rawValue);
        // The overlay drops B as soon as B is missing from one frame.
        assertEquals("[A] 1", drawn());
        show(BarcodeFormat.QR_CODE, 250, "A", "B");
        assertEquals("[A, B] 2", drawn());
        show(BarcodeFormat.QR_CODE, 250, "A");
        show(BarcodeFormat.QR_CODE, 250, "A");
        // B has now been missing from two frames in a row but keeps its tracker; having reappeared
        // before restarted its count.
        assertEquals(2, ((SparseArray) s.tracker.trackers).size());
        show(BarcodeFormat.QR_CODE, 250, "A");
        // The third frame in a row without B removes its tracker.
        assertEquals(1, ((SparseArray) s.tracker.trackers).size());
        BarcodeTrackingSet wrongHost = new BarcodeTrackingSet(7);
        // The inner set is hosted by MainActivity, which is not a BarcodeUpdateListener, so a
        // detection passed to it fails with the message below.
        wrongHost.items = new BarcodeTrackingSet(0, s.overlay, main);
        SparseArray<Barcode> one = new SparseArray<>();
        one.put(1, new Barcode());
        assertEquals("Hosting activity must implement BarcodeUpdateListener", assertThrows(RuntimeException.class, () -> wrongHost.receiveDetections(new DetectionResults(one, null, true))).getMessage());
    }

    // A value of type c with every public field filled, nested ones and two-element arrays included,
    // each from its own path name.
    private static Object fill(Class<?> c, String name) throws Exception {
        // Each value comes from its path name: strings are the name itself, ints its hash code and
        // doubles the hash code divided by 7, so every field gets a value of its own.
        if (c == String.class) return name;
        if (c == int.class) return name.hashCode();
        if (c == boolean.class) return true;
        if (c == double.class) return name.hashCode() / 7.0;
        if (c == byte[].class) return name.getBytes();
        if (c.isArray()) {
            // Arrays get two elements, named by appending the index, e.g.
            // "b.emailMessage.addresses1".
            Object array = Array.newInstance(c.getComponentType(), 2);
            for (int i = 0; i < 2; i++) Array.set(array, i, fill(c.getComponentType(), name + i));
            return array;
        }
        // Any other type needs a public no-argument constructor; its public non-static fields are
        // filled recursively, so a field type not handled above and lacking such a constructor
        // makes fill throw.
        Object value = c.getDeclaredConstructor().newInstance();
        for (Field f : c.getFields()) if (!Modifier.isStatic(f.getModifiers())) f.set(value, fill(f.getType(), name + "." + f.getName()));
        return value;
    }

    private static Parcel written(Barcode b) {
        Parcel p = Parcel.obtain();
        b.writeToParcel(p, 0);
        // Rewinds to the start so the creator reads from the first written byte.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void barcodeParcelsRoundTripThroughTheirCreators() throws Exception {
        Barcode b = (Barcode) fill(Barcode.class, "b");
        // The bounding box spans the smallest and largest x and y of these corners: x 10 to 50, y
        // 5 to 40.
        b.cornerPoints = new Point[] {new Point(10, 20), new Point(50, 5), new Point(30, 40)};
        Barcode read = Barcode.CREATOR.createFromParcel(written(b));
        // Every field of every nested type is written again exactly as it was read.
        assertArrayEquals(written(b).marshall(), written(read).marshall());
        // addresses[1].values[0] reads back the value fill built from that exact path.
        assertEquals("b.emailMessage.addresses1.values0", read.emailMessage.addresses[1].values[0]);
        assertEquals(new Rect(10, 5, 50, 40), read.getBoundingBox());
    }
}
