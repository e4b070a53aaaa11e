package signin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;

import com.google.android.gms.common.internal.LogServiceHost;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.auth.AccountServiceHost;
import com.google.android.gms.internal.firebase_auth_api.*;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.*;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.MessagingBackend;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

import app.core.*;
import app.events.CallbackHandler;
import app.util.CompatAdapter;
import app.util.EventReceiver;
import auth.AuthException;
import authplugin.*;
import bundles.BundleRecord;
import firebaseapp.AppInstance;
import helpers.EventBuilder;
import logging.LogClient;
import multifactor.*;
import parcel.creators.*;
import parcelwriter.ParcelFieldWriter;
import records.*;
import resolvers.*;
import sms.SmsRetrieverClient;
import states.ParcelState;
import users.*;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private Application app;
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MultiStateHolder.instance = null;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Task task) throws InterruptedException {
        for (int i = 0; i < 500 && !task.isComplete(); i++) Thread.sleep(10);
        assertTrue(task.isComplete());
    }

    private List<?> resolve(Object... args) {
        replies.clear();
        new CallbackHandler(new AuthPlugin(), 9).dispatch(new ArrayList<>(Arrays.asList(args)), replies::add);
        idle();
        return (List<?>) replies.get(0);
    }

    @Test
    public void multiFactorResolve() {
        FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getInstance("mfa"));
        auth.e.pendingSignIns.put("pending1", "uid1");
        auth.e.pendingSignIns.put("pending2", "uid2");
        auth.e.codes.put("verification1", "123456");
        auth.e.codes.put("enrollment1", "654321");
        AuthPlugin.multiFactorResolvers.put("r1", new ResolverImpl("mfa", new MultiFactorSession("uid1"), new SessionInfo("pending1")));
        AuthPlugin.multiFactorResolvers.put("r2", new ResolverImpl("mfa", new MultiFactorSession("uid2"), new SessionInfo("pending2")));
        AuthPlugin.multiFactorAssertions.put("totp", new TotpMultiFactorAssertion("enrollment1", "654321"));
        PhoneCredentialMessage phone = new PhoneCredentialMessage();
        phone.verificationId = "verification1";
        phone.verificationCode = "000000";

        assertEquals(Arrays.asList("unknown", "Resolver not found", null), resolve("nobody", null, null));
        assertEquals("invalid-code", resolve("r1", phone, null).get(0));
        phone.verificationCode = "123456";
        Map user = (Map) ((Map) resolve("r1", phone, null).get(0)).get("user");
        assertEquals("uid1", user.get("uid"));
        assertEquals("mfa", user.get("appName"));
        assertEquals("uid1", auth.currentUser.primaryInfo.uid);
        // The session is used up once resolved.
        assertEquals("invalid-mfa-pending-credential", resolve("r1", phone, null).get(0));
        user = (Map) ((Map) resolve("r2", null, "totp").get(0)).get("user");
        assertEquals("uid2", user.get("uid"));

        AuthPlugin.multiFactorAssertions.put("other", new MultiFactorAssertion("email") {});
        assertThrows(IllegalArgumentException.class, () -> resolve("r2", null, "other"));
    }

    @Test
    public void recaptchaRetry() {
        AppInstance instance = AppInstance.getInstance("captcha");
        FirebaseAuth auth = FirebaseAuth.getInstance(instance);
        RecaptchaAction action = new RecaptchaAction("signInWithPassword");
        int[] calls = {0};
        // The caller's backend call, rerun with the token: the backend refuses a stale token.
        Continuation<Object, Task<Object>> call = token -> {
            calls[0]++;
            String value = (String) token.getResult();
            return auth.e.checkRecaptchaToken(instance, "t1", value) ? Tasks.forResult("signed in with " + value)
                    : Tasks.forException(new FirebaseAuthException("INVALID_RECAPTCHA_TOKEN", "stale"));
        };
        MultiStateHolder wrapper = new MultiStateHolder((Object) "t1", action, auth, call, 14);
        Exception missing = new FirebaseAuthException("MISSING_RECAPTCHA_TOKEN", "needs a token");

        assertEquals("done", ((Task) wrapper.then(Tasks.forResult("done"))).getResult());
        Task first = (Task) wrapper.then(Tasks.forException(missing));
        idle();
        assertEquals("signed in with captcha/t1/0:signInWithPassword", first.getResult());
        assertNotNull(auth.m());

        // The kept site key is now stale: the rerun fails once, then the refreshed key succeeds.
        auth.e.recaptchaKeyVersion = 1;
        Task second = (Task) wrapper.then(Tasks.forException(missing));
        idle();
        assertEquals("signed in with captcha/t1/1:signInWithPassword", second.getResult());
        assertEquals(3, calls[0]);

        IOException other = new IOException("offline");
        assertSame(other, ((Task) wrapper.then(Tasks.forException(other))).getException());
        Task failed = Tasks.forException(other);
        assertSame(failed, new MultiStateHolder((Object) "t1", auth.m(), action, call, 15).then(failed));
    }

    private static Object roundTrip(Parcelable record, int kind) {
        Parcel out = Parcel.obtain();
        record.writeToParcel(out, 0);
        byte[] written = out.marshall();
        out.setDataPosition(0);
        VariantParcelCreator creator = new VariantParcelCreator(kind);
        Object read = creator.createFromParcel(out);
        assertEquals(record.getClass(), read.getClass());
        assertEquals(record.getClass(), creator.newArray(1).getClass().getComponentType());
        Parcel again = Parcel.obtain();
        ((Parcelable) read).writeToParcel(again, 0);
        assertArrayEquals(written, again.marshall());
        return read;
    }

    @Test
    public void recordParcels() {
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        RequestConfig config = new RequestConfig();
        config.primaryRequired = true;
        config.details = new RequestDetails(true, 2);
        config.requirements = new RequestRequirements(new ArrayList<>(Arrays.asList("IN", "US")));
        config.allowedValues = new ArrayList<>(Arrays.asList(1, 2));
        config.parameters = new RequestParameters(1, bundle);
        config.info = new RequestInfo(3, "10.00", "INR");
        config.interactive = false;
        config.payload = "{}";
        config.savedState = bundle;
        assertEquals("INR", ((RequestConfig) roundTrip(config, 0)).info.currencyCode);
        TypedToken token = new TypedToken();
        token.type = 2;
        token.token = "tok";
        roundTrip(token, 1);
        c_2 constraints = new c_2(o_2.a(2024, 0), o_2.a(2025, 11), new d_2(99L), o_2.a(2024, 6));
        assertEquals(99L, ((d_2) ((c_2) roundTrip(constraints, 2)).validator).point);
        roundTrip(new d_2(5L), 3);
        roundTrip(o_2.a(2024, 3), 4);
        Parcel time = Parcel.obtain();
        time.writeInt(13);
        time.writeInt(45);
        time.writeInt(1);
        time.setDataPosition(0);
        roundTrip(new com.google.android.material.timepicker.g_2(time), 5);

        UserInfoRecord info = new UserInfoRecord("u", "password", "e@x", "p", "name", "+1", true, "{}");
        assertEquals("name", ((UserInfoRecord) roundTrip(info, 6)).displayName);
        TimedRecord phoneFactor = new TimedRecord("f1", "phone", 7L, "+1");
        TimedKeyRecord totpFactor = new TimedKeyRecord("f2", "app", 8L, new zzaia("secret", 6));
        ProviderRecord provider = new ProviderRecord("google.com", "id", "at", new zzaic("google.com", "r"), "s", "n", "pt");
        UserRecord user = new UserRecord();
        user.authState = new zzagw("a", "r", 3600);
        user.primaryInfo = info;
        user.label = "app";
        user.infos = new ArrayList<>(Arrays.asList(info, info));
        user.ids = new ArrayList<>(Arrays.asList("x", "y"));
        user.optionalFlag = false;
        user.timestamps = new TimestampPair(1L, 2L);
        user.marked = true;
        user.providerRecord = provider;
        user.recordLists = new RecordLists(new ArrayList<>(Arrays.asList(phoneFactor)), new ArrayList<>(Arrays.asList(totpFactor)));
        user.triples = new ArrayList<>(Arrays.asList(new TripleRecord("a", "b", "c")));
        UserRecord readUser = (UserRecord) roundTrip(user, 7);
        assertEquals(Boolean.FALSE, readUser.optionalFlag);
        assertEquals("secret", readUser.recordLists.totpFactors.get(0).totpInfo.sharedSecret);
        roundTrip(user.timestamps, 8);
        SessionRecord session = new SessionRecord();
        session.primaryId = "id";
        session.timedRecords = user.recordLists.phoneFactors;
        session.user = user;
        roundTrip(new CompositeRecord(session.timedRecords, session, "app", provider, user, user.recordLists.totpFactors), 9);
        roundTrip(session, 10);
        roundTrip(user.recordLists, 11);
        FlaggedInfo flagged = new FlaggedInfo("google.com", "{}", true);
        roundTrip(flagged, 12);
        roundTrip(new ResultRecord(user, flagged, provider), 13);
        roundTrip(new TokenRecord("t"), 14);
        roundTrip(new NamedValueRecord("n", "v"), 15);
        roundTrip(user.triples.get(0), 16);
        roundTrip(new DetailRecord("v", "c", "+1", "proof", true), 17);
        roundTrip(phoneFactor, 18);
        roundTrip(new IdRecord("i"), 19);
        roundTrip(totpFactor, 20);
        roundTrip(new PairRecord("i", "a"), 21);
        roundTrip(new FlaggedPairRecord("e", "p", true, false), 22);
        roundTrip(new SettingsRecord("u", "b", "s", "pkg", true, "1", true, "en", 4, "d", "l"), 23);
        roundTrip(new EmptyRecord(), 24);
        roundTrip(provider, 25);
        roundTrip(new FlaggedRecord("p", "i", "a", "n", true), 26);
        roundTrip(new BundleRecord(bundle), 28);
        Parcel state = Parcel.obtain();
        state.writeBundle(bundle);
        state.setDataPosition(0);
        assertEquals("v", ((ParcelState) roundTrip((Parcelable) new VariantParcelCreator(29).createFromParcel(state), 29)).values.getString("k"));

        // An unknown field id is skipped.
        Parcel unknown = Parcel.obtain();
        int header = ParcelFieldWriter.beginObject(20293, unknown);
        ParcelFieldWriter.writeString(unknown, 9, "ignored", false);
        ParcelFieldWriter.writeString(unknown, 1, "kept", false);
        ParcelFieldWriter.finishObject(header, unknown);
        unknown.setDataPosition(0);
        assertEquals("kept", ((ValueRecord) new VariantParcelCreator(27).createFromParcel(unknown)).value);
    }

    private RpcClient client(MessagingBackend backend) {
        return new RpcClient(new FirebaseMessaging(app), backend, "reg1");
    }

    @Test
    public void topics() throws Exception {
        MessagingBackend backend = new MessagingBackend();
        RpcClient client = client(backend);
        Task subscribe = new OtpSmsHandler("news", 1).then(client);
        await(subscribe);
        assertTrue(subscribe.isSuccessful());
        assertEquals(Collections.singleton("/topics/news"), backend.subscriptions.get("reg1"));
        Task unsubscribe = new OtpSmsHandler("news", 0).then(client);
        await(unsubscribe);
        assertTrue(backend.subscriptions.get("reg1").isEmpty());
        Task bad = new OtpSmsHandler("no spaces", 1).then(client);
        await(bad);
        assertEquals("INVALID_PARAMETERS", bad.getException().getMessage());
    }

    private static Object registrationId(Bundle response) throws Exception {
        return new CallbackHandler(new EventBuilder(), 0).then(Tasks.forResult(response));
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void registrationIds() throws Exception {
        assertEquals("id1", registrationId(bundle("registration_id", "id1")));
        assertEquals("gone", registrationId(bundle("unregistered", "gone")));
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class, () -> registrationId(bundle("error", "RST"))).getMessage());
        assertEquals("QUOTA", assertThrows(IOException.class, () -> registrationId(bundle("error", "QUOTA"))).getMessage());
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class, () -> registrationId(new Bundle())).getMessage());
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class, () -> registrationId(null)).getMessage());
    }

    @Test
    public void connectivitySync() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MessagingBackend backend = new MessagingBackend();
        Task task = new OtpSmsHandler("offline", 1).then(client(backend));
        for (int i = 0; i < 500 && shadowOf(app).getRegisteredReceivers().isEmpty(); i++) Thread.sleep(10);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
        EventReceiver receiver = (EventReceiver) shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(task.isComplete());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        await(task);
        assertTrue(backend.subscriptions.get("reg1").contains("/topics/offline"));
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        assertNull(receiver.owner);
    }

    @Test
    public void permissionChecksAreCached() {
        shadowOf(app).denyPermissions("android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE");
        MultiStateHolder holder = new MultiStateHolder(0);
        assertFalse(holder.checkWakeLockPermission(app));
        assertFalse(holder.checkNetworkPermission(app));
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK", "android.permission.ACCESS_NETWORK_STATE");
        assertFalse(holder.checkWakeLockPermission(app));
        assertFalse(holder.checkNetworkPermission(app));
        MultiStateHolder fresh = new MultiStateHolder(0);
        assertTrue(fresh.checkWakeLockPermission(app));
        assertTrue(fresh.checkNetworkPermission(app));
    }

    @Test
    public void playServicesCalls() throws Exception {
        Account account = new Account("user@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(account);
        AccountServiceHost accounts = new AccountServiceHost(app);
        assertEquals("token:user@example.com:oauth2:email",
                new MultiStateHolder(account, "oauth2:email", new Bundle(), app, 12).fetchTokenFromBinder(accounts));
        assertEquals("Service call returned null", assertThrows(IOException.class,
                () -> new MultiStateHolder(account, "", new Bundle(), app, 12).fetchTokenFromBinder(accounts)).getMessage());
        assertEquals("BadAuthentication", assertThrows(AuthException.class, () -> new MultiStateHolder(
                new Account("other@example.com", "com.google"), "oauth2:email", new Bundle(), app, 12).fetchTokenFromBinder(accounts)).getMessage());

        LogServiceHost log = new LogServiceHost();
        TaskCompletionSource completion = new TaskCompletionSource();
        new CompatAdapter(new w_2(3, new ArrayList<>(Arrays.asList("call"))), 0).accept(new LogClient(log), completion);
        assertEquals(3, log.received.get(0).configVersion);
        assertEquals(Arrays.asList("call"), log.received.get(0).invocations);
        assertTrue(completion.getTask().isSuccessful());
        assertNull(completion.getTask().getResult());

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        SmsRetrieverClient onActivity = new SmsRetrieverClient(activity) {};
        SmsRetrieverClient onContext = new SmsRetrieverClient(app) {};
        assertEquals("SmsRetriever.API", onActivity.api.name);
        assertSame(activity, onActivity.activity);
        assertNull(onContext.activity);
        assertSame(onActivity.api, onContext.api);
    }

    @Test
    public void completionHooks() {
        Intent intent = new Intent();
        IntentTracker.acquire(app, intent);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        Task done = Tasks.forResult("r");
        new CallbackHandler(intent, 3).onComplete(done);
        assertFalse(lock.isHeld());

        PendingIntentTask pending = new PendingIntentTask(intent);
        new CallbackHandler(pending, 4).onComplete(done);
        assertTrue(pending.completion.getTask().isSuccessful());

        ScheduledFuture future = Executors.newSingleThreadScheduledExecutor().schedule(() -> {}, 1, TimeUnit.HOURS);
        new CallbackHandler(future, 5).onComplete(done);
        assertTrue(future.isCancelled());

        new CallbackHandler(new ReplyResult(new ArrayList(), replies::add, 6), 16).onComplete(done);
        new CallbackHandler(new ReplyResult(new ArrayList(), replies::add, 6), 16).onComplete(Tasks.forException(new IllegalStateException("boom")));
        assertEquals(Arrays.asList(Arrays.asList("r"), Arrays.asList("unknown", "boom", null)), replies);
    }
}
