/*
 * Tests sign-in and messaging pieces under Robolectric, each driven directly with fakes:
 * multi-factor resolve over MainActivity's channel, reCAPTCHA retry in a MultiStateHolder
 * continuation, parcel round trips through VariantParcelCreator, topic subscription against a
 * MessagingBackend, registration id parsing and completion hooks in CallbackHandler, and Play
 * Services token and log calls. Several parts keep static state, AuthPlugin's resolver and
 * assertion maps, IntentTracker's wake lock and MultiStateHolder.instance, which setUp resets.
 * FirebaseAuth instances are taken from differently named apps per test. Work that completes on
 * other threads is waited for by polling with await, and main-thread work is run by idling the
 * main looper.
 */
package signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.*;

import com.google.android.gms.common.internal.*;
import com.google.android.gms.internal.auth.AccountServiceHost;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.*;
import com.google.android.material.datepicker.*;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.*;
import com.google.firebase.messaging.*;
import com.meshilogic.online_tcs.*;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import app.core.*;
import app.events.CallbackHandler;
import app.util.*;
import auth.AuthException;
import authplugin.*;
import bundles.BundleRecord;
import firebaseapp.AppInstance;
import helpers.EventBuilder;
import logging.LogClient;
import multifactor.*;
import parcel.creators.*;
import records.*;
import resolvers.*;
import sms.SmsRetrieverClient;
import users.*;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the static MultiStateHolder.instance before every test, so no value left by an
        // earlier test is seen.
        MultiStateHolder.instance = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Task await(Task task) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about 5 seconds, and returns the task even if
        // still incomplete, so a stuck task fails the caller's assertion instead of hanging.
        for (int i = 0; i < 500 && !task.isComplete(); i++) Thread.sleep(10);
        return task;
    }

    private static <T> ArrayList<T> list(T... items) {
        // Copies into an ArrayList so the list can grow; equals between lists compares elements,
        // so it matches reply lists of any List type.
        return new ArrayList<>(Arrays.asList(items));
    }

    private MainActivity main;

    // The resolve message as the Dart side sends it on the app's channel.
    private List<?> resolve(Object... args) {
        // Arguments are the resolver id, a phone credential message and a stored assertion id,
        // with the unused one null.
        return (List<?>) Launcher.sendMessage(main, MainActivity.MULTI_FACTOR_RESOLVE_CHANNEL, list(args));
    }

    private static Object uid(List<?> reply) {
        // A successful reply's first element is a map whose "user" map holds the signed-in uid.
        return ((Map) ((Map) reply.get(0)).get("user")).get("uid");
    }

    @Test
    public void multiFactorResolve() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getInstance("mfa"));
        // Pending sign-in p1 belongs to uid1, and the fake accepts code 123456 for verification v1
        // and 654321 for e1.
        auth.e.pendingSignIns.put("p1", "uid1");
        auth.e.codes.put("v1", "123456");
        auth.e.codes.put("e1", "654321");
        AuthPlugin.multiFactorResolvers.put("r1", new ResolverImpl("mfa", new MultiFactorSession("uid1"), new SessionInfo("p1")));
        AuthPlugin.multiFactorAssertions.put("totp", new TotpMultiFactorAssertion("e1", "654321"));
        PhoneCredentialMessage phone = new PhoneCredentialMessage();
        phone.verificationId = "v1";
        phone.verificationCode = "000000";
        // An unknown resolver id answers a code, message and details triple instead of throwing.
        assertEquals(list("unknown", "Resolver not found", null), resolve("nobody", null, null));
        // A wrong code for v1 answers "invalid-code" as the first element.
        assertEquals("invalid-code", resolve("r1", phone, null).get(0));
        phone.verificationCode = "123456";
        assertEquals("uid1", uid(resolve("r1", phone, null)));
        // The pending sign-in p1 is put back for uid1 so the TOTP path also has one to complete.
        auth.e.pendingSignIns.put("p1", "uid1");
        assertEquals("uid1", uid(resolve("r1", null, "totp")));
        AuthPlugin.multiFactorAssertions.put("other", new MultiFactorAssertion("email") {});
        // An assertion of any other factor type is refused with an exception rather than a reply.
        assertThrows(IllegalArgumentException.class, () -> resolve("r1", null, "other"));
    }

    @Test
    public void recaptchaRetry() {
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getInstance("captcha"));
        RecaptchaAction action = new RecaptchaAction("signIn");
        // The caller's call, rerun with the token; a token of an old site key is refused.
        Continuation<Object, Task<Object>> call = token -> {
            String value = (String) token.getResult();
            // The token passes only if the fake backend accepts it for the app and the t1 key.
            return auth.e.checkRecaptchaToken(auth.app, "t1", value) ? Tasks.forResult(value)
                    : Tasks.forException(new FirebaseAuthException("INVALID_RECAPTCHA_TOKEN", "stale"));
        };
        MultiStateHolder wrapper = new MultiStateHolder((Object) "t1", action, auth, call, 14);
        Task missing = Tasks.forException(new FirebaseAuthException("MISSING_RECAPTCHA_TOKEN", "no token"));
        // A successful task passes through unchanged.
        assertEquals("done", ((Task) wrapper.then(Tasks.forResult("done"))).getResult());
        // MISSING_RECAPTCHA_TOKEN makes the wrapper fetch a token and rerun call with it; the
        // result ends in key version 0 and the action name.
        Task first = (Task) wrapper.then(missing);
        idle();
        assertEquals("captcha/t1/0:signIn", first.getResult());
        // Keeps the current helper to check that the later refresh reuses it.
        Object helper = auth.getRecaptchaHelper();
        // The kept helper's old key is refused once, then refreshed.
        auth.e.recaptchaKeyVersion = 1;
        Task second = (Task) wrapper.then(missing);
        idle();
        assertEquals("captcha/t1/1:signIn", second.getResult());
        // The refresh happens inside the same helper object; the auth instance does not get a new
        // one.
        assertSame(helper, auth.getRecaptchaHelper());

        Task other = Tasks.forException(new IOException("offline"));
        // A failure other than a reCAPTCHA error is not retried; its exception comes back as it
        // was.
        assertEquals("offline", ((Task) wrapper.then(other)).getException().getMessage());
        // Built with the helper as its second argument, the wrapper returns the very same failed
        // task object.
        assertSame(other, new MultiStateHolder((Object) "t1", auth.getRecaptchaHelper(), action, call, 15).then(other));
    }

    // Record i, written, read by kind i and written again, gives the same bytes.
    private static void roundTrip(Parcelable... records) {
        for (int kind = 0; kind < records.length; kind++) {
            Parcel out = Parcel.obtain();
            records[kind].writeToParcel(out, 0);
            out.setDataPosition(0);
            // The creator kind is the record's position in the argument list, so the order there
            // decides which kind reads which record.
            VariantParcelCreator creator = new VariantParcelCreator(kind);
            Object read = creator.createFromParcel(out);
            assertEquals(records[kind].getClass(), read.getClass());
            // newArray must give an array whose element type is the class the creator reads.
            assertEquals(read.getClass(), creator.newArray(1).getClass().getComponentType());
            Parcel again = Parcel.obtain();
            ((Parcelable) read).writeToParcel(again, 0);
            // Writing the read record again must give the same bytes, so no field is lost or
            // reordered by the read.
            assertArrayEquals(out.marshall(), again.marshall());
        }
    }

    @Test
    public void recordParcels() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        RequestConfig config = new RequestConfig();
        config.primaryRequired = config.secondaryRequired = config.extraRequired = true;
        config.details = new RequestDetails(true, 2);
        config.requirements = new RequestRequirements(list("IN"));
        config.allowedValues = list(1, 2);
        config.parameters = new RequestParameters(1, bundle);
        config.info = new RequestInfo(3, "10.00", "INR");
        config.payload = "{}";
        config.savedState = bundle;
        TypedToken token = new TypedToken();
        token.type = 2;
        token.token = "tok";
        // TimeModel is read from a parcel of three ints, rewound before it is read.
        Parcel time = Parcel.obtain();
        time.writeInt(13);
        time.writeInt(45);
        time.writeInt(1);
        time.setDataPosition(0);
        UserInfoRecord info = new UserInfoRecord("u", "password", "e@x", "p", "name", "+1", true, "{}");
        TimedRecord phoneFactor = new TimedRecord("f1", "phone", 7L, "+1");
        TimedKeyRecord totpFactor = new TimedKeyRecord("f2", "app", 8L, new zzaia("secret", 6));
        ProviderRecord provider = new ProviderRecord("google.com", "id", "at", new zzaic("google.com", "r"), "s", "n", "pt");
        UserRecord user = new UserRecord();
        user.authState = new zzagw("a", "r", 3600);
        user.primaryInfo = info;
        user.label = "app";
        user.kind = "k";
        user.version = "2";
        user.infos = list(info);
        user.ids = list("x");
        user.optionalFlag = false;
        user.timestamps = new TimestampPair(1L, 2L);
        user.marked = true;
        user.providerRecord = provider;
        user.recordLists = new RecordLists(list(phoneFactor), list(totpFactor));
        user.triples = list(new TripleRecord("a", "b", "c"));
        SessionRecord session = new SessionRecord();
        session.primaryId = "id";
        session.secondaryId = "id2";
        // The session shares the same factor lists as the user's record lists.
        session.timedRecords = user.recordLists.phoneFactors;
        session.timedKeyRecords = user.recordLists.totpFactors;
        session.user = user;
        FlaggedInfo flagged = new FlaggedInfo("google.com", "{}", true);
        // Counting from 0, config is kind 0, TokenRecord kind 14, NamedValueRecord kind 15,
        // ValueRecord kind 27 and BundleRecord kind 28.
        roundTrip(config, token, new CalendarConstraints(Month.create(2024, 0), Month.create(2025, 11), new DateValidatorPointForward(99L), Month.create(2024, 6)), new DateValidatorPointForward(5L),
                Month.create(2024, 3), new com.google.android.material.timepicker.TimeModel(time), info, user, user.timestamps,
                new CompositeRecord(session.timedRecords, session, "app", provider, user, session.timedKeyRecords), session,
                user.recordLists, flagged, new ResultRecord(user, flagged, provider), new TokenRecord("t"),
                new NamedValueRecord("n", "v"), user.triples.get(0), new DetailRecord("v", "c", "+1", "proof", true),
                phoneFactor, new IdRecord("i"), totpFactor, new PairRecord("i", "a"), new FlaggedPairRecord("e", "p", true, false),
                new SettingsRecord("u", "b", "s", "pkg", true, "1", true, "en", 4, "d", "l"), new EmptyRecord(), provider,
                new FlaggedRecord("p", "i", "a", "n", true), new ValueRecord("v"), new BundleRecord(bundle));
        // Kind 27 reads field 1 and skips the unknown field 2.
        Parcel pair = Parcel.obtain();
        new NamedValueRecord("n", "v").writeToParcel(pair, 0);
        pair.setDataPosition(0);
        // The named record's first field, "n", becomes the ValueRecord's value.
        assertEquals("n", ((ValueRecord) new VariantParcelCreator(27).createFromParcel(pair)).value);
    }

    @Test
    public void topics() throws Exception {
        MessagingBackend backend = new MessagingBackend();
        RpcClient client = new RpcClient(new FirebaseMessaging(app), backend, "reg1");
        // The second argument 1 subscribes and 0 unsubscribes; the backend stores topics per
        // registration id with a "/topics/" prefix.
        assertTrue(await(new OtpSmsHandler("news", 1).then(client)).isSuccessful());
        assertEquals(Collections.singleton("/topics/news"), backend.subscriptions.get("reg1"));
        await(new OtpSmsHandler("news", 0).then(client));
        assertTrue(backend.subscriptions.get("reg1").isEmpty());
        // A topic name containing spaces fails the task with INVALID_PARAMETERS.
        assertEquals("INVALID_PARAMETERS", await(new OtpSmsHandler("no spaces", 1).then(client)).getException().getMessage());
    }

    private static Object registrationId(String key, String value) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        // A null key completes the task with a null result in place of the bundle.
        return new CallbackHandler(new EventBuilder(), 0).then(Tasks.forResult(key == null ? null : bundle));
    }

    private static String ioError(String key, String value) {
        return assertThrows(IOException.class, () -> registrationId(key, value)).getMessage();
    }

    @Test
    public void registrationIds() throws Exception {
        assertEquals("id1", registrationId("registration_id", "id1"));
        assertEquals("gone", registrationId("unregistered", "gone"));
        // The error value RST is reported as INSTANCE_ID_RESET, while other error values such as
        // QUOTA pass through as the message.
        assertEquals("INSTANCE_ID_RESET", ioError("error", "RST"));
        assertEquals("QUOTA", ioError("error", "QUOTA"));
        assertEquals("SERVICE_NOT_AVAILABLE", ioError("other", "x"));
        // A bundle without a known key and a null result both fail as SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", ioError(null, null));
    }

    private void network(NetworkInfo.State state) {
        // The shadow's active network is set first, so receivers that query the connectivity
        // manager see the new state when the broadcast arrives.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the broadcast receivers on the main looper before returning.
        idle();
    }

    @Test
    public void connectivitySync() throws Exception {
        shadowOf(app).clearRegisteredReceivers(); // counts only what the code registers, not the manifest's
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        network(NetworkInfo.State.DISCONNECTED);
        MessagingBackend backend = new MessagingBackend();
        // Started while offline, the subscription registers a receiver and waits rather than
        // calling the backend.
        Task task = new OtpSmsHandler("offline", 1).then(new RpcClient(new FirebaseMessaging(app), backend, "reg1"));
        // The receiver is registered asynchronously, so poll up to about 5 seconds for it.
        for (int i = 0; i < 500 && shadowOf(app).getRegisteredReceivers().isEmpty(); i++) Thread.sleep(10);
        EventReceiver receiver = (EventReceiver) shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver;
        network(NetworkInfo.State.DISCONNECTED);
        // Another disconnected broadcast leaves the task waiting.
        assertFalse(task.isComplete());
        network(NetworkInfo.State.CONNECTED);
        await(task);
        assertTrue(backend.subscriptions.get("reg1").contains("/topics/offline"));
        // Once connected, the work completes, the receiver unregisters and drops its owner.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertNull(receiver.owner);
    }

    @Test
    public void permissionChecks() {
        String[] both = {"android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE"};
        shadowOf(app).denyPermissions(both);
        MultiStateHolder denied = new MultiStateHolder(0);
        assertFalse(denied.checkWakeLockPermission(app) || denied.checkNetworkPermission(app));
        shadowOf(app).grantPermissions(both);
        // Granting afterwards does not change answers from the same instance, so each instance
        // keeps its first result.
        assertFalse(denied.checkWakeLockPermission(app) || denied.checkNetworkPermission(app));
        MultiStateHolder granted = new MultiStateHolder(0);
        // A new instance checks again and sees both permissions granted.
        assertTrue(granted.checkWakeLockPermission(app) && granted.checkNetworkPermission(app));
    }

    private Object token(String name, String scope) throws Exception {
        MultiStateHolder call = new MultiStateHolder(new Account(name, "com.google"), scope, new Bundle(), app, 12);
        // Token lookup goes through the account service host, which knows the account added via
        // the shadow account manager.
        return call.fetchTokenFromBinder(new AccountServiceHost(app));
    }

    @Test
    public void playServicesCalls() throws Exception {
        shadowOf(AccountManager.get(app)).addAccount(new Account("me@x", "com.google"));
        assertEquals("token:me@x:email", token("me@x", "email"));
        // An empty scope gets no answer from the service, reported as an IOException.
        assertEquals("Service call returned null", assertThrows(IOException.class, () -> token("me@x", "")).getMessage());
        // An account not added to the account manager fails with BadAuthentication.
        assertEquals("BadAuthentication", assertThrows(AuthException.class, () -> token("other@x", "email")).getMessage());
        LogServiceHost log = new LogServiceHost();
        TaskCompletionSource completion = new TaskCompletionSource();
        // Kind 0 sends the telemetry through the log client to the host and completes the task
        // source with a null result.
        new CompatAdapter(new TelemetryData(3, list("call")), 0).accept(new LogClient(log), completion);
        assertEquals(list("call"), log.received.get(0).invocations);
        assertNull(completion.getTask().getResult());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Built from an Activity, the client keeps that activity; built from the application, it
        // still names its API.
        assertSame(activity, new SmsRetrieverClient(activity) {}.activity);
        assertEquals("SmsRetriever.API", new SmsRetrieverClient(app) {}.api.name);
    }

    @Test
    public void completionHooks() {
        Intent intent = new Intent();
        // Acquiring for the intent takes and holds IntentTracker's static wake lock.
        IntentTracker.acquire(app, intent);
        PowerManager.WakeLock lock = IntentTracker.wakeLock;
        assertTrue(lock.isHeld());
        Task done = Tasks.forResult("r");
        // Kind 3 releases the wake lock held for that intent once the task completes.
        new CallbackHandler(intent, 3).onComplete(done);
        assertFalse(lock.isHeld());
        PendingIntentTask pending = new PendingIntentTask(intent);
        new CallbackHandler(pending, 4).onComplete(done);
        // Kind 4 completes the pending intent task's own completion source with success.
        assertTrue(pending.completion.getTask().isSuccessful());
        ScheduledFuture future = Executors.newSingleThreadScheduledExecutor().schedule(() -> {}, 1, TimeUnit.HOURS);
        // Kind 5 cancels the scheduled future, which was set an hour out, so it is still pending
        // when cancelled.
        new CallbackHandler(future, 5).onComplete(done);
        assertTrue(future.isCancelled());
        // The default kind (16) runs in multiFactorResolve.
    }
}
