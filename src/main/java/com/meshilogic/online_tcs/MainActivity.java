/*
 * Sets up the Flutter engine for the app, giving each channel name its handler and the Google Maps
 * view type its factory. Checkout and barcode scanning start another screen: the Dart call's
 * result is stored by request code in waitingCalls, and onActivityResult takes it out and answers
 * it, so the reply comes only when that screen ends. Each map view gets a channel of its own,
 * named after its view id, which carries both its outgoing events and its incoming snapshot call.
 */
package com.meshilogic.online_tcs;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.weipl.checkout.WLCheckoutActivity;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.core.MultiStateHolder;
import app.events.CallbackHandler;
import authplugin.AuthPlugin;
import channel.DefaultMethodCodec;
import channel.MethodCallChannel;
import channel.MethodChannel;
import channel.PluginMessageCodec;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import mapcontroller.MapListeners;
import maps.MapView;
import mapsplugin.MethodCallResult;
import mapsplugin.RendererInitializer;
import plugincommon.MethodResult;
import scanner.ScanCamera;
import scanner.ScannerActivity;
import vision.barcode.data.Barcode;

/**
 * The app's start: registers the channel handlers and the map view factory on the engine; the
 * checkout and barcode_scanner channels start that screen and answer the call with its result.
 */
public final class MainActivity extends FlutterActivity {
    public static final String PAYMENT_CHANNEL = "payment";
    public static final String SCANNER_CHANNEL = "scanner";
    public static final String CHECKOUT_CHANNEL = "checkout";
    public static final String BARCODE_SCANNER_CHANNEL = "barcode_scanner";
    public static final String MAPS_VIEW_TYPE = "plugins.flutter.dev/google_maps_android";
    public static final String MAPS_RENDERER_CHANNEL = "maps_renderer";
    public static final String MULTI_FACTOR_RESOLVE_CHANNEL = "multi_factor_resolve";
    /**
     * Request codes that key waitingCalls and decide, in onActivityResult, which extra is read
     * from the returned Intent.
     */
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
                    // Any method but startCheckout is answered notImplemented at once, so it never
                    // waits on a screen.
                    if (!call.method.equals("startCheckout")) {
                        result.notImplemented();
                        return;
                    }
                    // The payment map is sent as a JSON string because the checkout screen reads
                    // it with getStringExtra and parses it itself; a null checkoutUrl or configUrl
                    // makes that screen fall back to its string resources.
                    Intent checkout = new Intent(this, WLCheckoutActivity.class)
                            .putExtra("paymentObject", new JSONObject((Map) call.argument("paymentObject")).toString())
                            .putExtra("checkoutUrl", (String) call.argument("checkoutUrl"))
                            .putExtra("configUrl", (String) call.argument("configUrl"));
                    // A second startCheckout before the first screen ends replaces the stored
                    // result under the same code, and the earlier call then gets no answer.
                    startForResult(checkout, CHECKOUT_REQUEST, result);
                });
        new MethodCallChannel(flutterEngine.dartMessenger, BARCODE_SCANNER_CHANNEL, DefaultMethodCodec.INSTANCE, null)
                .setCallHandler((call, result) -> {
                    if (!call.method.equals("scan")) {
                        result.notImplemented();
                        return;
                    }
                    // Scanning follows the same path; its answer is the scanned barcode's raw
                    // value.
                    startForResult(new Intent(this, ScannerActivity.class), SCAN_REQUEST, result);
                });
        // The platform views controller calls createMapView with the creation params of each map
        // that the Dart side places.
        flutterEngine.platformViewsController.registerViewFactory(MAPS_VIEW_TYPE, this::createMapView);
        // The maps renderer and multi-factor channels use PluginMessageCodec, feeding a
        // RendererInitializer bound to this activity and an AuthPlugin.
        new MultiStateHolder(flutterEngine.dartMessenger, MAPS_RENDERER_CHANNEL, PluginMessageCodec.INSTANCE)
                .setListener(new CallbackHandler(new RendererInitializer(this), 0));
        new MultiStateHolder(flutterEngine.dartMessenger, MULTI_FACTOR_RESOLVE_CHANNEL, PluginMessageCodec.INSTANCE)
                .setListener(new CallbackHandler(new AuthPlugin(), 9));
    }

    private void startForResult(Intent intent, int requestCode, MethodResult result) {
        // The result is stored before the screen starts so that it is already there whenever
        // onActivityResult runs.
        waitingCalls.put(requestCode, result);
        startActivityForResult(intent, requestCode);
    }

    // A screen left without a result (back pressed) answers null.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes with no stored call are left to super alone.
        MethodResult waiting = waitingCalls.get(requestCode);
        if (waiting == null) {
            return;
        }
        // The entry is removed before answering, so each stored call is answered at most once.
        waitingCalls.remove(requestCode);
        // resultCode is not checked: any non-null data is read as a result.
        if (data == null) {
            waiting.success(null);
        } else if (requestCode == CHECKOUT_REQUEST) {
            // The checkout answer is the string extra "result", which is null when the screen did
            // not set it.
            waiting.success(data.getStringExtra("result"));
        } else {
            // Any other stored code is the scan; the "barcode" extra must be present when data is
            // non-null, since its rawValue is read without a check.
            waiting.success(((Barcode) data.getParcelableExtra("barcode")).rawValue);
        }
    }

    /**
     * The map of a view at its initialCameraPosition ({target: [lat, lng], zoom, tilt, bearing});
     * its events go out, and its snapshot call comes in, on the channel MAPS_VIEW_TYPE_id.
     */
    private View createMapView(Context context, int viewId, Object params) {
        // params must be a Map holding initialCameraPosition; values are read through Number
        // because the codec may decode them as Integer or Double, e.g. a zoom sent as 14 becomes
        // 14.0f.
        Map camera = (Map) ((Map) params).get("initialCameraPosition");
        List target = (List) camera.get("target");
        GoogleMapOptions options = new GoogleMapOptions();
        options.camera = new CameraPosition(new LatLng(((Number) target.get(0)).doubleValue(), ((Number) target.get(1)).doubleValue()),
                ((Number) camera.get("zoom")).floatValue(), ((Number) camera.get("tilt")).floatValue(), ((Number) camera.get("bearing")).floatValue());
        MapView mapView = new MapView(context, options);
        // Null means no saved map state is restored.
        mapView.onCreate(null);
        // For example, view id 3 gives the channel "plugins.flutter.dev/google_maps_android_3".
        String channel = MAPS_VIEW_TYPE + "_" + viewId;
        // MapListeners sends the map's events out on the per-view channel and receives the map
        // itself through getMapAsync.
        MapListeners listeners = new MapListeners(new MethodChannel(flutterEngine.dartMessenger, channel, DefaultMethodCodec.INSTANCE));
        mapView.getMapAsync(listeners);
        // A second channel object on the same name takes the incoming calls for this view.
        new MethodCallChannel(flutterEngine.dartMessenger, channel, DefaultMethodCodec.INSTANCE, null).setCallHandler((call, result) -> {
            if ("map#takeSnapshot".equals(call.method)) {
                // The snapshot reply goes through a MethodCallResult that wraps this call's
                // result.
                listeners.map.snapshot(new CallbackHandler(new MethodCallResult(result), 0));
            } else {
                result.notImplemented();
            }
        });
        return mapView;
    }
}
