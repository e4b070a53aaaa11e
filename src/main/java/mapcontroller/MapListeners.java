/*
 * Bridges one map's events to the Dart side. onMapReady stores the map, then registers twelve
 * binder stubs with the map delegate, each stub wrapping this object. The service later calls back
 * through those stubs into the listener methods here. Each method turns its event into a method
 * name plus an argument map and sends it over the channel with no result callback. Points travel
 * as [latitude, longitude] lists.
 */
package mapcontroller;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import channel.MethodChannel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import maps.CameraIdleListener;
import maps.CameraIdleStub;
import maps.CameraMoveStartedListener;
import maps.CameraMoveStartedStub;
import maps.CameraMoveStub;
import maps.CircleClickListener;
import maps.CircleClickStub;
import maps.InfoWindowClickStub;
import maps.InfoWindowLongClickStub;
import maps.MapClickListener;
import maps.MapClickStub;
import maps.MapDelegateWrapper;
import maps.MapEventListener;
import maps.MapLongClickListener;
import maps.MapLongClickStub;
import maps.MarkerClickListener;
import maps.MarkerClickStub;
import maps.MarkerDragListener;
import maps.MarkerDragStub;
import maps.MarkerEventListener;
import maps.PolygonClickListener;
import maps.PolygonClickStub;
import maps.PolylineClickListener;
import maps.PolylineClickStub;

/**
 * The maps plug-in's controller of one map: once the map is ready it registers itself for the
 * map's events, and hands each event on to the Dart side over its channel.
 */
public final class MapListeners implements CameraIdleListener, CameraMoveStartedListener, CameraMoveListener,
        CircleClickListener, MapClickListener, MapLongClickListener, PolygonClickListener, PolylineClickListener,
        MarkerClickListener, MarkerDragListener, MapEventListener, MarkerEventListener {
    /**
     * Every event is sent over this one channel.
     */
    public final MethodChannel channel;
    /**
     * This is set at the start of onMapReady, before any stub is registered, so onCameraMove finds
     * it set.
     */
    public MapDelegateWrapper map;

    public MapListeners(MethodChannel channel) {
        this.channel = channel;
    }

    public final void onMapReady(MapDelegateWrapper map) {
        this.map = map;
        // One object backs all twelve stubs, and each stub routes its own event kind to the
        // matching method below.
        IInterface[] stubs = {new MapClickStub(this), new MapLongClickStub(this), new MarkerClickStub(this),
                new MarkerDragStub(this), new InfoWindowClickStub(this), new InfoWindowLongClickStub(this),
                new CameraMoveStartedStub(this), new CameraMoveStub(this), new CameraIdleStub(this),
                new CircleClickStub(this), new PolygonClickStub(this), new PolylineClickStub(this)};
        try {
            zza remote = map.delegate;
            // Each stub is registered in its own transaction. A failure stops the loop, so earlier
            // stubs stay registered and later ones are never registered.
            for (IInterface stub : stubs) {
                // Transaction 27 sets the listener of the kind its interface descriptor names.
                Parcel data = remote.zza();
                zzc.zze(data, stub);
                remote.zzc(27, data);
            }
        } catch (RemoteException remoteException) {
            // The remote failure is rethrown unchecked, so onMapReady declares no checked
            // exception.
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    /**
     * For example, a point at latitude 1.5 and longitude -2.0 becomes [1.5, -2.0].
     */
    private static List<Double> toList(LatLng point) {
        return Arrays.asList(point.latitude, point.longitude);
    }

    /**
     * Builds a one-entry argument map. The null callback means any answer from Dart is ignored.
     */
    private void send(String method, String key, Object value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put(key, value);
        this.channel.invokeMethod(method, arguments, null);
    }

    /**
     * Drag events carry the marker's id and its current position under the keys markerId and
     * position.
     */
    private void sendMarker(String method, n7.Marker marker) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("markerId", marker.getId());
        arguments.put("position", toList(marker.getPosition()));
        this.channel.invokeMethod(method, arguments, null);
    }

    @Override
    public final void onMapClick(LatLng point) {
        send("map#onTap", "position", toList(point));
    }

    @Override
    public final void onMapLongClick(LatLng point) {
        send("map#onLongPress", "position", toList(point));
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // The reason code is passed on unchanged as the int the service sent.
        send("camera#onMoveStarted", "reason", reason);
    }

    @Override
    public final void onCameraMove() {
        // The move event itself carries no position, so the camera is read back through the map on
        // every call.
        CameraPosition camera = this.map.getCameraPosition();
        Map<String, Object> position = new HashMap<>();
        position.put("target", toList(camera.target));
        // Zoom, tilt and bearing are widened from float to double, so a zoom of 12.5f is sent as
        // 12.5.
        position.put("zoom", (double) camera.zoom);
        position.put("tilt", (double) camera.tilt);
        position.put("bearing", (double) camera.bearing);
        send("camera#onMove", "position", position);
    }

    @Override
    public final void onCameraIdle() {
        // Unlike the other events, idle sends null arguments.
        this.channel.invokeMethod("camera#onIdle", null, null);
    }

    /** Returns false, leaving the map's own reaction to the click (showing the info window). */
    @Override
    public final boolean onMarkerClick(n7.Marker marker) {
        send("marker#onTap", "markerId", marker.getId());
        return false;
    }

    @Override
    public final void onMarkerDragStart(n7.Marker marker) {
        sendMarker("marker#onDragStart", marker);
    }

    @Override
    public final void onMarkerDrag(n7.Marker marker) {
        sendMarker("marker#onDrag", marker);
    }

    @Override
    public final void onMarkerDragEnd(n7.Marker marker) {
        sendMarker("marker#onDragEnd", marker);
    }

    /** Info window click. */
    @Override
    public final void onMapEvent(n7.Marker marker) {
        send("infoWindow#onTap", "markerId", marker.getId());
    }

    /** Info window long click. */
    @Override
    public final void onMarkerEvent(n7.Marker marker) {
        send("infoWindow#onLongPress", "markerId", marker.getId());
    }

    @Override
    public final void onCircleClick(n7.MapShape circle) {
        // Each shape kind sends its id under its own key: circleId, polygonId or polylineId.
        send("circle#onTap", "circleId", circle.getId());
    }

    @Override
    public final void onPolygonClick(n7.MapShape polygon) {
        send("polygon#onTap", "polygonId", polygon.getId());
    }

    @Override
    public final void onPolylineClick(n7.MapShape polyline) {
        send("polyline#onTap", "polylineId", polyline.getId());
    }
}
