/*
 * Drives the checkout WebView's page lifecycle through shared static state on WLCheckoutActivity.
 * When a page finishes loading, the steps run in order: start the payment once, inject scripts
 * chosen by URL, inject the auto-read OTP script, then submit or finish the payment through
 * checkoutHelper. Flags such as autoReadOtpPending, shouldSubmitPayment and useTarObject are set
 * elsewhere and consumed here, mostly cleared after one use. HTTP errors on the checkout page set
 * httpErrorOccurred, which blocks submission.
 */
package checkout.web

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weipl.checkout.WLCheckoutActivity
import org.json.JSONObject

class CheckoutWebViewClient(private val context: Context?, private val notifyOnLoad: Boolean) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        WLCheckoutActivity.loadingView?.visibility = View.VISIBLE

        var payloadObject: JSONObject? = null

        if (url.contains(WLCheckoutActivity.checkoutUrl)) {
            val helper = WLCheckoutActivity.checkoutHelper

            // initialPageLoaded lets startPayment run at most once; it is set even when
            // notifyOnLoad is false, so a later checkout load never starts the payment.
            if (!WLCheckoutActivity.initialPageLoaded) {
                WLCheckoutActivity.initialPageLoaded = true

                if (notifyOnLoad) {
                    helper.startPayment(context, WLCheckoutActivity.paymentObject)
                }
            }
        }

        for (scriptUrl in WLCheckoutActivity.scriptUrls) {
            if (url.contains(scriptUrl!!)) {
                // The position in scriptUrls selects the matching entries in headScripts and
                // bodyScripts, so those arrays must be at least as long as scriptUrls.
                val index = WLCheckoutActivity.scriptUrls.indexOf(scriptUrl)

                if (index > -1) {
                    var javascript = ""

                    val headScripts = WLCheckoutActivity.headScripts
                    if (headScripts != null && headScripts[index].length > 0) {
                        // The head snippet goes inside a double-quoted JavaScript string literal,
                        // so it must already be escaped for that context.
                        val js = "document.getElementsByTagName(\"head\")[0].insertAdjacentHTML(\"beforeend\", \"${headScripts[index]}\");"
                        javascript += "$js\n"
                    }
                    val bodyScripts = WLCheckoutActivity.bodyScripts
                    if (bodyScripts != null && bodyScripts[index].length > 0) {
                        javascript += bodyScripts[index]
                    }

                    if (javascript.isNotEmpty()) {
                        // Run the collected scripts in the page
                        WLCheckoutActivity.loadingView?.post {
                            (WLCheckoutActivity.loadingView as? WebView)?.evaluateJavascript(javascript, null)
                        }
                    }

                    // Only the first matching script URL is injected per page load.
                    break
                }
            }
        }

        // Elvis binds tighter than the comparison, so this tests for a non-empty pattern list; a
        // null list counts as zero.
        if (WLCheckoutActivity.autoReadOtpPending && WLCheckoutActivity.otpUrlPatterns?.length() ?: 0 > 0) {
            for (i in 0 until (WLCheckoutActivity.otpUrlPatterns?.length() ?: 0)) {
                val otpUrlPattern = WLCheckoutActivity.otpUrlPatterns!!.getString(i)

                if (url.contains(otpUrlPattern, true)) {
                    var javascript: String? = ""

                    //OTP Reader class
                    if (WLCheckoutActivity.otpScript?.isNotEmpty() == true && WLCheckoutActivity.otpConfigString?.isNotEmpty() == true) {
                        // JS to create initialize AutoReadOTP class instance
                        javascript += "${WLCheckoutActivity.otpScript}\n"
                        // The config's quoted placeholder is replaced by otpReadConfig, giving for
                        // example var reader = new WlChkAutoReadOTP({...}); with the name stored
                        // by the bridge.
                        javascript += "var ${WLCheckoutActivity.otpReaderName} = new WlChkAutoReadOTP(${
                            WLCheckoutActivity.otpConfigString?.replace(
                                "\"_AUTO_READ_OTP_CONFIG_\"",
                                WLCheckoutActivity.otpReadConfig.toString()
                            )
                        });\n"

                        // The pending flag is cleared only when both script and config exist;
                        // otherwise a later matching page tries again.
                        WLCheckoutActivity.autoReadOtpPending = false

                        //Call script
                        WLCheckoutActivity.loadingView?.post {
                            (WLCheckoutActivity.loadingView as? WebView)?.evaluateJavascript(javascript, null)
                        }
                    }

                    break
                }
            }
        }

        if (WLCheckoutActivity.shouldSubmitPayment) {
            // The TAR object serves a single submission and its flag is cleared; otherwise
            // paymentObject is sent if present.
            if (WLCheckoutActivity.useTarObject) {
                payloadObject = WLCheckoutActivity.TARObject
                WLCheckoutActivity.useTarObject = false
            } else if (WLCheckoutActivity.paymentObject != null) {
                payloadObject = WLCheckoutActivity.paymentObject
            }

            // On an HTTP error nothing is sent, yet shouldSubmitPayment is still cleared below, so
            // the next page does not retry.
            if (payloadObject != null && !WLCheckoutActivity.httpErrorOccurred) {
                if (WLCheckoutActivity.bankPageAborted) {
                    // payloadObject may be the same instance as paymentObject, so bankPageAborted
                    // is added only for this submission and removed after it.
                    payloadObject.put("bankPageAborted", WLCheckoutActivity.bankPageAborted)
                    WLCheckoutActivity.bankPageAborted = false
                }

                val helper = WLCheckoutActivity.checkoutHelper

                helper.submitPaymentData(payloadObject)

                if (payloadObject.has("bankPageAborted")) {
                    payloadObject.remove("bankPageAborted")
                }
            }

            WLCheckoutActivity.shouldSubmitPayment = false
        }

        // A TAR submission above clears useTarObject, so this runs only when useTarObject was set
        // without shouldSubmitPayment.
        if (WLCheckoutActivity.useTarObject) {
            val helper = WLCheckoutActivity.checkoutHelper

            helper.finishPaymentFlow()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Only GONE is switched to VISIBLE; an INVISIBLE view stays as it is.
        if (WLCheckoutActivity.loadingView != null && WLCheckoutActivity.loadingView?.visibility == View.GONE) {
            WLCheckoutActivity.loadingView?.visibility = View.VISIBLE
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The WebView's current URL is reported, not the failing request's, and nothing is
        // reported when it is null.
        val url = view?.url

        if (url != null) {
            val helper = WLCheckoutActivity.checkoutHelper

            helper.reportLoadError(url, "onReceivedError")
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        val url = view?.url
        val statusCode = errorResponse?.statusCode

        if (url != null && url.contains(WLCheckoutActivity.checkoutUrl) && statusCode != null && request?.isForMainFrame == true) {
            // Only main-frame errors on the checkout URL update the flag; for example 404 sets it
            // true, while 302 sets it false and clears an earlier error.
            WLCheckoutActivity.httpErrorOccurred = statusCode !in 200..399

            if (WLCheckoutActivity.httpErrorOccurred) {
                val helper = WLCheckoutActivity.checkoutHelper

                helper.reportLoadError(url, "onReceivedHttpError")
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?)
            : Boolean = super.shouldOverrideUrlLoading(view, request)
}
