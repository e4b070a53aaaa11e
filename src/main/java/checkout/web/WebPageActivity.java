/*
 * Shows a page in a WebView under a close button, loading the url extra with POST when postParams
 * is present and with GET otherwise. onCreate stores the instance in openPage so
 * CheckoutWebBridge.closeWebView can set its result, while the button just finishes the activity.
 */
package checkout.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weipl.checkout.R;

import java.nio.charset.StandardCharsets;

public class WebPageActivity extends Activity implements View.OnClickListener {

  /**
   * closeWebView sets this result; 0 equals Activity.RESULT_CANCELED.
   */
  public static final int DEFAULT_RESULT_CODE;

  static {
    DEFAULT_RESULT_CODE = 0;
  }

  // The page on screen, which the checkout page closes through CheckoutWebBridge.closeWebView.
  public static WebPageActivity openPage;

  public WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    openPage = this;
    Button close = new Button(this);
    close.setText(R.string.checkout_close);
    close.setOnClickListener(this);
    webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to a
    // browser.
    webView.setWebViewClient(new WebViewClient());
    LinearLayout layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(close);
    // Zero height with weight 1 lets the WebView fill all the space left under the button.
    layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    setContentView(layout);

    String url = getIntent().getStringExtra("url");
    String postParams = getIntent().getStringExtra("postParams");
    if (postParams != null) {
      // The POST body is postParams encoded as UTF-8 bytes.
      webView.postUrl(url, postParams.getBytes(StandardCharsets.UTF_8));
    } else {
      webView.loadUrl(url);
    }
  }

  @Override
  public void onClick(View view) {
    finish();
  }
}
