// Stands in for the Play services app's maps service, which renders maps in its own process: an
// in-process binder host answering the maps client's transactions (creator, map view, map,
// projection). A run calls a MapHost's event methods to send the client's listener stubs their events.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mapsmodel.RegionInfo;

/** The creator: sets up the renderer and makes map views. */
public final class MapsService extends zzb {
    private static final String MAPS = "com.google.android.gms.maps.internal.";
    private static final String MODEL = "com.google.android.gms.maps.model.internal.";
    // 0 until a client sets it up, then 1 legacy or 2 latest.
    public static int renderer;

    public MapsService() {
        super(MAPS + "ICreator");
    }

    @Override
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
        Context context = (Context) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        if (code == 1) {
            int preferred = data.readInt();
            // The first request decides; no preference gets the latest renderer.
            if (renderer == 0) {
                renderer = preferred == 1 ? 1 : 2;
            }
            reply.writeNoException();
            reply.writeInt(renderer);
            return true;
        }
        if (code == 3) {
            GoogleMapOptions options = (GoogleMapOptions) zzc.zza(data, GoogleMapOptions.CREATOR);
            reply.writeNoException();
            reply.writeStrongBinder(new MapView(context, options));
            return true;
        }
        return false;
    }

    /** A map view: its view and its one map. */
    public static final class MapView extends zzb {
        public final Context context;
        public final MapHost map;
        public View view;

        MapView(Context context, GoogleMapOptions options) {
            super(MAPS + "IMapViewDelegate");
            this.context = context;
            CameraPosition camera = options == null ? null : options.camera;
            this.map = new MapHost(this, camera != null ? camera : new CameraPosition(new LatLng(0, 0), 0, 0, 0));
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 2: // onCreate(saved state)
                    // The view is an empty frame: no tiles, markers, shapes or overlays are drawn
                    // into it, whereas the service renders the map itself.
                    this.view = new FrameLayout(this.context);
                    reply.writeNoException();
                    return true;
                case 8: // getView
                    reply.writeNoException();
                    zzc.zze(reply, ObjectWrapper.wrap(this.view));
                    return true;
                case 9: // getMapAsync(callback): the map is ready at once
                    zza callback = new zza(data.readStrongBinder(), MAPS + "IOnMapReadyCallback");
                    Parcel ready = callback.zza();
                    ready.writeStrongBinder(this.map);
                    callback.zzc(1, ready);
                    reply.writeNoException();
                    return true;
                default:
                    return false;
            }
        }
    }

    /** A map: camera, traffic, tile overlays and the listeners the client set. */
    public static final class MapHost extends zzb {
        public final MapView mapView;
        public CameraPosition camera;
        public boolean trafficEnabled;
        public final List<n7.TileOverlayOptions> tileOverlays = new ArrayList<>();
        // Listener binders by their interface descriptor.
        public final Map<String, IBinder> listeners = new HashMap<>();

        MapHost(MapView mapView, CameraPosition camera) {
            super(MAPS + "IGoogleMapDelegate");
            this.mapView = mapView;
            this.camera = camera;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1: // getCameraPosition
                    reply.writeNoException();
                    zzc.zzd(reply, this.camera);
                    return true;
                case 13: // addTileOverlay(options)
                    // The options are only stored; no tiles are ever requested from the overlay's
                    // provider or drawn, unlike the service.
                    this.tileOverlays.add((n7.TileOverlayOptions) zzc.zza(data, n7.TileOverlayOptions.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(new MapObject(MODEL + "ITileOverlayDelegate", null, null));
                    return true;
                case 18: // setTrafficEnabled(0 or 1)
                    // Only the flag is kept; no traffic layer is drawn.
                    this.trafficEnabled = data.readInt() != 0;
                    reply.writeNoException();
                    return true;
                case 25: // getUiSettings
                    reply.writeNoException();
                    reply.writeStrongBinder(new MapObject(MAPS + "IUiSettingsDelegate", null, null));
                    return true;
                case 26: // getProjection
                    reply.writeNoException();
                    reply.writeStrongBinder(new Projection(this));
                    return true;
                case 27: // set the listener of the kind its descriptor names
                    IBinder listener = data.readStrongBinder();
                    // A single call sets a listener of any kind, keyed by the binder's descriptor,
                    // where the service's map has a setter for each listener kind; a second
                    // listener of one kind replaces the first.
                    this.listeners.put(listener.getInterfaceDescriptor(), listener);
                    reply.writeNoException();
                    return true;
                case 28: // snapshot(callback): the view drawn into a bitmap, null before it is laid out
                    IBinder callback = data.readStrongBinder();
                    View view = this.mapView.view;
                    Bitmap bitmap = null;
                    if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
                        // The bitmap holds only what the empty frame draws, with no map content in
                        // it.
                        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                        view.draw(new Canvas(bitmap));
                    }
                    zza snapshotReady = new zza(callback, MAPS + "ISnapshotReadyCallback");
                    Parcel taken = snapshotReady.zza();
                    zzc.zzd(taken, bitmap);
                    snapshotReady.zzc(1, taken);
                    reply.writeNoException();
                    return true;
                // Other calls, such as the client moving the camera or adding a marker, are not
                // handled, so the camera changes only through moveCamera.
                default:
                    return false;
            }
        }

        /** Sends a listener its event; null when no listener of that kind is set. */
        private Parcel send(String listener, int code, Object argument) throws RemoteException {
            IBinder binder = this.listeners.get(MAPS + listener);
            if (binder == null) {
                return null;
            }
            zza proxy = new zza(binder, MAPS + listener);
            Parcel data = proxy.zza();
            if (argument instanceof IBinder) {
                data.writeStrongBinder((IBinder) argument);
            } else if (argument instanceof Integer) {
                data.writeInt((Integer) argument);
            } else if (argument != null) {
                zzc.zzd(data, (Parcelable) argument);
            }
            return proxy.zzJ(code, data);
        }

        private void event(String listener, int code, Object argument) throws RemoteException {
            Parcel reply = send(listener, code, argument);
            if (reply != null) {
                reply.recycle();
            }
        }

        public void click(LatLng point) throws RemoteException {
            event("IOnMapClickListener", 1, point);
        }

        /** Returns whether the listener consumed the click. */
        public boolean clickMarker(String id, LatLng position) throws RemoteException {
            Parcel reply = send("IOnMarkerClickListener", 1, marker(id, position));
            if (reply == null) {
                return false;
            }
            boolean consumed = reply.readInt() != 0;
            reply.recycle();
            return consumed;
        }

        /** Drags the marker from one point to another: start, one move, end. */
        public void dragMarker(String id, LatLng from, LatLng to) throws RemoteException {
            MapObject marker = marker(id, from);
            event("IOnMarkerDragListener", 1, marker);
            marker.position = to;
            event("IOnMarkerDragListener", 2, marker);
            event("IOnMarkerDragListener", 3, marker);
        }

        public void clickInfoWindow(String id, LatLng position) throws RemoteException {
            event("IOnInfoWindowClickListener", 1, marker(id, position));
        }

        /** The adapter's view for the marker's info window (contents: only its contents), or null. */
        public View infoWindow(String id, LatLng position, boolean contents) throws RemoteException {
            Parcel reply = send("IInfoWindowAdapter", contents ? 2 : 1, marker(id, position));
            if (reply == null) {
                return null;
            }
            IBinder view = reply.readStrongBinder();
            reply.recycle();
            return view == null ? null : (View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(view));
        }

        /** Moves the camera: move started (with the reason), the move, then idle. */
        public void moveCamera(CameraPosition to, int reason) throws RemoteException {
            event("IOnCameraMoveStartedListener", 1, reason);
            this.camera = to;
            event("IOnCameraMoveListener", 1, null);
            event("IOnCameraIdleListener", 1, null);
        }

        public void clickCircle(String id) throws RemoteException {
            event("IOnCircleClickListener", 1, new MapObject(MODEL + "ICircleDelegate", id, null));
        }

        public void clickPolyline(String id) throws RemoteException {
            event("IOnPolylineClickListener", 1, new MapObject(MODEL + "IPolylineDelegate", id, null));
        }

        private static MapObject marker(String id, LatLng position) {
            return new MapObject(MODEL + "IMarkerDelegate", id, position);
        }
    }

    /** The map's projection: the visible region from the camera and the view's size. */
    public static final class Projection extends zzb {
        public final MapHost map;

        Projection(MapHost map) {
            super(MAPS + "IProjectionDelegate");
            this.map = map;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            // Only the visible region is answered; conversions between screen points and
            // coordinates get no reply, unlike the service's projection.
            if (code != 3) {
                return false;
            }
            // Web Mercator with 256 px tiles; tilt and bearing are not rendered.
            double scale = 256 * Math.pow(2, this.map.camera.zoom);
            LatLng target = this.map.camera.target;
            double sinLat = Math.sin(Math.toRadians(target.latitude));
            double x = (target.longitude + 180) / 360 * scale;
            double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * scale;
            View view = this.map.mapView.view;
            double halfWidth = view == null ? 0 : view.getWidth() / 2.0;
            double halfHeight = view == null ? 0 : view.getHeight() / 2.0;
            reply.writeNoException();
            zzc.zzd(reply, new RegionInfo(point(x - halfWidth, y + halfHeight, scale), point(x + halfWidth, y + halfHeight, scale),
                    point(x - halfWidth, y - halfHeight, scale), point(x + halfWidth, y - halfHeight, scale)));
            return true;
        }

        private static LatLng point(double x, double y, double scale) {
            double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
            return new LatLng(latitude, x / scale * 360 - 180);
        }
    }

    /** A marker, shape, tile overlay or the UI settings: answers its id (2) and position (4). */
    public static final class MapObject extends zzb {
        public final String id;
        public LatLng position;

        MapObject(String descriptor, String id, LatLng position) {
            super(descriptor);
            this.id = id;
            this.position = position;
        }

        @Override
        protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
            if (code == 2) {
                reply.writeNoException();
                reply.writeString(this.id);
                return true;
            }
            if (code == 4) {
                reply.writeNoException();
                zzc.zzd(reply, this.position);
                return true;
            }
            // Other calls on these objects, such as removing one or changing a marker's position,
            // go unanswered, unlike the service's delegates.
            return false;
        }
    }
}
