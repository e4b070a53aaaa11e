/*
 * Exposes methods that a checkout page in a WebView calls through the JavaScript interface, and
 * turns each call into native work on the held activity. The UPI, e-sign and in-app page flows
 * start other activities with request codes 1, 2 and 3, so the activity's result handling can tell
 * their results apart. openWebView and closeWebView share a static open flag and the
 * WebPageActivity.openPage reference, so a close only takes effect after a page has been opened.
 */
package checkout.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.nsdl.egov.esignaar.NsdlEsignActivity;
import com.weipl.checkout.R;
import com.weipl.checkout.WLCheckoutActivity;
import upi.PostTarget;
import tasks.PostRunnable;
import jsbridge.JsEvalRunnable;
import kotlin.text.StringsKt;
import runtime.KotlinIntrinsics;
import checkout.CheckoutHelper;
import intents.IntentHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CheckoutWebBridge {

	public final Activity activity;
	
	/**
	 * Not checked in the constructor; intentListingInterface checks it only when it is called.
	 */
	public final WebView webView;

	public CheckoutWebBridge(Activity activity, WebView webView) {

		KotlinIntrinsics.checkNotNullParameter(activity, "activity");
		this.activity = activity;
		this.webView = webView;
	
	}

	@JavascriptInterface
	public final void upiNativeIntentCall(String upiUri, String extra, String appInfoJson) {
		try {
			// Only JSON text that contains packageName is parsed, so null or any other value makes
			// the call do nothing.
			if (appInfoJson != null && StringsKt.contains(appInfoJson, "packageName", false)) {
				JSONObject appInfo = new JSONObject(appInfoJson);
				Activity mContext = this.activity;
				KotlinIntrinsics.checkNotNullParameter(mContext, "mContext");
				try {
					if (appInfo.has("packageName")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upiUri));
						// Setting the package sends the URI straight to the chosen UPI app instead
						// of any app that can open it; request code 1 marks this result.
						intent.setPackage(appInfo.getString("packageName"));
						mContext.startActivityForResult(intent, 1);
						return;
					} else {
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@JavascriptInterface
	public final void intentListingInterface(String json) throws JSONException {

		KotlinIntrinsics.checkNotNullParameter(json, "json");

		// PostTarget carries the activity and WebView so the runnables posted below can reach the
		// page later.
		PostTarget target = new PostTarget(this.activity);
		WebView wv = this.webView;
		KotlinIntrinsics.checkNotNullParameter(wv, "webView");
		target.webView = wv;

		Activity targetActivity = target.activity;
		KotlinIntrinsics.checkNotNull(targetActivity);
		// lists the installed apps that can handle a UPI payment URI
		JSONArray queryActivities = IntentHandler.queryActivities(targetActivity, "upi://pay?pn=TESTMERCHANT&pa=testmerchant@icici&mc=7995&tr=TXN1230082426&am=1.0&cu=INR");
		// An empty list posts PostRunnable with code 23; otherwise the apps' JSON array goes back
		// through JsEvalRunnable with code 10, and both are posted so they run on the WebView's UI
		// thread rather than the JavaScript bridge thread.
		if (queryActivities.length() == 0) {
			View wv2 = target.webView;
			KotlinIntrinsics.checkNotNull(wv2);
			wv2.post(new PostRunnable(target, 23));
		} else {
			String appList = queryActivities.toString();
			KotlinIntrinsics.checkNotNullExpressionValue(appList, "toString(...)");
			View wv2 = target.webView;
			KotlinIntrinsics.checkNotNull(wv2);
			wv2.post(new JsEvalRunnable(10, target, appList));
		}
	}

	@JavascriptInterface
	public final void openWebView(String url, String postParams) {
		Intent intent = new Intent(activity, WebPageActivity.class);
		intent.putExtra("url", url);
		// An empty postParams counts as absent, so WebPageActivity loads the URL with GET instead
		// of POST.
		if (postParams != null && postParams.length() != 0) {
			intent.putExtra("postParams", postParams);
		}
		// The flag is set before launch so closeWebView knows a page is open; request code 3 marks
		// this result.
		WLCheckoutActivity.setWebPageOpen(true);
		activity.startActivityForResult(intent, 3);
		activity.overridePendingTransition(R.anim.slide_from_left, 0);
	}

	@JavascriptInterface
	public final void closeWebView() {
		// Returning early keeps the call away from WebPageActivity.openPage when no page was
		// opened through openWebView.
		if (!WLCheckoutActivity.isWebPageOpen()) {
			return;
		}
		int resultCode = WebPageActivity.DEFAULT_RESULT_CODE;
		CheckoutHelper.clearSession();
		WLCheckoutActivity.setWebPageOpen(false);
		CheckoutHelper.finishCheckout();
		// Result code 0 is set on the open page, but this call does not finish that activity
		// itself.
		WebPageActivity.openPage.setResult(resultCode);
	}

	@JavascriptInterface
	public final void eSignBiometricRequest(String bankAcsUrl, String msgParam) throws JSONException {

		NodeList elementsByTagName;

		KotlinIntrinsics.checkNotNullParameter(bankAcsUrl, "bankAcsUrl");
		KotlinIntrinsics.checkNotNullParameter(msgParam, "msgParam");
		// An empty ACS URL ends the call; msgParam is parsed as XML only to read the responseUrl
		// attribute of the first Esign element and store it.
		if (bankAcsUrl.length() <= 0) {
			return;
		}

		try {
			if (msgParam.length() > 0) {
				Document doc = CheckoutHelper.parseXml(msgParam);
				if (doc != null) {
					elementsByTagName = doc.getElementsByTagName("Esign");
				} else {
					elementsByTagName = null;
				}
				if (elementsByTagName != null && elementsByTagName.getLength() > 0) {
					Node item = elementsByTagName.item(0);
					if (item != null && item.getAttributes() != null && item.getAttributes().getLength() > 0) {
						Node namedItem = item.getAttributes().getNamedItem("responseUrl");
						if (namedItem != null && namedItem.getNodeValue() != null) {
							String nodeValue = namedItem.getNodeValue();
							KotlinIntrinsics.checkNotNullExpressionValue(nodeValue, "getNodeValue(...)");
							if (nodeValue.length() > 0) {
							
								String nodeVal = namedItem.getNodeValue();
								KotlinIntrinsics.checkNotNullExpressionValue(nodeVal, "getNodeValue(...)");
								WLCheckoutActivity.setEsignResponseUrl(nodeVal);
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// Parse errors are swallowed, printed only in debug mode, so the e-sign launch below
			// still happens when the XML cannot be read.
			if (WLCheckoutActivity.isDebug()) {
				e.printStackTrace();
			}
		}
		// Checked again because an empty msgParam skipped parsing but would otherwise still reach
		// the launch.
		if (msgParam.length() <= 0) {
			return;
		}
		// A request event with an empty data object goes to the loading view's thread first, then
		// the e-sign activity starts with the raw message and request code 2.
		JSONObject event = new JSONObject();
		event.put("type", "request");
		event.put("data", new JSONObject());
		View view = WLCheckoutActivity.getLoadingView();
		if (view != null) {
			view.post(new JsonEventRunnable(event, 1));
		}

		Intent intent = new Intent(activity, NsdlEsignActivity.class);
		intent.putExtra("msg", msgParam);
		intent.putExtra("env", "PROD");
		intent.putExtra("returnUrl", "com.weipl.checkout");
		activity.startActivityForResult(intent, 2);
	}
}
