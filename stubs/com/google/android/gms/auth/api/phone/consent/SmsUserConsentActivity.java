// Stands in for the Google Play services app's SMS user consent service and its consent prompt.
// start() watches for the next SMS holding a one-time code (4 to 10 letters and digits, at least
// one digit) for five minutes, then broadcasts SMS_RETRIEVED to the app: with a consent intent for
// this prompt, or with a timeout status and none. An app has one request at a time: a new start
// supersedes the one still watching. The prompt answers the message on allow.
package com.google.android.gms.auth.api.phone.consent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.util.regex.Pattern;

public final class SmsUserConsentActivity extends Activity implements View.OnClickListener {

    static final long TIMEOUT_MS = 5 * 60 * 1000;
    static final Pattern ONE_TIME_CODE = Pattern.compile("\\b(?=[A-Za-z0-9]{4,10}\\b)[A-Za-z]*[0-9][A-Za-z0-9]*\\b");

    // The app's request still in force; a superseded watcher stops without answering.
    static BroadcastReceiver current;

    public static void start(Context context, String senderPhoneNumber) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        BroadcastReceiver watcher = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (current != this) {
                    app.unregisterReceiver(this);
                    main.removeCallbacksAndMessages(this);
                    return;
                }
                SmsMessage[] parts = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                StringBuilder message = new StringBuilder();
                for (SmsMessage part : parts) {
                    message.append(part.getMessageBody());
                }
                if ((senderPhoneNumber == null || senderPhoneNumber.equals(parts[0].getOriginatingAddress()))
                        && ONE_TIME_CODE.matcher(message).find()) {
                    app.unregisterReceiver(this);
                    main.removeCallbacksAndMessages(this);
                    Intent consent = new Intent(app, SmsUserConsentActivity.class)
                            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message.toString());
                    reply(app, Status.RESULT_SUCCESS, consent);
                }
            }
        };
        current = watcher;
        ContextCompat.registerReceiver(app, watcher, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION),
                ContextCompat.RECEIVER_EXPORTED);
        main.postAtTime(() -> {
            app.unregisterReceiver(watcher);
            if (current == watcher) {
                reply(app, Status.RESULT_TIMEOUT, null);
            }
        }, watcher, SystemClock.uptimeMillis() + TIMEOUT_MS);
    }

    static void reply(Context app, Status status, Intent consent) {
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(app.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, status);
        if (consent != null) {
            retrieved.putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        }
        app.sendBroadcast(retrieved);
    }

    public Button allow;
    public Button deny;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
        allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(this);
        deny = new Button(this);
        deny.setText("Deny");
        deny.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(message);
        layout.addView(allow);
        layout.addView(deny);
        setContentView(layout);
    }

    @Override
    public void onClick(View view) {
        if (view == allow) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        }
        finish();
    }
}
