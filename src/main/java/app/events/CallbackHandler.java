/*
 * Bundles many unrelated callbacks into one class: each instance keeps a target object and a kind
 * number, and each interface method casts target to the type its own caller needs. Some methods
 * branch on kind (get, dispatch, onComplete, onMethodCall), while the rest ignore it and assume a
 * fixed target type. The pairing of target and kind chosen at construction must therefore match
 * the method that will later run, or a ClassCastException surfaces inside the callback. Instances
 * also chain into one another: dispatch builds a new instance with kind 16, and that instance's
 * onComplete default branch forwards a task outcome to a ReplyResult.
 */
package app.events;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import multifactor.AuthResultCallback;
import multifactor.MultiFactorAssertion;
import multifactor.MultiFactorResolver;
import multifactor.PhoneAuthCredential;
import multifactor.PhoneMultiFactorAssertion;
import multifactor.TotpMultiFactorAssertion;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzabq;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.meshilogic.online_tcs.MainActivity;
import com.weipl.checkout.WLCheckoutActivity;

import mapsplugin.FlutterError;
import mapsplugin.RendererInitializer;
import mapsplugin.RendererType;
import mapsplugin.Result;

import app.util.KeyEventResponse;
import app.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import helpers.EventBuilder;
import helpers.RequestEncryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.IntentTracker;
import app.core.PendingIntentTask;

import plugincommon.MessageHandler;
import plugincommon.MessageReply;
import plugincommon.MethodCall;
import plugincommon.MethodCallHandler;
import plugincommon.MethodResult;

import components.ProvidedValue;
import components.ValueHolder;

import authplugin.AuthApi;
import authplugin.AuthPlugin;
import authplugin.PhoneCredentialMessage;
import authplugin.ReplyResult;

import androidx.datastore.preferences.protobuf.h_2;
import bridge.ResultCallback;
import checkout.CheckoutHelper;
import continuations.TaskContinuation;
import errors.ErrorMapper;
import firebaseapp.AppInstance;
import inject.Provider;
import listeners.OnResultListener;
import maps.MapsInitializer;
import matchers.ViewMatcher;
import payment.PaymentRequest;
import pluginsupport.PluginRegistry;
import pluginsupport.TaskResultListener;
import replies.Reply;
import resolvers.MultiFactorSession;
import resolvers.ResolverImpl;
import resolvers.SessionInfo;
import scanner.ScanCamera;
import runtime.KotlinIntrinsics;
import kotlin.text.StringsKt;

// Callback handler for generic purposes.
public final class CallbackHandler implements Function, Continuation, OnCompleteListener, OnResultListener, MessageHandler, MessageReply, ViewMatcher, Provider, MethodCallHandler, snapshot.SnapshotCallback {

    // Selects the behaviour of the methods that serve more than one caller.
    public final int kind;
    /**
     * Callback subject shared by every method; its runtime type must match what the invoked method
     * casts it to, such as a Map for apply, a Class array for isInstanceOfAny or a Result for
     * onSnapshotTaken.
     */
    public final Object target;

