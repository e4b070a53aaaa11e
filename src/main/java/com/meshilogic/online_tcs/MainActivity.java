package com.meshilogic.online_tcs;

import android.content.Intent;
import android.util.SparseArray;

import com.weipl.checkout.WLCheckoutActivity;

import java.util.Map;

import org.json.JSONObject;

import app.events.CallbackHandler;
import channel.DefaultMethodCodec;
import channel.MethodCallChannel;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import plugincommon.MethodResult;
import scanner.ScanCamera;
import scanner.ScannerActivity;
import vision.barcode.data.Barcode;

/**
 * The app's start: registers the payment and scanner channel handlers on the engine, and the
 * checkout and barcode_scanner channels, whose call starts that screen and is answered with its result.
 */
public final class MainActivity extends FlutterActivity {
    public static final String PAYMENT_CHANNEL = "payment";
    public static final String SCANNER_CHANNEL = "scanner";
    public static final String CHECKOUT_CHANNEL = "checkout";
    public static final String BARCODE_SCANNER_CHANNEL = "barcode_scanner";
    public static final int CHECKOUT_REQUEST = 1;
    public static final int SCAN_REQUEST = 2;

    // The call waiting for each started screen's result, by request code.
    public final SparseArray<MethodResult> waitingCalls = new SparseArray<>();

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodCallChannel(flutterEngine.dartMessenger, PAYMENT_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler(new CallbackHandler(this, 1));
        new MethodCallChannel(flutterEngine.dartMessenger, SCANNER_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler(new CallbackHandler(new ScanCamera(), 0));
        new MethodCallChannel(flutterEngine.dartMessenger, CHECKOUT_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler((call, result) -> {
                    if (!call.method.equals("startCheckout")) {
                        result.notImplemented();
                        return;
                    }
                    Intent checkout = new Intent(this, WLCheckoutActivity.class)
                            .putExtra("paymentObject", new JSONObject((Map) call.argument("paymentObject")).toString())
                            .putExtra("checkoutUrl", (String) call.argument("checkoutUrl"))
                            .putExtra("configUrl", (String) call.argument("configUrl"));
                    startForResult(checkout, CHECKOUT_REQUEST, result);
                });
        new MethodCallChannel(flutterEngine.dartMessenger, BARCODE_SCANNER_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler((call, result) -> {
                    if (!call.method.equals("scan")) {
                        result.notImplemented();
                        return;
                    }
                    startForResult(new Intent(this, ScannerActivity.class), SCAN_REQUEST, result);
                });
    }

    private void startForResult(Intent intent, int requestCode, MethodResult result) {
        waitingCalls.put(requestCode, result);
        startActivityForResult(intent, requestCode);
    }

    // A screen left without a result (back pressed) answers null.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MethodResult waiting = waitingCalls.get(requestCode);
        if (waiting == null) {
            return;
        }
        waitingCalls.remove(requestCode);
        if (data == null) {
            waiting.success(null);
        } else if (requestCode == CHECKOUT_REQUEST) {
            waiting.success(data.getStringExtra("result"));
        } else {
            waiting.success(((Barcode) data.getParcelableExtra("barcode")).rawValue);
        }
    }
}
