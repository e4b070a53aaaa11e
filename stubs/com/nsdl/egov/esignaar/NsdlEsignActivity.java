// Stands in for the eSign app's signing screen (started for result by
// CheckoutWebBridge.eSignBiometricRequest). After the user's step, which this stand-in skips, it
// answers with an EsignResp for the request's txn: status 1 for an Esign request, else 0.
package com.nsdl.egov.esignaar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NsdlEsignActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra("msg");
        Matcher txn = Pattern.compile("\\btxn=\"([^\"]*)\"").matcher(msg);
        String response = "<EsignResp status=\"" + (msg.contains("<Esign") ? 1 : 0)
                + "\" txn=\"" + (txn.find() ? txn.group(1) : "") + "\" env=\"" + getIntent().getStringExtra("env") + "\"/>";
        setResult(RESULT_OK, new Intent().putExtra("response", response));
        finish();
    }
}
