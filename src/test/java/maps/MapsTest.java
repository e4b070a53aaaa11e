package maps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.MapsService;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.events.CallbackHandler;
import authplugin.ReplyResult;
import channel.DefaultMethodCodec;
import channel.MethodChannel;
import dart.DartMessenger;
import mapcontroller.MapListeners;
import mapsplugin.RendererInitializer;
import mapsplugin.RendererType;
import plugincommon.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    private Activity activity;
    // The engine's messenger records what the plug-in's channel sends the Dart side.
    private final DartMessenger engine = new DartMessenger();
    private final MethodChannel channel = new MethodChannel(engine, "plugins.flutter.dev/google_maps_android_0", DefaultMethodCodec.INSTANCE);
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapsInitializer.initialized = false;
        MapsService.renderer = 0;
        RendererInitializer.pendingResult = null;
    }

    private void installServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(r6.f_2.a);
        info.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private MapView created(MapListeners early) {
        installServices();
        GoogleMapOptions options = new GoogleMapOptions();
        options.camera = new CameraPosition(new LatLng(12.5, 77.5), 10, 0, 0);
        MapView view = new MapView(activity, options);
        view.controller.pendingMapReady.add(early);
        view.onCreate(null);
        return view;
    }

    @Test
    public void mapViewCreatesTheMapOrShowsTheError() {
        MapView missing = new MapView(activity, new GoogleMapOptions());
        missing.onCreate(null);
        LinearLayout error = (LinearLayout) missing.getChildAt(0);
        assertTrue(((TextView) error.getChildAt(0)).getText().toString().contains("not installed"));
        assertEquals(1, error.getChildCount());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        MapView resolvable = new MapView(activity, new GoogleMapOptions());
        resolvable.onCreate(null);
        ((LinearLayout) resolvable.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());

        MapView view = created(new MapListeners(channel));
        assertNotNull(view.controller.wrapper);
        assertSame(view.controller.wrapper.view, view.getChildAt(0));
        assertTrue(view.controller.pendingCallbacks.isEmpty());
    }

    @Test
    public void getMapAsyncBeforeAndAfterTheMapExists() {
        MapListeners early = new MapListeners(channel);
        MapView view = created(early);
        MapDelegateWrapper first = early.map;
        assertNotNull(first);
        assertTrue(view.controller.pendingMapReady.isEmpty());
        MapListeners late = new MapListeners(channel);
        view.controller.wrapper.getMapAsync(late);
        assertNotNull(late.map);
        assertNotSame(first, late.map);
        assertSame(first, early.map);
    }

    @Test
    public void mapCalls() {
        MapListeners listeners = new MapListeners(channel);
        MapView view = created(listeners);
        MapDelegateWrapper map = listeners.map;
        MapsService.MapHost host = (MapsService.MapHost) map.delegate.asBinder();
        assertEquals(77.5, map.getCameraPosition().target.longitude, 0);

        n7.z_2 options = new n7.z_2();
        options.zIndex = 3;
        assertNotNull(map.addTileOverlay(options));
        assertEquals(3, host.tileOverlays.get(0).zIndex, 0);
        try {
            map.addTileOverlay(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("TileOverlayOptions must not be null.", expected.getMessage());
        }
        Binder noOverlay = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
        };
        assertNull(new MapDelegateWrapper(new m7.o_2(noOverlay, "x")).addTileOverlay(options));

        map.setTrafficEnabled(true);
        assertTrue(host.trafficEnabled);
        view.controller.wrapper.view.layout(0, 0, 400, 300);
        mapsmodel.RegionInfo region = map.getProjection().fetchParcelable();
        // 400 px at zoom 10 span 400 / (256 * 1024) * 360 degrees of longitude.
        assertEquals(0.549, region.farRight.longitude - region.nearLeft.longitude, 0.001);
        assertTrue(region.farRight.latitude > 12.5 && region.nearLeft.latitude < 12.5);
        assertSame(map.getUiSettings(), map.getUiSettings());
    }

    @Test
    public void eventsReachTheDartSide() throws Exception {
        MapListeners listeners = new MapListeners(channel);
        created(listeners);
        MapsService.MapHost host = (MapsService.MapHost) listeners.map.delegate.asBinder();
        host.click(new LatLng(1, 2));
        assertFalse(host.clickMarker("m1", new LatLng(5, 6)));
        host.dragMarker("m1", new LatLng(5, 6), new LatLng(7, 8));
        host.clickInfoWindow("m1", new LatLng(5, 6));
        host.moveCamera(new CameraPosition(new LatLng(9, 9), 5, 0, 0), 1);
        host.clickCircle("c1");
        host.clickPolyline("p1");
        List<MethodCall> dart = new ArrayList<>();
        String methods = "";
        for (ByteBuffer message : engine.sentMessages) {
            dart.add(DefaultMethodCodec.INSTANCE.decodeMethodCall(message));
            methods += dart.get(dart.size() - 1).method + " ";
        }
        assertEquals("map#onTap marker#onTap marker#onDragStart marker#onDrag marker#onDragEnd infoWindow#onTap "
                + "camera#onMoveStarted camera#onMove camera#onIdle circle#onTap polyline#onTap ", methods);
        assertEquals(Arrays.asList(1.0, 2.0), dart.get(0).argument("position"));
        assertEquals("m1", dart.get(1).argument("markerId"));
        assertEquals(Arrays.asList(7.0, 8.0), dart.get(4).argument("position"));
        assertEquals(Arrays.asList(9.0, 9.0), ((Map) dart.get(7).argument("position")).get("target"));

        View window = new View(activity);
        InfoWindowAdapterStub adapter = new InfoWindowAdapterStub(new infowindow.InfoWindowAdapter() {
            public View getInfoWindow(n7.l_2 marker) {
                return "m1".equals(marker.getId()) ? window : null;
            }

            public View getInfoContents(n7.l_2 marker) {
                return null;
            }
        });
        Parcel data = listeners.map.delegate.zza();
        zzc.zze(data, adapter);
        listeners.map.delegate.zzc(27, data);
        assertSame(window, host.infoWindow("m1", new LatLng(0, 0), false));
        assertNull(host.infoWindow("m1", new LatLng(0, 0), true));
    }

    private void dispatch(RendererInitializer initializer, RendererType type) {
        new CallbackHandler(initializer, 0).dispatch(new ArrayList(Collections.singletonList(type)), replies::add);
    }

    @Test
    public void rendererIsInitialisedOnce() {
        // Without Play services the call stays pending (unanswered), and another is refused.
        dispatch(new RendererInitializer(activity), RendererType.LATEST);
        dispatch(new RendererInitializer(activity), null);
        RendererInitializer.pendingResult = null;
        installServices();
        RendererInitializer initializer = new RendererInitializer(activity);
        dispatch(initializer, RendererType.LEGACY);
        dispatch(initializer, RendererType.LATEST);
        // A new plug-in instance gets the renderer in use.
        dispatch(new RendererInitializer(activity), null);
        List refused = Arrays.asList("Renderer already initialized", "Renderer initialization called multiple times", null);
        assertEquals(Arrays.asList(refused, Arrays.asList(RendererType.LEGACY), refused, Arrays.asList(RendererType.LEGACY)), replies);
    }

    private Object snapshot(MapDelegateWrapper map) throws Exception {
        Parcel data = map.delegate.zza();
        zzc.zze(data, new SnapshotReadyStub(new CallbackHandler(new ReplyResult(new ArrayList(), replies::add, 25), 0)));
        map.delegate.zzc(28, data);
        return replies.remove(0);
    }

    @Test
    public void snapshotAnswersPngBytesOrAnError() throws Exception {
        MapListeners listeners = new MapListeners(channel);
        MapView view = created(listeners);
        assertEquals(Arrays.asList("Snapshot failure", "Unable to take snapshot", null), snapshot(listeners.map));
        view.controller.wrapper.view.layout(0, 0, 40, 30);
        byte[] png = (byte[]) ((List) snapshot(listeners.map)).get(0);
        assertEquals("PNG", new String(png, 1, 3));
        assertEquals(40, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
