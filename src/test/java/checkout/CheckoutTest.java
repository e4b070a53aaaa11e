/*
 * Drives the checkout activity under Robolectric, against a local HTTP server. The server answers
 * paths ending in ".js" with a reader script and every other path with the bank config. launch()
 * builds the activity before each test, waits until the fetched config fills the static bank
 * lists, and then clears the recorded scripts and posts. The tests call the web client, the two
 * JavaScript bridges, broadcasts and activity results directly. They assert on the scripts and
 * posts the shadow WebView recorded. Most state is static, on the activity and on
 * RecordingWebView, so each test depends on launch resetting it.
 */
package checkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.Telephony;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.consent.SmsUserConsentActivity;
import com.nsdl.egov.esignaar.NsdlEsignActivity;
import com.meshilogic.online_tcs.Launcher;
import com.meshilogic.online_tcs.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.weipl.checkout.R;
import com.weipl.checkout.WLCheckoutActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import app.core.OtpSmsHandler;
import app.events.CallbackHandler;
import checkout.web.*;
import intents.IntentHandler;
import listeners.OnResultListener;

/**
 * Installs RecordingWebView as the WebView shadow for every test here. Each WebView the activity
 * creates therefore records its evaluated scripts and posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CheckoutTest.RecordingWebView.class)
public class CheckoutTest {

    /** Robolectric's WebView keeps only the last script and drops postUrl: this one records both. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so it is shared by every WebView and across tests. The js field aliases this
         * list, and launch clears it.
         */
        static final List<String> scripts = new ArrayList<>();
        /**
         * The last post as "url body", or null if nothing has been posted since launch.
         */
        static String posted;

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The callback is never invoked, so code under test never sees a script result.
            scripts.add(script);
        }

        @Implementation
        protected void postUrl(String url, byte[] data) {
            // For example, posting "a=1" to base + "/page" records "<base>/page a=1", as
            // webPageOpensLoadsOrPostsAndClosesWithResult expects.
            posted = url + " " + new String(data, StandardCharsets.UTF_8);
        }
    }

    /**
     * PAY is passed as the payment extra and is expected verbatim inside startPayment and
     * submitPaymentData. READER is served for .js paths and is expected as the head of the
     * injected OTP reader.
     */
    static final String PAY = "{\"amount\":\"10\"}", READER = "function WlChkAutoReadOTP(c){}";
    /**
     * Defines two banks. The first has a meta tag and the second has an empty headerMeta. There is
     * also one OTP URL pattern with one selector, and the tests expect the lists in this order.
     */
    static final String CONFIG = "{\"banksConfig\":[{\"url\":\"bank1.test/pay\",\"headerMeta\":\"<meta name='b1'>\",\"bodyData\":\"b1();\"},"
            + "{\"url\":\"bank2.test/pay\",\"headerMeta\":\"\",\"bodyData\":\"b2();\"}],"
            + "\"otpReadConfig\":{\"urlContext\":[\"bank2.test/otp\"],\"commonSelector\":[\"#otp\"]}}";
    static String base;
    WLCheckoutActivity a;
    WebView view;
    WebViewClient client;
    /**
     * Aliases the shadow's static list, so clearing either one clears both.
     */
    List<String> js = RecordingWebView.scripts;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 asks the system for a free port, and a backlog of 0 leaves the queue length to
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", x -> {
            // The response depends only on the path suffix. The checkout page and the config URL
            // both get CONFIG, and any .js path gets READER.
            byte[] body = (x.getRequestURI().getPath().endsWith(".js") ? READER : CONFIG).getBytes(StandardCharsets.UTF_8);
            // The exact body length is sent before the body is written.
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            // Closing the exchange ends the response. Without it, the activity's fetch would not
            // complete.
            x.close();
        });
        server.start();
        // The server runs on its own threads. That is why config and script fetches finish off the
        // main looper, and why tests poll with await.
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @Before
    public void launch() throws Exception {
        // Without this clear, the lists left by the previous test would satisfy the await below at
        // once, before this activity's config arrived.
        WLCheckoutActivity.scriptUrls.clear();
        // Clears any reader script cached by an earlier test, so injection tests start with
        // nothing cached.
        WLCheckoutActivity.otpScript = null;
        // Provides the three extras the activity reads: the payment object, the checkout page URL
        // and the config URL. Both URLs point at the local server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WLCheckoutActivity.class).putExtra("paymentObject", PAY)
                .putExtra("checkoutUrl", base + "/checkout").putExtra("configUrl", base + "/config");
        // setup() runs the activity up to resumed and visible.
        a = Robolectric.buildActivity(WLCheckoutActivity.class, intent).setup().get();
        // The activity keeps its WebView in a static field, and the test reads it from there.
        view = WLCheckoutActivity.loadingView;
        client = shadowOf(view).getWebViewClient();
        // The config arrives asynchronously. Waiting for the bank URL list means the parsed config
        // is in place before any test runs.
        await(() -> !WLCheckoutActivity.scriptUrls.isEmpty());
        // Cleared after the config has loaded, so scripts from launch don't appear in a test's
        // expected list.
        js.clear();
        RecordingWebView.posted = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, and idles the main looper each
        // round so posted results run. On timeout it returns quietly, and the following assertions
        // fail instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void idle() {
        // Runs every task now queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void finish(String url) {
        // Calls the client as if the page had finished loading. The idle then runs anything that
        // call posted.
        client.onPageFinished(view, url);
        idle();
    }

    CheckoutWebBridge bridge() {
        // Looks up the object registered under this name. The cast assumes the activity registered
        // a CheckoutWebBridge there.
        return (CheckoutWebBridge) shadowOf(view).getJavascriptInterface("CheckoutBridge");
    }

    OtpJavascriptBridge otp() {
        return (OtpJavascriptBridge) shadowOf(view).getJavascriptInterface("OtpBridge");
    }

    // issue 5: checkout screen

    @Test
    public void openCheckoutShowsBridgedWebViewLoadsPageAndFetchesConfig() throws Exception {
        // The WebView itself is the activity's content view, with no wrapping layout.
        assertSame(view, shadowOf(a).getContentView());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertNotNull(bridge());
        assertNotNull(otp());
        assertTrue(client instanceof CheckoutWebViewClient);
        assertTrue(shadowOf(view).getDownloadListener() instanceof FileDownloadListener);
        assertEquals(base + "/checkout", shadowOf(view).getLastLoadedUrl());
        // Bank entries keep the order they have in CONFIG.
        assertEquals(List.of("bank1.test/pay", "bank2.test/pay"), WLCheckoutActivity.scriptUrls);
        // The second bank's empty headerMeta is kept as "", so the three lists stay index-aligned.
        assertEquals(List.of("<meta name='b1'>", ""), WLCheckoutActivity.headScripts);
        assertEquals(List.of("b1();", "b2();"), WLCheckoutActivity.bodyScripts);
        assertEquals("#otp", WLCheckoutActivity.otpReadConfig.getJSONArray("commonSelector").get(0));
        // The URL patterns come from urlContext inside otpReadConfig.
        assertEquals("bank2.test/otp", WLCheckoutActivity.otpUrlPatterns.get(0));
    }

    @Test
    public void bankConfigNullOrEmptyKeepsLists() throws Exception {
        // Builds the config listener directly, with kind 7, to feed inputs without the network.
        OnResultListener listener = new CallbackHandler(WLCheckoutActivity.checkoutHelper, 7);
        // A null config changes nothing.
        listener.onConfigFetched(null);
        // An empty banksConfig leaves the bank lists as they were, but otpReadConfig is still
        // replaced.
        listener.onConfigFetched(new JSONObject("{\"banksConfig\":[],\"otpReadConfig\":{\"urlContext\":[\"x\"]}}"));
        assertEquals(List.of("bank1.test/pay", "bank2.test/pay"), WLCheckoutActivity.scriptUrls);
        assertEquals(List.of("b1();", "b2();"), WLCheckoutActivity.bodyScripts);
        // The whole otpReadConfig object is swapped, even though the bank lists were kept.
        assertEquals("{\"urlContext\":[\"x\"]}", WLCheckoutActivity.otpReadConfig.toString());
        // urlContext without commonSelector keeps the old patterns
        assertEquals("bank2.test/otp", WLCheckoutActivity.otpUrlPatterns.get(0));
    }

    @Test
    public void pageFinishStartsPaymentOnceRunsBankScriptsAndSubmits() {
        // The first finish on the checkout page injects startPayment. The finish on the URL with a
        // query adds nothing, because payment starts only once.
        finish(base + "/checkout");
        finish(base + "/checkout?again");
        // Bank prefixes are matched inside the full https URL. Bank1's script first inserts its
        // meta tag into the head, then runs its body data, all as one script.
        finish("https://bank1.test/pay/1");
        // Bank2 has an empty headerMeta, so only its body script runs.
        finish("https://bank2.test/pay/1");
        // A URL that matches no bank adds no script.
        finish("https://other.test/");
        view.loadUrl("https://bank1.test/pay/2");
        // Back on a bank page returns the WebView to the checkout page instead of finishing.
        a.onBackPressed();
        assertEquals(base + "/checkout", shadowOf(view).getLastLoadedUrl());
        // The finish after that abort submits the payment object with bankPageAborted set to true.
        finish(base + "/checkout");
        // Sets the submit flag directly. The next finish submits the payment object unchanged.
        WLCheckoutActivity.shouldSubmitPayment = true;
        finish(base + "/checkout");
        assertEquals(List.of("startPayment(" + PAY + ");",
                "document.getElementsByTagName(\"head\")[0].insertAdjacentHTML(\"beforeend\", \"<meta name='b1'>\");\nb1();", "b2();",
                "submitPaymentData({\"amount\":\"10\",\"bankPageAborted\":true});", "submitPaymentData(" + PAY + ");"), js);
    }

    static WebResourceRequest request(boolean mainFrame) {
        // The proxy answers only isForMainFrame, and every other method returns null. Code under
        // test may call only methods whose null return is harmless, because a null returned for a
        // primitive result throws on unboxing.
        return (WebResourceRequest) Proxy.newProxyInstance(CheckoutTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, args) -> m.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    void httpError(boolean mainFrame, int status) {
        // Builds a response with the given status, reason "S", and no headers or body.
        client.onReceivedHttpError(view, request(mainFrame), new WebResourceResponse("text/html", "UTF-8", status, "S", null, null));
    }

    @Test
    public void loadErrorsReportedAndHttpErrorBlocksSubmission() {
        // Clears the log buffer, so only this test's entries are compared.
        ShadowLog.clear();
        // A load error is logged with the WebView's current URL, the checkout page. This happens
        // even for a subframe request with a null error.
        client.onReceivedError(view, request(false), null);
        // A subframe HTTP error is neither logged nor flagged.
        httpError(false, 500);
        // A main-frame response with status 200 is not reported.
        httpError(true, 200);
        view.loadUrl("https://bank1.test/pay");
        // A main-frame 500 while a bank page is loaded leaves the flag false, and it is not
        // logged.
        httpError(true, 500);
        assertFalse(WLCheckoutActivity.httpErrorOccurred);
        view.loadUrl(base + "/checkout");
        // The same error on the checkout page is logged and sets httpErrorOccurred.
        httpError(true, 500);
        WLCheckoutActivity.shouldSubmitPayment = true;
        // With the flag set, this first finish still starts payment, but no submitPaymentData
        // follows.
        finish(base + "/checkout");
        assertEquals(List.of("startPayment(" + PAY + ");"), js);
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("Checkout").forEach(item -> logs.add(item.msg));
        // Only two entries appear under the "Checkout" tag, and each message starts with the
        // callback name.
        assertEquals(List.of("onReceivedError: " + base + "/checkout", "onReceivedHttpError: " + base + "/checkout"), logs);
    }

    @Test
    public void downloadEnqueuesRequestWithCookieAgentAndFileName() {
        // The cookie is set for the download path, so the listener can copy it into the request
        // headers.
        CookieManager.getInstance().setCookie(base + "/r", "sid=7");
        FileDownloadListener listener = (FileDownloadListener) shadowOf(view).getDownloadListener();
        // A quoted filename in the content disposition becomes both the title and the file name.
        listener.onDownloadStart(base + "/r/get?id=1", "UA/1", "attachment; filename=\"receipt.pdf\"", "application/pdf", 3);
        // With a null disposition, the name falls back to the last path segment, statement.pdf.
        listener.onDownloadStart(base + "/r/statement.pdf", "UA/2", null, "application/pdf", 3);
        // The parameter after the filename is ignored. The name ends at its closing quote, giving
        // inv.pdf.
        listener.onDownloadStart(base + "/r/get?id=2", "UA/1", "attachment; filename=\"inv.pdf\"; size=2048", "application/pdf", 3);
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // One request is enqueued on the platform DownloadManager per call.
        assertEquals(3, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest named = shadowOf(dm.getRequest(0)), unnamed = shadowOf(dm.getRequest(1));
        // The headers go in this order: the cookie for the URL, then the given user agent.
        assertEquals("[Pair{cookie sid=7}, Pair{User-Agent UA/1}]", named.getRequestHeaders().toString());
        assertEquals("receipt.pdf", named.getTitle());
        // Files go to the app-specific external Downloads directory.
        String downloads = a.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        assertEquals(downloads + "/receipt.pdf", named.getDestination().getPath());
        assertEquals("statement.pdf", unnamed.getTitle());
        assertEquals(downloads + "/statement.pdf", unnamed.getDestination().getPath());
        assertEquals(downloads + "/inv.pdf", shadowOf(dm.getRequest(2)).getDestination().getPath());
    }

    // issue 17: the app starts the checkout and gets its result back; its SMS receivers end with it

    @Test
    public void checkoutChannelStartsCheckoutAndAnswersItsResult() throws Exception {
        // The host activity exposes a "checkout" channel through Launcher.send.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any method other than startCheckout gets the answer "not implemented".
        assertEquals(List.of("not implemented"), Launcher.send(main, "checkout", "pay", null));
        JSONObject args = new JSONObject().put("paymentObject", new JSONObject(PAY)).put("checkoutUrl", base + "/checkout").put("configUrl", base + "/config");
        // The answer list stays empty until the checkout result comes back, below.
        List<String> replies = Launcher.send(main, "checkout", "startCheckout", args);
        // The channel starts checkout for a result. Its intent is reused to build the real
        // checkout activity.
        IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WLCheckoutActivity.class.getName(), r.intent.getComponent().getClassName());
        ActivityController<WLCheckoutActivity> checkout = Robolectric.buildActivity(WLCheckoutActivity.class, r.intent).setup();
        a = checkout.get();
        view = WLCheckoutActivity.loadingView;
        assertEquals(base + "/checkout", shadowOf(view).getLastLoadedUrl());
        otp().initiateAutoReadOTP("rdr", null);
        // A second auto-read call without permission does not register a second retriever
        // receiver.
        otp().initiateAutoReadOTP("rdr", null);
        assertEquals(List.of(WLCheckoutActivity.smsReceiver), receivers(SmsRetriever.SMS_RETRIEVED_ACTION));
        sms("Your OTP is 482913");
        // The incoming SMS leads to exactly one consent request, and no second one follows.
        assertEquals(IntentHandler.SMS_CONSENT_REQUEST, shadowOf(a).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        grantSms();
        // Auto-read is started again after the permission is granted, before the UPI flow runs.
        otp().initiateAutoReadOTP("rdr", null);
        bridge().upiNativeIntentCall("upi://pay?pa=m@b", "", "{\"packageName\":\"com.upi.one\"}");
        // The UPI app's OK answer returns the WebView to checkout. The finish on that page then
        // ends the activity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, base + "/checkout");
        // Destroying the activity unregisters both SMS receivers, as the next two assertions
        // check.
        checkout.pause().stop().destroy();
        assertTrue(receivers(SmsRetriever.SMS_RETRIEVED_ACTION).isEmpty());
        assertFalse(receivers(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).contains(WLCheckoutActivity.permissionSmsReceiver));
        // The host gets the checkout's result and answers the pending call with it. Here the
        // answer is {"resultCode":-1}.
        shadowOf(main).receiveResult(r.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(List.of("{\"resultCode\":-1}"), replies);
        replies = Launcher.send(main, "checkout", "startCheckout", args);
        r = shadowOf(main).getNextStartedActivityForResult();
        a = Robolectric.buildActivity(WLCheckoutActivity.class, r.intent).setup().get();
        // Leaving a second checkout with back yields the answer "null".
        a.onBackPressed();
        shadowOf(main).receiveResult(r.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(List.of("null"), replies);
    }

    // issue 6: the page's bridge; the UPI answer also ends the checkout (issue 5, TAR object)

    @Test
    public void upiIntentStartsAppAndItsAnswerEndsCheckoutWithTar() throws Exception {
        CheckoutWebBridge b = bridge();
        // JSON without a packageName key starts nothing, and malformed JSON on the next line
        // starts nothing either.
        b.upiNativeIntentCall("upi://pay?pa=m@b", "", "{\"appName\":\"packageName\"}");
        b.upiNativeIntentCall("upi://pay?pa=m@b", "", "{packageName");
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        // A valid package gives request code 1 and an ACTION_VIEW intent with the upi URI, limited
        // to that package.
        b.upiNativeIntentCall("upi://pay?pa=m@b", "", "{\"packageName\":\"com.upi.one\"}");
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, r.requestCode);
        assertEquals(Intent.ACTION_VIEW, r.intent.getAction());
        assertEquals("upi://pay?pa=m@b", r.intent.getDataString());
        assertEquals("com.upi.one", r.intent.getPackage());
        // The WebView is moved away first, so the test can show that the answer brings it back to
        // checkout.
        view.loadUrl("https://bank1.test/pay");
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("response", "Status=SUCCESS"));
        assertEquals(base + "/checkout", shadowOf(view).getLastLoadedUrl());
        // The finish on checkout after the UPI answer ends the activity.
        finish(base + "/checkout");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result JSON holds the result code plus the response extra from the UPI app.
        assertEquals("{\"resultCode\":-1,\"response\":\"Status=SUCCESS\"}", shadowOf(a).getResultIntent().getStringExtra("result"));
    }

    void install(String pkg) {
        // The activity class name becomes the appName reported to the page.
        ComponentName app = new ComponentName(pkg, pkg + ".Pay");
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(app);
        // A VIEW filter on the upi scheme makes the package show up when UPI apps are queried.
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(app, upi);
    }

    @Test
    public void upiAppListPostsInstalledAppsOrNone() throws Exception {
        // With no UPI apps installed, the page gets noUpiAppsFound. The idle runs the answer
        // posted to the main looper.
        bridge().intentListingInterface("{}");
        idle();
        install("com.upi.one");
        install("com.upi.two");
        bridge().intentListingInterface("{}");
        idle();
        // Apps are listed in install order, with packageName and appName.
        assertEquals(List.of("noUpiAppsFound();", "upiAppsListed([{\"packageName\":\"com.upi.one\",\"appName\":\"com.upi.one.Pay\"},"
                + "{\"packageName\":\"com.upi.two\",\"appName\":\"com.upi.two.Pay\"}]);"), js);
    }

    @Test
    public void webPageOpensLoadsOrPostsAndClosesWithResult() {
        CheckoutWebBridge b = bridge();
        // Closing before any page is open must not fail.
        b.closeWebView();
        // Opens a page for a result with request code 3, carrying non-empty post parameters.
        b.openWebView(base + "/page", "a=1");
        assertTrue(WLCheckoutActivity.isWebPageOpen());
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, r.requestCode);
        assertEquals("a=1", r.intent.getStringExtra("postParams"));
        // Opening the page uses the slide-from-left enter animation.
        assertEquals(R.anim.slide_from_left, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, r.intent).setup().get();
        // Non-empty parameters are sent with postUrl instead of a plain load.
        assertEquals(base + "/page a=1", RecordingWebView.posted);
        // This cookie is set so the test can show that closing clears it.
        CookieManager.getInstance().setCookie(base, "s=1");
        // Closing from the bridge finishes the page with DEFAULT_RESULT_CODE, clears cookies and
        // resets the open state.
        b.closeWebView();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(WebPageActivity.DEFAULT_RESULT_CODE, shadowOf(page).getResultCode());
        assertNull(CookieManager.getInstance().getCookie(base));
        assertFalse(WLCheckoutActivity.isWebPageOpen());
        // Empty parameters add no extra, and the page loads the URL directly.
        b.openWebView(base + "/page2", "");
        r = shadowOf(a).getNextStartedActivityForResult();
        assertFalse(r.intent.hasExtra("postParams"));
        page = Robolectric.buildActivity(WebPageActivity.class, r.intent).setup().get();
        assertEquals(base + "/page2", shadowOf(page.webView).getLastLoadedUrl());
        // The page's own click handler finishes it as well.
        page.onClick(null);
        assertTrue(page.isFinishing());
        // Delivering the page's result to checkout clears the open state.
        shadowOf(a).receiveResult(r.intent, shadowOf(page).getResultCode(), null);
        assertFalse(WLCheckoutActivity.isWebPageOpen());
    }

    @Test
    public void eSignKeepsResponseUrlStartsSignerAndPostsItsAnswer() throws Exception {
        CheckoutWebBridge b = bridge();
        // Starts with no response URL kept.
        WLCheckoutActivity.setEsignResponseUrl(null);
        // An empty URL starts no signer.
        b.eSignBiometricRequest("", "<Esign/>");
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        // A message without a responseUrl attribute still starts the signer, but no response URL
        // is kept.
        b.eSignBiometricRequest(base + "/acs", "<Esign txn=\"T0\"");
        assertNull(WLCheckoutActivity.esignResponseUrl);
        assertEquals("<Esign txn=\"T0\"", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("msg"));
        String msg = "<Esign ver=\"2.1\" txn=\"T1\" responseUrl=\"" + base + "/esign\"><Docs/></Esign>";
        // The responseUrl attribute is read from the message itself and kept statically.
        b.eSignBiometricRequest(base + "/acs", msg);
        idle();
        assertEquals(base + "/esign", WLCheckoutActivity.esignResponseUrl);
        // The request notice posted to the page is the second recorded script.
        assertEquals("window.postMessage({\"type\":\"request\",\"data\":{}}, '*');", js.get(1));
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Request code 2 starts the signer activity, with the message, the environment and the app
        // package as extras.
        assertEquals(2, r.requestCode);
        assertEquals(NsdlEsignActivity.class.getName(), r.intent.getComponent().getClassName());
        assertEquals(msg + " PROD com.weipl.checkout", r.intent.getStringExtra("msg") + " " + r.intent.getStringExtra("env")
                + " " + r.intent.getStringExtra("returnUrl"));
        NsdlEsignActivity signer = Robolectric.buildActivity(NsdlEsignActivity.class, r.intent).setup().get();
        // The signer's result is forwarded to checkout, which posts it to the kept URL.
        shadowOf(a).receiveResult(r.intent, shadowOf(signer).getResultCode(), shadowOf(signer).getResultIntent());
        // The signer's answer is posted form-encoded, as msg, to the response URL.
        assertEquals(base + "/esign msg=" + URLEncoder.encode("<EsignResp status=\"1\" txn=\"T1\" env=\"PROD\"/>", "UTF-8"),
                RecordingWebView.posted);
    }

    // issue 7: OTP auto-read

    void sms(String text) throws Exception {
        // Builds one PDU: fixed header bytes, a one-byte user-data length, then the text in
        // UTF-16BE.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // SMS-DELIVER from "1234", UCS-2 text, sent 2024-01-02 11:00:00
        pdu.write(new byte[] {0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x42, 0x10, 0x20, 0x11, 0, 0, 0});
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        // write(int) keeps only the low 8 bits, so the text must fit in 255 bytes. "Your OTP is
        // 482913" is 18 characters, so it takes 36 bytes.
        pdu.write(ud.length);
        pdu.write(ud);
        // Sends the extras the platform's SMS-received intent carries: a pdus array and a format.
        a.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp"));
        // Delivers the broadcast to the registered receivers.
        idle();
    }

    void grantSms() {
        // Granted on the application, so the permission checks made through the activity see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
    }

    List<BroadcastReceiver> receivers(String action) {
        // Lists the receivers now registered for an action, to check registering and
        // unregistering.
        return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(action));
    }

    @Test
    public void autoReadWithPermissionRegistersSmsReceiverAndInjectsFetchedReaderOnce() throws Exception {
        grantSms();
        // Loads a page that matches the OTP URL pattern from CONFIG.
        view.loadUrl("https://bank2.test/otp/1");
        // The scriptUrl ends in .js, so the server returns READER. The cfg placeholder is later
        // replaced with otpReadConfig.
        otp().initiateAutoReadOTP("rdr", "{\"scriptUrl\":\"" + base + "/otp.js\",\"cfg\":\"_AUTO_READ_OTP_CONFIG_\"}");
        // With permission, only the SMS-received receiver is used, and no retriever receiver is
        // registered.
        assertEquals(List.of(WLCheckoutActivity.permissionSmsReceiver), receivers(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        assertTrue(receivers(SmsRetriever.SMS_RETRIEVED_ACTION).isEmpty());
        // The reader is fetched off the main thread, so this waits for the first script. The
        // finish on the same page adds nothing more.
        await(() -> !js.isEmpty());
        finish("https://bank2.test/otp/1");
        // The script is the fetched reader, a newline, and a var declaring the named reader with
        // the config placeholder replaced.
        assertEquals(List.of(READER + "\nvar rdr = new WlChkAutoReadOTP({\"scriptUrl\":\"" + base + "/otp.js\",\"cfg\":"
                + WLCheckoutActivity.otpReadConfig + "});\n"), js);
    }

    @Test
    public void autoReadWithoutPermissionRegistersConsentReceiverAndNativeOtpStops() throws Exception {
        // Puts the SMS text in the activity's intent under the retriever extra.
        a.getIntent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "OTP 4321");
        otp().initiateAutoReadOTP("rdr", "{\"nativeOTP\":true,\"scriptUrl\":\"" + base + "/otp.js\"}");
        assertEquals(List.of(WLCheckoutActivity.smsReceiver), receivers(SmsRetriever.SMS_RETRIEVED_ACTION));
        // nativeOTP without permission registers the retriever receiver in mode 5, owned by
        // smsListener.
        assertEquals(5, WLCheckoutActivity.smsReceiver.mode);
        assertSame(WLCheckoutActivity.smsListener, WLCheckoutActivity.smsReceiver.owner);
        // the user consent stand-in now watches for the SMS
        assertEquals(1, receivers(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).size());
        // Lets the delayed work run before the main looper is idled. That work sends the intent's
        // text to readOTP.
        Thread.sleep(300);
        idle();
        assertEquals(List.of("rdr.readOTP(\"OTP 4321\");"), js);
        // In native OTP mode no reader script is fetched or cached.
        assertNull(WLCheckoutActivity.otpScript);
    }

    @Test
    public void readerInjectedOnceOnOtpPageOnly() {
        // Sets the auto-read state directly, as if the page had already asked for it.
        WLCheckoutActivity.otpReaderName = "rdr";
        WLCheckoutActivity.otpConfigString = "{\"c\":\"_AUTO_READ_OTP_CONFIG_\"}";
        WLCheckoutActivity.autoReadOtpPending = true;
        view.loadUrl("https://bank2.test/otp/1");
        // An empty message is handled before any finish and adds no script.
        new OtpSmsHandler(WLCheckoutActivity.otpConfigString, 1).onSmsReceived("");
        // No reader is cached yet, so a matching page gets nothing.
        finish("https://bank2.test/otp/1");
        WLCheckoutActivity.otpScript = "S";
        // Pages that don't match, including one whose host differs only in case, get nothing.
        finish("https://other.test/");
        finish("https://BANK2.test/otp/1");
        // A matching page receives the cached reader, with the config placeholder replaced.
        finish("https://bank2.test/otp/2");
        assertEquals(List.of("S\nvar rdr = new WlChkAutoReadOTP({\"c\":" + WLCheckoutActivity.otpReadConfig + "});\n"), js);
    }

    @Test
    public void errorCallbackPostsDestroyUnlessNameNull() {
        WLCheckoutActivity.otpReaderName = "rdr";
        // A null name posts nothing. A real name posts destroy with that name, once the idle runs.
        otp().initiateAutoReadErrorCallback(null);
        otp().initiateAutoReadErrorCallback("rdr");
        idle();
        assertEquals(List.of("rdr.destroy('rdr');"), js);
    }

    @Test
    public void consentPromptLaunchedAndAllowedSmsReachesReader() throws Exception {
        // Without permission, the consent receiver is used.
        otp().initiateAutoReadOTP("rdr", null);
        // The SMS starts the consent prompt with SMS_CONSENT_REQUEST.
        sms("Your OTP is 482913");
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IntentHandler.SMS_CONSENT_REQUEST, r.requestCode);
        SmsUserConsentActivity prompt = Robolectric.buildActivity(SmsUserConsentActivity.class, r.intent).setup().get();
        // Allowing the prompt returns the message, and checkout passes it to readOTP.
        prompt.allow.performClick();
        shadowOf(a).receiveResult(r.intent, shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        idle();
        // Neither a different action nor a retriever broadcast without the expected extras starts
        // another prompt. The list ends with a single destroy after the read.
        WLCheckoutActivity.smsReceiver.onReceive(a, new Intent("other").putExtra("x", 1));
        a.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra("x", 1));
        idle();
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        assertEquals(List.of("rdr.readOTP(\"Your OTP is 482913\");", "rdr.destroy('rdr');"), js);
    }

    @Test
    public void permissionReceiverHandsSmsToReader() throws Exception {
        // With permission, the SMS text goes straight to readOTP, with no prompt.
        grantSms();
        otp().initiateAutoReadOTP("rdr", null);
        sms("Your OTP is 482913");
        assertEquals(List.of("rdr.readOTP(\"Your OTP is 482913\");"), js);
    }
}