    public CallbackHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind and copies bank and OTP settings from the fetched JSON into static fields of
     * WLCheckoutActivity. The two sections are parsed in separate try blocks, so a JSONException
     * while reading banksConfig still lets otpReadConfig be applied. A null config changes
     * nothing.
     */
    @Override
    public void onConfigFetched(Object config) {

        CheckoutHelper this_ = (CheckoutHelper) this.target;
        JSONObject config_ = (JSONObject) config;

        // The target must be a non-null CheckoutHelper; it is checked here although nothing below
        // reads it.
        KotlinIntrinsics.checkNotNullParameter(this_, "this$0");

        if (config_ != null) {
            try {
                if (config_.has("banksConfig")) {

                    JSONArray bankConfigArr = config_.getJSONArray("banksConfig");

                    // The cached collections are cleared only when banksConfig is a non-empty
                    // array, so a missing or empty array keeps the previous configuration in
                    // place.
                    if (bankConfigArr != null && bankConfigArr.length() > 0) {

                        // Reset the cached bank configuration
                        WLCheckoutActivity.scriptUrls.clear();
                        WLCheckoutActivity.headScripts.clear();
                        WLCheckoutActivity.bodyScripts.clear();
                        // All four collections are emptied before the loop, and the catch sits
                        // outside the loop, so an entry that throws halfway leaves only the
                        // entries before it loaded.
                        WLCheckoutActivity.E.clear();

                        int length = bankConfigArr.length();
                        for (int i = 0; i < length; i++) {

                            // getJSONObject and getString throw JSONException when a key is
                            // missing, so a bank entry without url, headerMeta or bodyData stops
                            // the whole loop at that entry.
                            JSONObject bankConfig = bankConfigArr.getJSONObject(i);
                            if (bankConfig != null) {

                                // Payment Page URL Configuration
                                String paymentPageUrl = bankConfig.getString("url");
                                // Blank URLs are skipped, e.g. "   " is not added, while
                                // headerMeta and bodyData are added even when blank because they
                                // are only checked against null.
                                if (paymentPageUrl != null && !(StringsKt.isBlank(paymentPageUrl))) {
                                    WLCheckoutActivity.scriptUrls.add(paymentPageUrl);
                                }

                                // Payment Page Header Meta Configuration
                                String headerMeta = bankConfig.getString("headerMeta");
                                if (headerMeta != null) {
                                    WLCheckoutActivity.headScripts.add(headerMeta);
                                }

                                // Payment Page Body Meta Configuration
                                String bodyData = bankConfig.getString("bodyData");
                                if (bodyData != null) {
                                    WLCheckoutActivity.bodyScripts.add(bodyData);
                                }
                            }

                        }
                    }

                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }

            try {
                // A JSONException here, for example when otpReadConfig is not an object, skips
                // only the OTP settings; the bank lists filled above stay as they are.
                if (config_.has("otpReadConfig")) {

                    // otpReadConfig
                    JSONObject otpReadConfig = config_.getJSONObject("otpReadConfig");
                    KotlinIntrinsics.checkNotNull(otpReadConfig);

                    // otpReadConfig is replaced whenever it exists. otpUrlPatterns is replaced only when both
                    // urlContext and commonSelector are present; otherwise it keeps its previous
                    // value.
                    WLCheckoutActivity.otpReadConfig = otpReadConfig;

                    if (otpReadConfig.has("urlContext") && otpReadConfig.has("commonSelector")) {

                        JSONArray urlContext = otpReadConfig.getJSONArray("urlContext");
                        KotlinIntrinsics.checkNotNullExpressionValue(urlContext, "getJSONArray(...)");
                        // otpUrlPatterns is assigned only after urlContext is read as an array; if
                        // commonSelector then fails, the exception is caught after otpReadConfig
                        // and otpUrlPatterns have already changed.
                        WLCheckoutActivity.otpUrlPatterns = urlContext;

                        JSONArray commonSelector = otpReadConfig.getJSONArray("commonSelector");
                        KotlinIntrinsics.checkNotNullExpressionValue(commonSelector, "getJSONArray(...)");
                    }
                }
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores kind and groups metadata rows from the cursor by event id into the target map,
     * creating a HashSet the first time an id appears. Column 0 must hold the event id and columns
     * 1 and 2 the name and value, matching the query EventLoader builds. For rows (7,a,1), (7,b,2)
     * and (9,c,3) the map becomes 7 to {(a,1),(b,2)} and 9 to {(c,3)}. The result lives in the
     * map; the method returns null.
     */
    @Override
    public Object apply(Object obj) {

        Map map = (Map) this.target; // Storage
        Cursor cur = (Cursor) obj;  // Resultant cursor

        while (cur.moveToNext()) {
            long eventId = cur.getLong(0);
            // The key is the boxed Long of the id, so lookups must also use a Long; EventLoader's
            // containsKey on a long id autoboxes to the same key.
            Set set = (Set) map.get(eventId);

            if (set == null) {
                set = new HashSet();
                map.put(eventId, set);
            }

            set.add(new EventMetadata(cur.getString(1), cur.getString(2)));
        }

        return null;
    }

    @Override
    public void onSnapshotTaken(Bitmap bitmap) {

        // Target is the pending Result, answered exactly once here with either an error or the
        // image bytes.
        Result result = (Result) this.target;

        // Bitmap is null in case the screenshot generation earlier failed
        if (bitmap == null) {
            FlutterError error = new FlutterError("Snapshot failure", "Unable to take snapshot", null);
            result.error(error);
        } else {
            // Otherwise the bitmap is sent back as PNG bytes
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] pngBytes = outputStream.toByteArray();
            // The bitmap is recycled only after its bytes have been copied into the stream; it
            // must not be used after this line.
            bitmap.recycle();
            result.success(pngBytes);
        }
    }

    @Override
    public boolean isInstanceOfAny(View view) {
        // Returns true as soon as the view is an instance of any class in the array, subclasses
        // included; an empty array returns false.
        Class[] classes = (Class[]) this.target;
        for (int i = 0; i < classes.length; i++) {
            if (classes[i].isInstance(view)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onKeyEventHandled(Object handled) {
        // Target here is another CallbackHandler whose own target is the KeyEventResponse to
        // complete, so two levels of casts must hold.
        CallbackHandler this_ = (CallbackHandler) this.target;
        boolean isEventHandled = false;

        // A null reply, or a JSONException such as a missing handled key, leaves isEventHandled
        // false, so the response is still completed instead of left pending.
        if (handled != null) {
            try {
                JSONObject map = (JSONObject) handled;
                isEventHandled = map.getBoolean("handled");
            } catch (JSONException exception) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception);
            }
        }

        ((KeyEventResponse) this_.target).complete(isEventHandled);

    }


    @Override
    public Object get() {
        // Kind 0 returns the target itself as the provided value; every other kind unwraps the
        // value field of a ValueHolder.
        int i = this.kind;
        Object obj = this.target;
        if (i == 0) {
            return (ProvidedValue) obj;
        } else {
            return ((ValueHolder) obj).value;
        }
    }

    @Override
    public void dispatch(Object call, Reply reply) {
        // Kind 9 completes a multi-factor sign-in; every other kind initializes the maps renderer.
        // Both read positional arguments from the incoming ArrayList and wrap the reply in a
        // ReplyResult built over a fresh list.
        if (this.kind != 9) {

            RendererInitializer this_ = (RendererInitializer) this.target;
            ArrayList list = new ArrayList();
            int preferredRenderer = 2;
            ArrayList args = (ArrayList) call;
            RendererType rendererMode = (RendererType) args.get(0);
            ReplyResult channel = new ReplyResult(list, reply, 25);
            // pendingResult is static and shared by all initializers, so only one initialization
            // may be in flight or done; a second call replies with an error instead of overwriting
            // the stored reply.
            if (this_.initialized || RendererInitializer.pendingResult != null) {
                channel.error(new FlutterError("Renderer already initialized", "Renderer initialization called multiple times", null));
            } else {
                // The reply is stored before initialize is called so the initializer, passed as
                // the callback, can complete it later.
                RendererInitializer.pendingResult = channel;
                if (rendererMode != null) {
                    // Ordinal 0 selects 1, ordinal 1 keeps the default 2, and any other ordinal or
                    // a null mode selects 0; for example the second enum constant yields 2.
                    int ordinal = rendererMode.ordinal();
                    if (ordinal == 0) {
                        preferredRenderer = 1;
                    } else if (ordinal != 1) {
                        preferredRenderer = 0;
                    }
                } else {
                    preferredRenderer = 0;
                }
                MapsInitializer.initialize(this_.context, preferredRenderer, this_);
            }

        } else {

            AuthApi this_ = (AuthApi) this.target;
            ArrayList list = new ArrayList();

            ArrayList args = (ArrayList) call;
            String resolverId = (String) args.get(0);
            PhoneCredentialMessage phoneCredential = (PhoneCredentialMessage) args.get(1);
            String assertionId = (String) args.get(2);

            // Wraps the reply
            ReplyResult channel = new ReplyResult(list, reply, 6);

            AuthPlugin helper = (AuthPlugin) this_;
            // getClass here and on auth below serves only as a null check that throws
            // NullPointerException early.
            helper.getClass();

			// Fetching resolver
            MultiFactorResolver resolver = (MultiFactorResolver) AuthPlugin.multiFactorResolvers.get(resolverId);
            if (resolver == null) {
                channel.error(ErrorMapper.toResultError(new Exception("Resolver not found")));
            } else {

                MultiFactorAssertion assertion;
                // An inline phone credential takes precedence; otherwise the assertion is fetched
                // by assertionId, and an unknown id gives null, which checkNotNull below rejects
                // with NullPointerException.
                if (phoneCredential != null) {
                    PhoneAuthCredential credential = PhoneAuthCredential.create(phoneCredential.verificationId, phoneCredential.verificationCode);

                    assertion = new PhoneMultiFactorAssertion(credential);
                } else {
                    assertion = (MultiFactorAssertion) AuthPlugin.multiFactorAssertions.get(assertionId);
                }

                ResolverImpl resolver_ = (ResolverImpl) resolver;

                // The FirebaseAuth instance is chosen by the app name stored in the resolver, so
                // sign-in completes on the same app that started it.
                FirebaseAuth auth = FirebaseAuth.getInstance(AppInstance.getInstance(resolver_.appName));
                MultiFactorSession session = resolver_.session;

                auth.getClass();
                Preconditions.checkNotNull(assertion);
                SessionInfo sessionInfo = resolver_.sessionInfo;
                Preconditions.checkNotNull(sessionInfo);

                Task task;
                // Phone and TOTP assertions go through different zza overloads, and only the TOTP
                // call passes the tenant id; checkNotEmpty rejects a null or empty session token
                // before either call.
                if (assertion instanceof PhoneMultiFactorAssertion) {
                    zzabq authApi = auth.e;
                    AppInstance app = auth.app;
                    PhoneMultiFactorAssertion phoneAssertion = (PhoneMultiFactorAssertion) assertion;
                    String sessionToken = sessionInfo.token;
                    Preconditions.checkNotEmpty(sessionToken);
                    task = authApi.zza(app, session, phoneAssertion, sessionToken, new AuthResultCallback(auth));

                } else if (assertion instanceof TotpMultiFactorAssertion) {
                    zzabq authApi = auth.e;
                    AppInstance app = auth.app;
                    TotpMultiFactorAssertion totpAssertion = (TotpMultiFactorAssertion) assertion;
                    String sessionToken = sessionInfo.token;
                    Preconditions.checkNotEmpty(sessionToken);
                    task = authApi.zza(app, session, totpAssertion, sessionToken, auth.tenantId, new AuthResultCallback(auth));

                } else {
                    // Any other assertion type throws out of dispatch itself rather than replying
                    // through channel.
                    throw new IllegalArgumentException("multiFactorAssertion must be either PhoneMultiFactorAssertion or TotpMultiFactorAssertion.");

                }

                // The continuation with kind 3 runs on the sign-in result, and the new handler
                // with kind 16 falls to onComplete's default branch, which sends the final result
                // or exception to channel.
                task.continueWithTask(new TaskContinuation(resolver_, 3)).addOnCompleteListener(new CallbackHandler(channel, 16));
            }


            return;
        }
    }

    @Override
    public void onComplete(Task task) {

        // Kinds 3, 4 and 5 only clean up and never look at the task; every other kind, such as 16
        // from dispatch, forwards the task outcome.
        int i = this.kind;
        Object handledCallback = this.target;
        switch (i) {
            case 3:
                Intent intent = (Intent) handledCallback;
                // Kind 3 releases the Intent the target holds once the task ends, whether it
                // succeeded or failed.
                IntentTracker.release(intent);
                break;

            case 4:
                PendingIntentTask this_ = (PendingIntentTask) handledCallback;
                // Kind 4 completes the pending task's completion with null regardless of the
                // task's outcome.
                this_.completion.trySetResult(null);
                break;

            case 5:
                ((ScheduledFuture) handledCallback).cancel(false);
                break;

            default:

                TaskResultListener categoryCallback = (TaskResultListener) handledCallback;
                HashMap map3 = PluginRegistry.plugins;
                // The default branch needs a target that is a ReplyResult; success passes
                // getResult and failure passes the task's exception.
                if (task.isSuccessful()) {
                    Object result = task.getResult();
                    ((ReplyResult) categoryCallback).success(result);
                } else {
                    Exception exception = task.getException();
                    ((ReplyResult) categoryCallback).error(exception);
                }
                break;
        }
    }


    @Override
    public void onMethodCall(MethodCall call, MethodResult result) throws Exception {
        // Kind 0 serves the scanner channel on a ScanCamera; every other kind serves the payment
        // channel on MainActivity.
        int i = this.kind;
        Object handledCapture = this.target;
        switch (i) {
            case 0:
                // Scanner Callback
                ScanCamera this_ = (ScanCamera) handledCapture;

                // Determine which method was called
                String methodName = call.method;

                // call.method must be non-null, because a switch on a null String throws
                // NullPointerException.
                switch (methodName) {
                    case "toggleFlash":

                        try {
                            // Get camera instance
                            android.hardware.Camera camera = this_.getCamera();
                            if (camera == null) {
                                ((ResultCallback) result).error("CAMERA_ERROR", "Camera not available", null);
                                // This break leaves the inner switch, so no success reply follows
                                // the camera error.
                                break;
                            }

                            // Get camera parameters
                            android.hardware.Camera.Parameters params = camera.getParameters();

                            // Toggle flash mode
                            if (!this_.flashOn) {
                                // Turn flash on
                                params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
                                // flashOn records the torch state, and the reply carries the new
                                // value, e.g. true right after the torch is turned on.
                                this_.flashOn = true;
                            } else {
                                // Turn flash off
                                params.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
                                this_.flashOn = false;
                            }

                            // Set updated parameters
                            camera.setParameters(params);

                            ((ResultCallback) result).success(this_.flashOn);
                        } catch (Exception e) {
                            // Any failure while reading or setting camera parameters becomes a
                            // FLASH_ERROR reply instead of escaping the channel call.
                            String message = "Error toggling flash: " + e.getMessage();
                            ((ResultCallback) result).error("FLASH_ERROR", message, null);

                        }

                        break;

                    case "pauseScanning":

                        // Pausing and resuming only flip the scanning flag and reply with null; no
                        // camera call is made.
                        this_.scanning = false;
                        ((ResultCallback) result).success(null);
                        break;

                    case "resumeScanning":

                        this_.scanning = true;
                        ((ResultCallback) result).success(null);
                        break;
                    default:
                        ((ResultCallback) result).notImplemented();
                        break;
                }
                break;

            default:

                // Payment channel calls
                MainActivity this_main = (MainActivity) handledCapture;

                Object orderId, mid, trnAmt, trnCurrency, meTransReqType, enckey, url, pgMeTrnRefNo;

                KotlinIntrinsics.checkNotNullParameter(this_main, "this$0");
                KotlinIntrinsics.checkNotNullParameter(call, "call");
                // Each argument goes through checkNotNull and is then cast to String, so a value
                // that is not a String throws ClassCastException before the request is built.
                if (KotlinIntrinsics.areEqual(call.method, "getHash")) {

                    orderId = call.argument("orderId");
                    KotlinIntrinsics.checkNotNull(orderId);

                    mid = call.argument("mid");
                    KotlinIntrinsics.checkNotNull(mid);

                    trnAmt = call.argument("trnAmt");
                    KotlinIntrinsics.checkNotNull(trnAmt);

                    trnCurrency = call.argument("trnCurrency");
                    KotlinIntrinsics.checkNotNull(trnCurrency);

                    meTransReqType = call.argument("meTransReqType");
                    KotlinIntrinsics.checkNotNull(meTransReqType);

                    enckey = call.argument("enckey");
                    KotlinIntrinsics.checkNotNull(enckey);

                    Object responseUrl = call.argument("responseUrl");
                    KotlinIntrinsics.checkNotNull(responseUrl);

                    Object trnRemarks = call.argument("trnRemarks");
                    KotlinIntrinsics.checkNotNull(trnRemarks);

                    Object addField1 = call.argument("addField1");
                    KotlinIntrinsics.checkNotNull(addField1);

                    Object addField2 = call.argument("addField2");
                    KotlinIntrinsics.checkNotNull(addField2);

                    Object addField3 = call.argument("addField3");
                    KotlinIntrinsics.checkNotNull(addField3);

                    Object addField4 = call.argument("addField4");
                    KotlinIntrinsics.checkNotNull(addField4);

                    Object addField5 = call.argument("addField5");
                    KotlinIntrinsics.checkNotNull(addField5);

                    Object addField6 = call.argument("addField6");
                    KotlinIntrinsics.checkNotNull(addField6);

                    Object addField7 = call.argument("addField7");
                    KotlinIntrinsics.checkNotNull(addField7);

                    Object addField8 = call.argument("addField8");
                    KotlinIntrinsics.checkNotNull(addField8);

                    Object addField9 = call.argument("addField9");
                    KotlinIntrinsics.checkNotNull(addField9);

                    Object addField10 = call.argument("addField10");
                    KotlinIntrinsics.checkNotNull(addField10);

                    // Default reply text, kept whenever the built status is not "Success".
                    String requestMessage = "Error in generating request message";

                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.orderId = (String) orderId;
                    paymentRequest.merchantId = (String) mid;
                    paymentRequest.amount = (String) trnAmt;
                    paymentRequest.currency = (String) trnCurrency;
                    paymentRequest.requestType = (String) meTransReqType;
                    paymentRequest.encryptionKey = (String) enckey;
                    paymentRequest.responseUrl = (String) responseUrl;
                    paymentRequest.remarks = (String) trnRemarks;
                    paymentRequest.addFields = new String[] {(String) addField1, (String) addField2, (String) addField3, (String) addField4,
                            (String) addField5, (String) addField6, (String) addField7, (String) addField8, (String) addField9, (String) addField10};

                    try {
                        // buildRequest fills status and requestMessage on the same object; only a
                        // "Success" status replaces the default text, and a thrown exception turns
                        // the reply into "Error", so every outcome here still replies through
                        // success.
                        h_2.buildRequest(paymentRequest);
                        if (KotlinIntrinsics.areEqual(paymentRequest.status, "Success")) {
                            String generated = paymentRequest.requestMessage;
                            KotlinIntrinsics.checkNotNullExpressionValue(generated, "getReqMsg(...)");
                            requestMessage = generated;
                            String logLine = "Merchant Request: " + requestMessage;
                            System.out.println(logLine);
                        } else {
                            System.out.println("Error in generating request message");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        requestMessage = "Error";
                    }
                    ((ResultCallback) result).success(requestMessage);
                }

                else if (KotlinIntrinsics.areEqual(call.method, "getStatus")) {

                    orderId = call.argument("orderId");
                    KotlinIntrinsics.checkNotNull(orderId);

                    mid = call.argument("mid");
                    KotlinIntrinsics.checkNotNull(mid);

                    url = call.argument("url");
                    KotlinIntrinsics.checkNotNull(url);

                    pgMeTrnRefNo = call.argument("pgMeTrnRefNo");
                    KotlinIntrinsics.checkNotNull(pgMeTrnRefNo);

                    String key = (String) call.argument("enckey");
                    KotlinIntrinsics.checkNotNull(key);

                    // mid, encKey, orderId and url must be non-blank and are checked in that
                    // order; the IllegalArgumentException leaves onMethodCall without a reply, and
                    // pgMeTrnRefNo is not checked for blank.
                    if (((String) mid).trim().isEmpty()) {
                        throw new IllegalArgumentException("mid is mandatory");
                    }
                    if (key.trim().isEmpty()) {
                        throw new IllegalArgumentException("encKey is mandatory");
                    }
                    if (((String) orderId).trim().isEmpty()) {
                        throw new IllegalArgumentException("orderId is mandatory");
                    }
                    if (((String) url).trim().isEmpty()) {
                        throw new IllegalArgumentException("url is mandatory");
                    }

                    RequestEncryptor encryptor = new RequestEncryptor(29);
                    // The key must be set before encrypt is called on the same encryptor.
                    encryptor.setKey(key);

                    // The plaintext joins mid, orderId and pgMeTrnRefNo with pipes and then
                    // appends a run of pipes, e.g. M1, O1 and R1 give "M1|O1|R1" followed by that
                    // run.
                    StringBuilder sb = Utils.buildStringBuilder((String) mid, "|", (String) orderId, "|", (String) pgMeTrnRefNo);
                    sb.append("|||||||||||");

                    String encCheckSum = encryptor.encrypt(sb.toString());
                    // The reply is a form-style string holding the encrypted text and the plain
                    // mid, e.g. merchantReqStrT=<encrypted>&mid=M1.
                    String statusRequest = "merchantReqStrT=" + encCheckSum + "&mid=" + ((String) mid);
                    System.out.println(statusRequest);
                    ((ResultCallback) result).success(statusRequest);

                }

                else if (KotlinIntrinsics.areEqual(call.method, "parseStatus")) {

                    // status first holds the encrypted resMsg and is then replaced by the
                    // decrypted text, so one variable carries both the input and the reply.
                    Object status = call.argument("resMsg");
                    KotlinIntrinsics.checkNotNull(status);

                    String keyParse = (String) call.argument("enckey");
                    KotlinIntrinsics.checkNotNull(keyParse);

                    // Any Exception or other Throwable from h_2.decryptResponse becomes an empty-string reply,
                    // so the caller always gets a success.
                    try {
                        status = h_2.decryptResponse((String) status, keyParse);
                        String statusLine = "Response Status : " + status;
                        System.out.println(statusLine);
                    } catch (Exception e) {
                        e.printStackTrace();

                        System.out.println("Response Status : ");
                        status = "";
                    } catch (Throwable throwable) {

                        System.out.println("Response Status : ");
                        status = "";
                    }
                    ((ResultCallback) result).success(status);
                } else {
                    ((ResultCallback) result).notImplemented();
                }
                break;
        }
    }

    /**
     * Extracts the registration id from the messaging response bundle.
     */
    @Override
    public Object then(Task completedTask) throws Exception {

        ((EventBuilder) this.target).getClass();

        // getResult(IOException.class) rethrows an IOException from a failed task as it is; a null
        // bundle is treated as service unavailable.
        Bundle extras = (Bundle) ((Task<?>) completedTask).getResult(IOException.class);
        if (extras == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }

        // Keys are tried in order: registration_id, then unregistered, then error; the first two
        // are returned as the result. An error of RST gives INSTANCE_ID_RESET, any other error
        // text is thrown as its own message, and a bundle with none of the three keys is logged
        // and reported as SERVICE_NOT_AVAILABLE.
        String resData = extras.getString("registration_id");
        if (resData == null) {
            resData = extras.getString("unregistered");
            if (resData == null) {
                String err = extras.getString("error");
                if ("RST".equals(err)) {
                    throw new IOException("INSTANCE_ID_RESET");
                } else if (err != null) {
                    throw new IOException(err);
                } else {
                    Log.w("FirebaseMessaging", "Unexpected response: " + extras, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
        }
        return resData;
    }
}
