/*
 * Handles system broadcasts for several unrelated owners, dispatching on an int mode fixed per
 * instance and casting owner to the type that mode expects. Mode 0 refreshes a UI delegate, 1
 * turns the active connection into a network type code for a NetworkStateObserver, 3 forwards
 * audio capability changes, 4 starts a one-shot FirebaseMessaging sync once connectivity returns,
 * and 5 reacts to SMS consent broadcasts for an OTP listener. Modes without their own case finish
 * a WebViewActivity on a close action. Owners register instances through a Context, except mode 4,
 * which registers itself through registerConnectivityReceiver.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.weipl.checkout.WLCheckoutActivity;

import app.core.ConnectivitySyncTask;
import audio.AudioCapabilitiesObserver;
import audio.AudioCapabilitiesParser;
import checkout.web.OtpSmsListener;
import compat.ConsentIntentReader;
import intents.IntentHandler;
import io.flutter.plugins.urllauncher.WebViewActivity;
import media.DisplayInfoCallback;
import media.NetworkStateObserver;
import media.PlatformUtil;
import runtime.KotlinIntrinsics;
import tasks.JsEvalRunnable;

public final class EventReceiver extends BroadcastReceiver {
    public static final int defaultMode;
    /**
     * Set by the constructor and never changed here; it decides which owner type onReceive casts
     * to.
     */
    public int mode;
    /**
     * Mode 4 clears this after its sync is queued, and modes 4 and 5 check it for null before
     * using it.
     */
    public Object owner;

    /** What the owner of mode 5 implements; this class is also known as SmsBroadcastReceiver. */
    public interface SmsBroadcastReceiverListener {
    }

    static {
        defaultMode = 0;
    }

    /**
     * Leaves owner null for the SMS mode; until owner is assigned, a consent broadcast is read but
     * not acted on.
     */
    public EventReceiver() {
        super();
        this.mode = 5;
    }

    public EventReceiver(AudioCapabilitiesObserver observer) {
        this(observer, 3);
    }

    public EventReceiver(NetworkStateObserver networkListener) {
        this(networkListener, 1);
    }

    /**
     * owner must stay a ConnectivitySyncTask because registerConnectivityReceiver and mode 4 reach
     * the FirebaseMessaging context through it.
     */
    public EventReceiver(ConnectivitySyncTask syncTask) {
        super();
        this.mode = 4;
        this.owner = syncTask;
    }

    public EventReceiver(Object owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Call only on a mode 4 instance; the receiver later unregisters itself through the same
     * context after the first connected broadcast.
     */
    public final void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ((ConnectivitySyncTask)this.owner).firebaseMessaging.context.registerReceiver(this, intentFilter);
    }

    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        // Default codes: 3 is what mobile subtypes 1 and 2 keep, and 1 is what a missing or
        // disconnected active network reports.
        int subtypeNetworkType = 3;
        int networkType = 1;
        switch (mode) {
            case 0:
                SystemStateRegistrar registrar = (SystemStateRegistrar)this.owner;
                int kind = registrar.kind;
                UiDelegate delegate = registrar.delegate;
                // Both kinds call refresh(true, true) on the registrar's delegate.
                switch (kind) {
                    case 0:
                        delegate.refresh(true, true);
                        return;
                    default:
                        delegate.refresh(true, true);
                        return;
                }
            case 1:
                // Maps the active connection to a network type code
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                resolveType: {
                    // A null ConnectivityManager and a SecurityException while reading the active
                    // network both give code 0.
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        catch (SecurityException e) {
                            networkType = 0;
                            break resolveType;
                        }
                        if (networkInfo != null && networkInfo.isConnected()) {
                            int type = networkInfo.getType();
                            // Mobile, DUN and HIPRI fall through to the subtype switch; wifi gives
                            // 2, WiMAX gives 5, ethernet gives 7, and anything else gives 8.
                            if (type != ConnectivityManager.TYPE_MOBILE) {
                                if (type == ConnectivityManager.TYPE_WIFI) {
                                    networkType = 2;
                                    break resolveType;
                                }
                                if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                                    if (type != ConnectivityManager.TYPE_WIMAX) {
                                        if (type != ConnectivityManager.TYPE_ETHERNET) {
                                            networkType = 8;
                                        }
                                        else {
                                            networkType = 7;
                                        }
                                    }
                                    else {
                                        networkType = 5;
                                    }
                                    break resolveType;
                                }
                            }
                            // Subtypes are TelephonyManager network types: 13 (LTE) gives 5, 18
                            // (IWLAN) gives 2, and 20 (NR) gives 9 on API 29 and higher but 0
                            // below it. Unlisted values such as 0, 16 or 19 give 6.
                            switch (networkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    subtypeNetworkType = 4;
                                    break;
                                case 13:
                                    subtypeNetworkType = 5;
                                    break;
                                case 18:
                                    subtypeNetworkType = 2;
                                    break;
                                case 20:
                                    if (PlatformUtil.sdkInt >= 29) {
                                        subtypeNetworkType = 9;
                                    }
                                    else {
                                        subtypeNetworkType = 0;
                                    }
                                    break;
                                default:
                                    subtypeNetworkType = 6;
                            }
                            networkType = subtypeNetworkType;
                        }
                    }
                    else {
                        networkType = 0;
                    }
                }

                // On API 31 and higher a code of 5 is not reported directly: a DisplayInfoCallback
                // for the observer is registered on the main executor and then unregistered, and
                // the method returns without calling updateNetworkType.
                if (PlatformUtil.sdkInt >= 31 && networkType == 5) {
                    NetworkStateObserver networkListener = (NetworkStateObserver)this.owner;

                    try {
                        TelephonyManager manager = (TelephonyManager)context.getSystemService("phone");
                        // getClass forces a NullPointerException when there is no telephony
                        // service. The catch below turns that, or any other RuntimeException from
                        // the callback calls, into a plain update with 5.
                        manager.getClass();
                        DisplayInfoCallback callback = new DisplayInfoCallback(networkListener);
                        manager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        manager.unregisterTelephonyCallback(callback);
                        return;
                    }
                    catch (RuntimeException e) {
                        NetworkStateObserver.updateNetworkType(networkListener, 5);
                        return;
                    }
                }

                NetworkStateObserver.updateNetworkType((NetworkStateObserver)this.owner, networkType);
                return;
            case 2:
                android.support.v4.media.d_2.t(this.owner);
                throw null;
            case 3:
                // Registering for a sticky broadcast delivers the last stored intent at once; that
                // first delivery is skipped so only later changes reach the observer.
                if (!this.isInitialStickyBroadcast()) {
                    AudioCapabilitiesObserver listener = (AudioCapabilitiesObserver)this.owner;
                    listener.onCapabilitiesChanged(AudioCapabilitiesParser.fromIntent(context, intent, listener.audioAttributes, listener.routedDevice));
                }

                return;
            case 4:
                // owner is null once a sync has been queued, so any later delivery is ignored;
                // while still offline the receiver stays registered and waits for the next change.
                if (this.owner != null && (((ConnectivitySyncTask)this.owner).isConnected())) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }

                    ConnectivitySyncTask task = (ConnectivitySyncTask)this.owner;
                    task.firebaseMessaging.getClass();
                    // A delay of 0 queues the sync at once. The receiver must be unregistered
                    // before owner is cleared, since the context is only reachable through owner.
                    FirebaseMessaging.enqueueTaskWithDelaySeconds(((ConnectivitySyncTask)this.owner), 0);
                    ((ConnectivitySyncTask)this.owner).firebaseMessaging.context.unregisterReceiver(this);
                    this.owner = null;
                }

                return;
            case 5:
                KotlinIntrinsics.checkNotNullParameter(context, "context");
                KotlinIntrinsics.checkNotNullParameter(intent, "intent");
                // Only the SMS retriever action is handled; other actions and intents without
                // extras are ignored.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Object consentIntent;
                        // On API 33 and higher the consent intent is read through
                        // ConsentIntentReader, and below that through the untyped getParcelable.
                        if (Build.VERSION.SDK_INT >= 33) {
                            consentIntent = ConsentIntentReader.read(extras);
                        }
                        else {
                            consentIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        }

                        Intent consentIntent2 = (Intent)consentIntent;
                        if (consentIntent2 != null) {
                            extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            OtpSmsListener otpListener = (OtpSmsListener)this.owner;

                            if (otpListener != null) {
                                // The consent intent is launched through the listener's host,
                                // which shows the user the prompt to allow sharing the message.
                                IntentHandler.launch(otpListener.host, consentIntent2);
                            }
                        }
                        else {
                            Log.d("SmsBroadcastReceiver", "consentIntent is null");
                            OtpSmsListener otpListener = (OtpSmsListener)this.owner;
                            if (otpListener != null) {
                                // With no consent intent the page's OTP reader is torn down by
                                // script; for a reader name of otp the string is
                                // otp.destroy('otp');. It is posted to the loading view so it runs
                                // on that view's thread, and it is skipped when that view is null.
                                String jsString = Utils.appendTwo(new StringBuilder().append(WLCheckoutActivity.otpReaderName).append(".destroy('"), WLCheckoutActivity.otpReaderName, "');");
                                
                                View loadingView = WLCheckoutActivity.loadingView;

                                if (loadingView != null) {
                                    JsEvalRunnable runnable = new JsEvalRunnable(9, jsString, otpListener.host);
                                    loadingView.post(runnable);
                                }
                            }
                        }
                    }
                }

                return;
            default:
                String action = intent.getAction();
                // Here owner is treated as a WebViewActivity, and it is finished only for the
                // close action string.
                if ("close action".equals(action)) {
                    WebViewActivity webViewActivity = (WebViewActivity)this.owner;
                    webViewActivity.finish();
                }

                return;
        }
    }
}
