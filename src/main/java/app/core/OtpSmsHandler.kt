/*
 * Schedules topic requests through an RpcClient and injects an OTP auto-read script into the
 * checkout web view. As a task continuation, it receives an RpcClient, schedules a TopicRequest
 * with "U" when mode is 0 and "S" for any other mode, and returns that task. As a result listener,
 * it stores the received script in static state on WLCheckoutActivity. While autoReadOtpPending is
 * set, it builds the script for the first pattern that matches the current page URL, posts it, and
 * clears the flag.
 */
package app.core

import androidx.fragment.app.ScriptRunnable
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.weipl.checkout.WLCheckoutActivity
import kotlin.jvm.internal.Ref
import z4.OnResultListener

class OtpSmsHandler(
    val config: String,
    val mode: Int
) : SuccessContinuation<Any?, Any?>, OnResultListener {

    override fun then(client: Any?): Task<Any?> {
        return when (mode) {
            0 -> {
                val subscriber = client as RpcClient
                val registry = FirebaseMessaging.syncExecutor
                val task = subscriber.schedule(TopicRequest("U", config))
                subscriber.syncIfNeeded()
                task
            }
            else -> {
                val subscriber = client as RpcClient
                val registry = FirebaseMessaging.syncExecutor
                val task = subscriber.schedule(TopicRequest("S", config))
                subscriber.syncIfNeeded()
                task
            }
        }
    }

    override fun onSmsReceived(result: Any?) {
        val readerScript = result as String? ?: return
        WLCheckoutActivity.otpScript = readerScript

        if (WLCheckoutActivity.autoReadOtpPending) {
            val otpUrls = WLCheckoutActivity.otpUrlPatterns
            if (otpUrls != null && otpUrls.length() > 0) {
                for (i in 0 until WLCheckoutActivity.otpUrlPatterns.length()) {
                    // The web view URL is read again on each pass; if it is null, every pattern is
                    // skipped and nothing is posted.
                    val currentUrl = WLCheckoutActivity.loadingView?.url ?: continue
                    val url = WLCheckoutActivity.otpUrlPatterns.getString(i)
                    if (currentUrl.contains(url, true)) {
                        val scriptRef = Ref.ObjectRef<String>()
                        scriptRef.element = ""

                        // Returning here leaves autoReadOtpPending set, so a later call that
                        // brings a non-empty script can still inject.
                        if (WLCheckoutActivity.otpScript.isNullOrEmpty() || config.isEmpty()) return

                        scriptRef.element = scriptRef.element + WLCheckoutActivity.otpScript + "\n"
                        // The token "\"_AUTO_READ_OTP_CONFIG_\"", surrounding quotes included, is
                        // replaced by otpReadConfig's string form; if config lacks it, config goes
                        // in unchanged.
                        val script = "var ${WLCheckoutActivity.otpReaderName} = new WlChkAutoReadOTP(" +
                                config.replace(
                                    "\"_AUTO_READ_OTP_CONFIG_\"",
                                    WLCheckoutActivity.otpReadConfig.toString()
                                ) + ");\n"
                        scriptRef.element = scriptRef.element + script
                        WLCheckoutActivity.autoReadOtpPending = false

                        WLCheckoutActivity.loadingView?.post(ScriptRunnable(1, scriptRef))
                        // Stops after the first matching pattern, so at most one script is posted
                        // per call.
                        break
                    }
                }
            }
        }
    }
}
