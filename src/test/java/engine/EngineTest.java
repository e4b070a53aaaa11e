/*
 * Robolectric tests that drive engine-side code the way the Dart side would and check what comes
 * back. Most tests send through fromDart, which encodes a value with the default message codec,
 * hands it to the engine's DartMessenger and decodes the reply into a one-slot array. Work that
 * goes through a main-looper handler shows up only after the looper is idled, so those tests check
 * the slot before and after idling. The remaining tests call the code-to-name mappers, parsers and
 * string helpers in Utils directly and compare their output with expected tables.
 */
package engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.*;
import io.flutter.plugins.urllauncher.WebViewActivity;
import io.flutter.view.SemanticsAction;

import java.util.*;
import java.util.function.IntFunction;
import java.util.stream.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.core.MultiStateHolder;
import app.events.CallbackHandler;
import app.shared.DispatchRunnable;
import app.util.*;
import channel.*;
import dart.DartMessenger;
import window.insets.WindowInsetsHelper;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * One shared codec is enough because every channel in these tests encodes and decodes with it.
     */
    private static final DefaultMessageCodec CODEC = DefaultMessageCodec.INSTANCE;
    private final android.content.Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh engine and
     * messenger and sees no handlers or sent messages left by another test.
     */
    private final FlutterEngine engine = new FlutterEngine(app);
    private final DartMessenger dart = engine.dartMessenger;

    // Sends as the Dart side does; [0] is the decoded reply, "none" until one comes.
    private Object[] fromDart(String channel, Object message) {
        // An array slot lets the reply lambda write a result the caller can read; "none" tells "no
        // reply yet" apart from a null reply.
        Object[] answer = {"none"};
        dart.handleMessageFromDart(channel, CODEC.encode(message), reply -> answer[0] = CODEC.decode(reply));
        return answer;
    }

    @Test
    public void basicChannel() throws Exception {
        // The holder registers itself on "test/basic" and, through its listener, answers each
        // message with that message unchanged.
        MultiStateHolder channel = new MultiStateHolder(dart, "test/basic", CODEC);
        channel.setListener((message, reply) -> reply.onKeyEventHandled(message));
        // Covers each value kind the codec is expected to carry: null, both booleans, an int, a
        // long too big for int, a double, non-ASCII text, bytes and a JSON object.
        List<?> all = Arrays.asList(null, true, false, 7, 1L << 40, 2.5, "ü€", new byte[]{1, 2}, new JSONObject("{\"a\":[1,\"b\"]}"));
        // The reply is read at once, so an unqueued channel must answer before
        // handleMessageFromDart returns.
        List<?> back = (List<?>) fromDart("test/basic", all)[0];
        assertEquals(all.subList(0, 7), back.subList(0, 7));
        // Arrays compare by identity, so the bytes are checked element by element.
        assertArrayEquals(new byte[]{1, 2}, (byte[]) back.get(7));
        // A JSONObject goes in but comes back as a Map, with its nested array as a List.
        assertEquals(Map.of("a", List.of(1, "b")), back.get(8));
        assertThrows(IllegalArgumentException.class, () -> CODEC.encode(new Object()));
        channel.setListener(null);
        // With the listener removed a reply still arrives, and it is null rather than "none".
        assertNull(fromDart("test/basic", "hi")[0]);

        // Registers a handler on the Dart side of the messenger that answers with "echo " plus the
        // decoded message, so a platform-side send can be checked.
        dart.dartHandlers.put("test/basic", (message, reply) -> reply.reply(CODEC.encode("echo " + CODEC.decode(message))));
        List<Object> answers = new ArrayList<>();
        channel.requestRaw("ping", answers::add);
        assertEquals(List.of("echo ping"), answers);

        // This holder's listener runs through a HandlerQueue on the main looper, so its reply is
        // deferred; the 21 is passed through as given.
        new MultiStateHolder(dart, "test/queued", CODEC, new tasks.HandlerQueue(new android.os.Handler(Looper.getMainLooper())), 21)
                .setListener((message, reply) -> reply.onKeyEventHandled(message + "!"));
        Object[] answer = fromDart("test/queued", "q");
        // Nothing has run yet, because the listener task is still queued.
        assertEquals("none", answer[0]);
        // Idling runs the queued listener, which then writes "q!" into the slot.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("q!", answer[0]);
    }

    @Test
    public void engineChannels() {
        SemanticsAction tap = new SemanticsAction(1);
        engine.accessibilityChannel.dispatchSemanticsAction(3, tap);
        engine.accessibilityChannel.dispatchSemanticsActionWithArgs(4, tap, "pasted");
        assertArrayEquals(new Object[]{3, tap, null}, engine.flutterJNI.semanticsActions.get(0));
        assertArrayEquals(new Object[]{4, tap, "pasted"}, engine.flutterJNI.semanticsActions.get(1));
        assertNull(fromDart("flutter/accessibility", Map.of("type", "announce"))[0]);

        // Registers one activity that handles ACTION_PROCESS_TEXT for text/plain, so the query has
        // exactly one answer to report.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), org.robolectric.shadows.ShadowResolveInfo.newResolveInfo("Translate", "tools", "tools.Translate"));
        // The reply is a map from the activity's class name to its label, here "tools.Translate"
        // to "Translate".
        assertEquals(List.of(Map.of("tools.Translate", "Translate")), fromDart("flutter/processtext", Arrays.asList("ProcessText.queryTextActions", null))[0]);
        assertNull(fromDart("flutter/deferredcomponent", Arrays.asList("installDeferredComponent", null))[0]);
    }

    @Test
    public void keyEventReply() throws Exception {
        // Only the first reply counts as handled: a null reply and a "handled" value that is not a
        // boolean both leave handled false.
        String[] replies = {"{\"handled\":true}", null, "{\"handled\":\"maybe\"}"};
        for (int i = 0; i < replies.length; i++) {
            KeyEventResponse response = new KeyEventResponse();
            // Two handlers are nested, so the result reaches response only after passing through
            // both of them.
            new CallbackHandler(new CallbackHandler(response, 0), 0).onKeyEventHandled(replies[i] == null ? null : new JSONObject(replies[i]));
            assertEquals(i == 0, response.handled);
        }
    }

    @Test
    public void dispatchRunnables() {
        List<Object> got = new ArrayList<>();
        new DispatchRunnable((callbacks.IndexedCallback) got::add, 5, 0).run();
        var events = new plugin.EventChannelHandler();
        // events has no resultCallback yet, so the 6 is dropped; the assertion below shows it
        // never reaches got.
        new DispatchRunnable(events, 6, 2).run();
        events.resultCallback = got::add;
        new DispatchRunnable(events, 7, 2).run();
        assertEquals(List.of(5, 7), got);

        PlatformViewHolder holder = new PlatformViewHolder(new PlatformPlugin(new MethodChannel(dart, "flutter/platform", DefaultMethodCodec.INSTANCE)));
        new DispatchRunnable(holder, 3, 3).run();
        // Both dispatches reach the platform channel as systemUIChange calls, the first with true
        // and the second with false, which appear in dart.sentMessages in that order.
        new DispatchRunnable(holder, 12, 3).run();
        assertEquals(List.of(List.of("SystemChrome.systemUIChange", List.of(true)), List.of("SystemChrome.systemUIChange", List.of(false))),
                dart.sentMessages.stream().map(CODEC::decode).collect(Collectors.toList()));
    }

    // Codes 1..n give prefix + name ("null" bare); 0 and n+1 give unknown ("NPE": it throws).
    private static void names(IntFunction<Object> mapper, String unknown, String prefix, String names) {
        // Example: for "light dark", codes 0 and 3 expect the unknown value, code 1 expects
        // "light" and code 2 expects "dark".
        String[] expected = names.split(" ");
        for (int code = 0; code <= expected.length + 1; code++) {
            // The name "null" expects the bare string "null" with no prefix, as with code 1 of the
            // haptic mapper.
            String want = code == 0 || code > expected.length ? unknown : expected[code - 1].equals("null") ? "null" : prefix + expected[code - 1];
            try {
                // String.valueOf turns a null result into "null", so an unknown of "null" means
                // the mapper returned null.
                assertEquals("code " + code, want, String.valueOf(mapper.apply(code)));
            } catch (NullPointerException e) {
                // A thrown NullPointerException passes only where the expected value is "NPE".
                assertEquals("code " + code, want, "NPE");
            }
        }
    }

    @Test
    public void enumMappersAndParsers() throws Exception {
        names(Utils::toLegacyModeName, "NPE", "", "LEGACY LATEST");
        names(Utils::toLegacyModeNameOrNull, "null", "", "LEGACY LATEST");
        names(Utils::toAlignmentName, "NPE", "", "NONE LEFT TOP RIGHT BOTTOM BASELINE CENTER CENTER_X CENTER_Y");
        names(Utils::toAnchorName, "null", "", "UNKNOWN HORIZONTAL_DIMENSION VERTICAL_DIMENSION LEFT RIGHT TOP BOTTOM BASELINE");
        names(Utils::toErrorCodeName, "null", "", "OK TRANSIENT_ERROR FATAL_ERROR INVALID_PAYLOAD");
        names(Utils::toPriorityName, "null", "", "LOW NORMAL HIGH IMMEDIATE");
        names(Utils::toOrientationName, "NPE", "DeviceOrientation.", "portraitUp portraitDown landscapeLeft landscapeRight");
        names(Utils::toHapticFeedbackName, "NPE", "HapticFeedbackType.", "null lightImpact mediumImpact heavyImpact selectionClick");
        names(Utils::toSystemSoundName, "NPE", "SystemSoundType.", "click alert");
        names(Utils::toSystemUiModeName, "NPE", "SystemUiMode.", "leanBack immersive immersiveSticky edgeToEdge");
        names(Utils::toTextCapitalizationName, "NPE", "TextCapitalization.", "characters words sentences none");
        // Here code k is expected to map to k - 1, from "0" at code 1 to "4" at code 5.
        names(Utils::toIndexedLong, "NPE", "", "0 1 2 3 4");
        names(Utils::toBrightnessName, "NPE", "", "light dark");
        // Builds 31 expected values, 1 << 0 through 1 << 30, so code k must give 1 << (k - 1) and
        // code 32 must throw.
        names(Utils::toFlagValue, "NPE", "", IntStream.range(0, 31).mapToObj(bit -> "" + (1 << bit)).collect(Collectors.joining(" ")));

        // The parsers invert the mapper tables: a null haptic type parses to 1 (the bare "null"
        // entry), selectionClick to 5 and alert to 2.
        assertEquals(List.of(2, 1, 5, 2), List.of(Utils.parseBackgroundMode("transparent"), Utils.parseHapticFeedbackType(null),
                Utils.parseHapticFeedbackType("HapticFeedbackType.selectionClick"), Utils.parseSoundType("SystemSoundType.alert")));
        assertThrows(IllegalArgumentException.class, () -> Utils.parseBackgroundMode("Opaque"));
        assertThrows(NullPointerException.class, () -> Utils.parseBackgroundMode(null));
        // Unknown haptic names throw a checked NoSuchFieldException whose message carries the
        // rejected text.
        assertEquals("No such HapticFeedbackType: buzz", assertThrows(NoSuchFieldException.class, () -> Utils.parseHapticFeedbackType("buzz")).getMessage());
        assertThrows(NoSuchFieldException.class, () -> Utils.parseSoundType("beep"));
    }

    @Test
    public void utilityHelpers() {
        Iterator<?> services = Utils.createServiceIterator(), others = Utils.createOtherServiceIterator();
        assertTrue(services.next() instanceof handlers.ServiceHandler && others.next() instanceof factories.ServiceFactory);
        // Each iterator yields exactly one element.
        assertFalse(services.hasNext() || others.hasNext());
        HashMap<Object, Object> map = new HashMap<>();
        Utils.putPair(1, map, "a", 2, "b");
        // The repeated key "c" keeps the later value, 4.
        Utils.putPair(3, map, "c", 4, "c");
        assertEquals(Map.of("a", 1, "b", 2, "c", 4), map);
        // Worked: "ab".hashCode() is 3105, plus 3 gives 3108, times 31 gives 96348.
        assertEquals(31 * ("ab".hashCode() + 3), Utils.hashMix("ab", 3, 31));
        assertEquals("a1|bc|def|x2y|pqr|12345", String.join("|", Utils.concatWithInt("a", 1), Utils.concat2("b", "c"), Utils.concat3("d", "e", "f"),
                Utils.appendIntAndString(new StringBuilder("x"), 2, "y"), Utils.appendTwo(new StringBuilder("p"), "q", "r"),
                Utils.buildStringBuilder("1", "2", "3", "4", "5")));
        // createResult stores the supplier's value in the builder's input field.
        assertEquals("input", Utils.createResult(() -> "input", new builders.ResultBuilder()).input);
        var view = new androidx.recyclerview.widget.RecyclerView(app);
        // appendViewText appends the view's exceptionLabel() after the text already in the
        // builder.
        assertEquals("list" + view.exceptionLabel(), Utils.appendViewText(view, new StringBuilder("list")));
        Utils.validateFlags(1, 2, 4, 8, 1 << 30);
        // 1, 2, 4, 8 and 1 << 30 are accepted, but 6, which has two bits set, is rejected.
        assertThrows(IllegalArgumentException.class, () -> Utils.validateFlags(1, 2, 4, 8, 6));
        assertThrows(ClassCastException.class, () -> Utils.throwClassCast(new video.VideoOutput() { }));
        Utils.logWithPrefix("focus ", 9, "Audio");
        // The prefix and number are joined into one message, logged under the given tag.
        assertEquals("focus 9", org.robolectric.shadows.ShadowLog.getLogsForTag("Audio").get(0).msg);
    }

    @Test
    public void urlLauncherClose() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Calling the receiver directly with a different action leaves the page open.
        page.closeReceiver.onReceive(page, new Intent("open action"));
        assertFalse(page.isFinishing());
        page.sendBroadcast(new Intent("close action"));
        // The broadcast reaches the registered receiver only once the main looper runs, and only
        // then does the page finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void windowInsets() {
        var activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The helper's insets must equal the ones the activity's current WindowMetrics report.
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets(), WindowInsetsHelper.INSTANCE.currentWindowInsets(activity).insets);
        NullPointerException e = assertThrows(NullPointerException.class, () -> WindowInsetsHelper.INSTANCE.currentWindowInsets(null));
        assertEquals("Parameter specified as non-null is null: method window.insets.WindowInsetsHelper.currentWindowInsets, parameter context", e.getMessage());
        // The top stack frame is currentWindowInsets itself, so the null check happens inside that
        // method and not in a caller.
        assertEquals("currentWindowInsets", e.getStackTrace()[0].getMethodName());
    }
}
