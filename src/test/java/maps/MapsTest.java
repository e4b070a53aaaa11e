/*
 * Robolectric tests of the map platform view hosted by MainActivity, driven by the same messages
 * the Dart side sends: view creation, the per-view maps channel and the renderer channel. setUp
 * resets three static fields before building a fresh activity, so one test's map or renderer
 * initialisation is not seen by the next. Without installServices, Play services count as missing
 * and calls end in an error view or stay unanswered. With it, the map is backed by an in-process
 * MapsService host whose state the tests read through the delegate's binder. Events raised on that
 * host go through MapListeners to messages that the activity's engine records.
 */
package maps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.MapsService;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.meshilogic.online_tcs.Launcher;
import com.meshilogic.online_tcs.MainActivity;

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

import channel.DefaultMethodCodec;
import channel.MethodChannel;
import dart.DartMessenger;
import mapcontroller.MapListeners;
import mapsplugin.RendererInitializer;
import mapsplugin.RendererType;
import plugincommon.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    private MainActivity main;
    private final DartMessenger engine = new DartMessenger();
    /**
     * A standalone messenger and channel for the listeners built in map(), separate from the
     * activity's engine.
     */
    private final MethodChannel channel = new MethodChannel(engine, "plugins.flutter.dev/google_maps_android_0", DefaultMethodCodec.INSTANCE);

    @Before
    public void setUp() {
        MapsInitializer.initialized = false;
        MapsService.renderer = 0;
        RendererInitializer.pendingResult = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void installServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // The installed package's version code equals the library's required constant, so
        // availability checks pass.
        info.setLongVersionCode(GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        info.applicationInfo = new ApplicationInfo();
        shadowOf(main.getPackageManager()).installPackage(info);
    }

    // The Dart side's create call for a map view at 12.5, 77.5, zoom 10; returns the view shown.
    private MapView created(int id, int width, int height) {
        // The camera map has the Dart-side shape, with target as a [latitude, longitude] list. A
        // successful create answers with the view id as a string.
        Map<String, Object> camera = Map.of("target", List.of(12.5, 77.5), "zoom", 10, "tilt", 0.0, "bearing", 0.0);
        assertEquals(List.of("" + id), Launcher.send(main, "flutter/platform_views", "create", Map.of("id", id,
                "viewType", MainActivity.MAPS_VIEW_TYPE, "width", width, "height", height, "params", Map.of("initialCameraPosition", camera))));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The newest child of the content view is the one just created.
        return (MapView) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The wrapper is set on the listeners only if the map already exists when getMapAsync is
     * called.
     */
    private MapDelegateWrapper map(MapView view) {
        MapListeners listeners = new MapListeners(channel);
        view.getMapAsync(listeners);
        return listeners.map;
    }

    @Test
    public void mapViewShowsTheErrorWithoutServices() {
        MapView missing = created(0, 400, 300);
        // With no services, the error layout holds only the message, because nothing can open a
        // store yet.
        LinearLayout error = (LinearLayout) missing.getChildAt(0);
        assertTrue(((TextView) error.getChildAt(0)).getText().toString().contains("not installed"));
        assertEquals(1, error.getChildCount());
        // An unknown view type gets an error reply instead of a view.
        assertEquals(List.of("error IllegalStateException: Trying to create a platform view of unregistered type: x"),
                Launcher.send(main, "flutter/platform_views", "create", Map.of("id", 1, "viewType", "x")));

        // Once the market intent resolves, a new view's error layout gains a second child.
        // Clicking it starts the market activity.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        MapView resolvable = new MapView(main, new GoogleMapOptions());
        resolvable.onCreate(null);
        ((LinearLayout) resolvable.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void getMapAsyncBeforeAndAfterTheMapExists() {
        installServices();
        MapView view = new MapView(main, new GoogleMapOptions());
        MapListeners early = new MapListeners(channel);
        // Called before onCreate, the callback is queued in pendingMapReady. onCreate delivers it
        // and empties the queue.
        view.getMapAsync(early);
        assertNull(early.map);
        view.onCreate(null);
        assertNotNull(early.map);
        assertTrue(view.controller.pendingMapReady.isEmpty());
        // A later call gets a new wrapper object, not the one given earlier.
        assertNotSame(early.map, map(view));
    }

    @Test
    public void mapCalls() {
        installServices();
        MapView view = created(0, 400, 300);
        MapDelegateWrapper map = map(view);
        // The host behind the delegate's binder holds the state the wrapper calls change.
        MapsService.MapHost host = (MapsService.MapHost) map.delegate.asBinder();
        assertEquals(77.5, map.getCameraPosition().target.longitude, 0);

        n7.TileOverlayOptions options = new n7.TileOverlayOptions();
        options.zIndex = 3;
        assertNotNull(map.addTileOverlay(options));
        assertEquals(3, host.tileOverlays.get(0).zIndex, 0);
        try {
            // Null options throw with this message rather than sending a call.
            map.addTileOverlay(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("TileOverlayOptions must not be null.", expected.getMessage());
        }
        // The binder replies with no error and a null binder, so the wrapper must return null
        // instead of wrapping it.
        Binder noOverlay = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeStrongBinder(null);
                return true;
            }
        };
        assertNull(new MapDelegateWrapper(new m7.GoogleMapDelegateProxy(noOverlay, "x")).addTileOverlay(options));

        map.setTrafficEnabled(true);
        assertTrue(host.trafficEnabled);
        mapsmodel.RegionInfo region = map.getProjection().fetchParcelable();
        // 400 px at zoom 10 span 400 / (256 * 1024) * 360 degrees of longitude.
        assertEquals(0.549, region.farRight.longitude - region.nearLeft.longitude, 0.001);
        // The visible latitude range straddles the 12.5 centre.
        assertTrue(region.farRight.latitude > 12.5 && region.nearLeft.latitude < 12.5);
        // getUiSettings returns the same cached object each time.
        assertSame(map.getUiSettings(), map.getUiSettings());
    }

    @Test
    public void createCallShowsTheMapWhoseEventsReachTheDartSide() throws Exception {
        installServices();
        MapView view = created(0, 400, 300);
        // The created view is laid out at the requested 400 px width, with the map's own view as
        // its first child.
        assertEquals(400, view.getWidth());
        assertSame(view.controller.wrapper.view, view.getChildAt(0));
        MapsService.MapHost host = ((MapsService.MapView) view.controller.wrapper.delegate.asBinder()).map;
        assertEquals(12, host.listeners.size());
        // clickMarker returns false, so the tap is not consumed. One drag call yields start, drag
        // and end, and one camera move yields started, move and idle.
        host.click(new LatLng(1, 2));
        assertFalse(host.clickMarker("m1", new LatLng(5, 6)));
        host.dragMarker("m1", new LatLng(5, 6), new LatLng(7, 8));
        host.clickInfoWindow("m1", new LatLng(5, 6));
        host.moveCamera(new CameraPosition(new LatLng(9, 9), 5, 0, 0), 1);
        host.clickCircle("c1");
        host.clickPolyline("p1");
        List<MethodCall> dart = new ArrayList<>();
        String methods = "";
        // Messages are decoded in send order, so their indexes match the events above.
        for (ByteBuffer message : main.flutterEngine.dartMessenger.sentMessages) {
            dart.add(DefaultMethodCodec.INSTANCE.decodeMethodCall(message));
            methods += dart.get(dart.size() - 1).method + " ";
        }
        assertEquals("map#onTap marker#onTap marker#onDragStart marker#onDrag marker#onDragEnd infoWindow#onTap "
                + "camera#onMoveStarted camera#onMove camera#onIdle circle#onTap polyline#onTap ", methods);
        // Positions arrive as [latitude, longitude] lists of doubles. Drag end (index 4) carries
        // the new position.
        assertEquals(Arrays.asList(1.0, 2.0), dart.get(0).argument("position"));
        assertEquals("m1", dart.get(1).argument("markerId"));
        assertEquals(Arrays.asList(7.0, 8.0), dart.get(4).argument("position"));
        assertEquals(Map.of("target", List.of(9.0, 9.0), "zoom", 5.0, "tilt", 0.0, "bearing", 0.0), dart.get(7).argument("position"));

        View window = new View(main);
        // The adapter returns a window only for marker m1 and never returns contents.
        InfoWindowAdapterStub adapter = new InfoWindowAdapterStub(new infowindow.InfoWindowAdapter() {
            public View getInfoWindow(n7.Marker marker) {
                return "m1".equals(marker.getId()) ? window : null;
            }

            public View getInfoContents(n7.Marker marker) {
                return null;
            }
        });
        m7.GoogleMapDelegateProxy delegate = map(view).delegate;
        // The raw call installs the adapter on the host without going through the wrapper, as the
        // next checks show. With the flag false the window comes back. With it true the result is
        // null.
        Parcel data = delegate.zza();
        zzc.zze(data, adapter);
        delegate.zzc(27, data);
        assertSame(window, host.infoWindow("m1", new LatLng(0, 0), false));
        assertNull(host.infoWindow("m1", new LatLng(0, 0), true));
    }

    private Object renderer(RendererType type) {
        // The renderer channel takes a one-element argument list holding the requested type, which
        // may be null.
        return Launcher.sendMessage(main, MainActivity.MAPS_RENDERER_CHANNEL, Collections.singletonList(type));
    }

    @Test
    public void rendererIsInitialisedOnce() {
        // Without Play services the call stays pending (unanswered), and another is refused.
        List refused = Arrays.asList("Renderer already initialized", "Renderer initialization called multiple times", null);
        // "none" marks a call with no reply. The refused reply is an error list of code, message
        // and details.
        assertEquals("none", renderer(RendererType.LATEST));
        assertEquals(refused, renderer(null));
        // Clearing the pending call lets a new initialisation start. With services present, the
        // requested renderer is applied and returned, and a later request is refused even with a
        // different type.
        RendererInitializer.pendingResult = null;
        installServices();
        assertEquals(List.of(RendererType.LEGACY), renderer(RendererType.LEGACY));
        assertEquals(refused, renderer(RendererType.LATEST));
        // A new plug-in instance gets the renderer in use.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of(RendererType.LEGACY), renderer(null));
    }

    private List<?> snapshot(int id) {
        // Each view answers snapshots on its own channel, named with the view type and its id.
        return (List<?>) Launcher.sendMessage(main, MainActivity.MAPS_VIEW_TYPE + "_" + id, Arrays.asList("map#takeSnapshot", null));
    }

    @Test
    public void snapshotAnswersPngBytesOrAnError() {
        installServices();
        created(0, 40, 30);
        created(1, 0, 0);
        // The 40x30 view yields PNG bytes of height 30. The 0x0 view gets the error reply instead.
        byte[] png = (byte[]) snapshot(0).get(0);
        assertEquals(30, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getHeight());
        assertEquals(Arrays.asList("Snapshot failure", "Unable to take snapshot", null), snapshot(1));
    }
}
