/*
 * Exposes methods that the checkout page's JavaScript calls to start and stop automatic OTP
 * reading. Starting sets the pending flag and stores the reader name and config, which
 * CheckoutWebViewClient later turns into an injected script. It also registers an SMS receiver:
 * the permission-based one when RECEIVE_SMS is granted, otherwise an SMS Retriever receiver. A
 * config with nativeOTP true goes to IntentHandler instead of checkoutHelper.
 */
package checkout.web

import android.Manifest
import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.weipl.checkout.WLCheckoutActivity
import app.util.EventReceiver as SmsBroadcastReceiver
import org.json.JSONObject
import otp.IntentHandler

class OtpJavascriptBridge(
    private val mActivity: Activity,
    private val webView: WebView?
) {
    @JavascriptInterface
    fun initiateAutoReadOTP(otpReaderName: String?, config: String?) {
        WLCheckoutActivity.autoReadOtpPending = true

        WLCheckoutActivity.hasSmsPermission = ContextCompat.checkSelfPermission(
            WLCheckoutActivity.context,
            Manifest.permission.RECEIVE_SMS
        ) == PackageManager.PERMISSION_GRANTED

        if (WLCheckoutActivity.hasSmsPermission) {
            // API 33 and above register through ReceiverRegistrar; older versions call
            // registerReceiver directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ReceiverRegistrar.registerPermissionSmsReceiver(
                    mActivity,
                    WLCheckoutActivity.permissionSmsReceiver,
                    WLCheckoutActivity.permissionSmsIntentFilter
                )
            } else {
                mActivity.registerReceiver(
                    WLCheckoutActivity.permissionSmsReceiver, WLCheckoutActivity.permissionSmsIntentFilter
                )
            }
        } else {
            WLCheckoutActivity.hasSmsPermission = ContextCompat.checkSelfPermission(
                WLCheckoutActivity.context,
                Manifest.permission.RECEIVE_SMS
            ) == PackageManager.PERMISSION_GRANTED

            if (!WLCheckoutActivity.hasSmsPermission) {
                WLCheckoutActivity.smsListener = OtpSmsListener(mActivity)

                // A second call on the same checkout replaces the earlier retriever receiver.
                WLCheckoutActivity.smsReceiver?.let { mActivity.unregisterReceiver(it) }

                WLCheckoutActivity.smsReceiver = SmsBroadcastReceiver()
                if (WLCheckoutActivity.smsListener != null) {
                    // The cast needs OtpSmsListener to implement SmsBroadcastReceiverListener,
                    // otherwise it throws ClassCastException.
                    WLCheckoutActivity.smsReceiver!!.owner =
                        WLCheckoutActivity.smsListener as SmsBroadcastReceiver.SmsBroadcastReceiverListener
                }
                val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverRegistrar.registerSmsRetrieverReceiver(
                        mActivity,
                        WLCheckoutActivity.smsReceiver,
                        intentFilter
                    )
                } else {
                    mActivity.registerReceiver(
                        WLCheckoutActivity.smsReceiver, intentFilter
                    )
                }
            }
        }

        // The page-finished injection names its global JavaScript variable after this value.
        if (otpReaderName != null) {
            WLCheckoutActivity.otpReaderName = otpReaderName
        }

        if (config != null) {
            WLCheckoutActivity.otpConfigString = config

            // The substring test skips parsing configs without the key; invalid JSON here makes
            // JSONObject throw JSONException.
            if (config.contains("nativeOTP")) {
                val jsonObject = JSONObject(config)

                // For example {"nativeOTP":true} goes to the native intent and returns before
                // processOtpConfig, while {"nativeOTP":false} falls through to it.
                if (jsonObject.has("nativeOTP") && jsonObject.getBoolean("nativeOTP")) {
                    val intent = mActivity.intent

                    IntentHandler.handleNativeOtpIntent(mActivity, intent)

                    return
                }
            }

            val helper = WLCheckoutActivity.checkoutHelper

            helper.processOtpConfig(WLCheckoutActivity.context, config)
        }
    }

    @JavascriptInterface
    fun initiateAutoReadErrorCallback(otpReaderName: String?) {
        if (otpReaderName != null) {
            // The stored reader name builds the call; the argument only gates it.
            val javascript = "${WLCheckoutActivity.otpReaderName}.destroy('${WLCheckoutActivity.otpReaderName}');"

            // JavascriptInterface methods run off the UI thread, so the evaluation is posted to
            // the WebView's thread.
            webView?.post { webView?.evaluateJavascript(javascript, null) }
        }
    }
}
