/*
 * Wraps a map delegate proxy and turns each public method into one binder transaction: it takes a
 * request parcel from the proxy's zza(), writes any arguments and sends it under a numeric code,
 * using zzJ where a reply parcel is read and zzc where none is. Replies are unpacked into a
 * CameraPosition, a TileOverlay, or projection and UI-settings proxies, and each read reply is
 * recycled after unpacking. The UI-settings helper is fetched once and cached; the projection
 * adapter is rebuilt on each call. Each RemoteException is rethrown as the unchecked
 * RuntimeRemoteException.
 */
package maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.DelegateHelper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzal;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;

import app.util.CompatAdapter;

public final class MapDelegateWrapper {
    public final m7.GoogleMapDelegateProxy delegate;
    /**
     * Empty until the first successful getUiSettings call fills it.
     */
    public DelegateHelper uiSettings;

    public MapDelegateWrapper(m7.GoogleMapDelegateProxy mapDelegate) {
        // A null delegate fails here at construction rather than at the first transaction.
        if (mapDelegate == null) {
            throw new NullPointerException("null reference");
        }
        this.delegate = mapDelegate;
    }

    public final CameraPosition getCameraPosition() {
        try {
            zza remote = this.delegate;
            // Transaction 1 sends an empty request; the reply is parsed through
            // CameraPosition.CREATOR before the parcel is recycled.
            Parcel reply = remote.zzJ(1, remote.zza());
            CameraPosition cameraPosition = (CameraPosition) zzc.zza(reply, CameraPosition.CREATOR);
            reply.recycle();
            return cameraPosition;
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    public final n7.TileOverlay addTileOverlay(n7.TileOverlayOptions tileOverlayOptions) {
        try {
            // This check is inside the try, but NullPointerException is not a RemoteException, so
            // it reaches the caller unchanged.
            if (tileOverlayOptions == null) {
                throw new NullPointerException("TileOverlayOptions must not be null.");
            }
            zza remote = this.delegate;
            Parcel data = remote.zza();
            zzc.zzd(data, tileOverlayOptions);
            Parcel reply = remote.zzJ(13, data);
            // The overlay comes back as a binder converted by zzal.zzb; when that yields null the
            // method returns null instead of a TileOverlay.
            zzam tileOverlay = zzal.zzb(reply.readStrongBinder());
            reply.recycle();
            if (tileOverlay != null) {
                return new n7.TileOverlay(tileOverlay);
            }
            return null;
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    public final void setTrafficEnabled(boolean enabled) {
        try {
            zza remote = this.delegate;
            Parcel data = remote.zza();
            // The flag travels as an int: true is sent as 1, false as 0.
            data.writeInt(enabled ? 1 : 0);
            remote.zzc(18, data);
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    public final CompatAdapter getProjection() {
        try {
            zza remote = this.delegate;
            Parcel reply = remote.zzJ(26, remote.zza());
            IBinder binder = reply.readStrongBinder();
            m7.ProjectionDelegateProxy projectionDelegate;
            // A null binder still produces an adapter, one wrapping a null proxy.
            if (binder == null) {
                projectionDelegate = null;
            } else {
                // queryLocalInterface returns the same-process implementation if one exists, so no
                // proxy is needed; otherwise the binder is wrapped in a new proxy under the same
                // descriptor.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                if (localInterface instanceof m7.ProjectionDelegateProxy) {
                    projectionDelegate = (m7.ProjectionDelegateProxy) localInterface;
                } else {
                    projectionDelegate = new m7.ProjectionDelegateProxy(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
                }
            }
            reply.recycle();
            // A fresh adapter is built on every call, unlike the cached UI settings.
            return new CompatAdapter(projectionDelegate, 29);
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    public final DelegateHelper getUiSettings() {
        try {
            // Only the first call runs transaction 25; later calls return the stored helper
            // without touching the binder.
            if (this.uiSettings == null) {
                zza remote = this.delegate;
                Parcel reply = remote.zzJ(25, remote.zza());
                IBinder binder = reply.readStrongBinder();
                m7.UiSettingsDelegateProxy uiSettingsDelegate;
                if (binder == null) {
                    uiSettingsDelegate = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    if (localInterface instanceof m7.UiSettingsDelegateProxy) {
                        uiSettingsDelegate = (m7.UiSettingsDelegateProxy) localInterface;
                    } else {
                        uiSettingsDelegate = new m7.UiSettingsDelegateProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
                    }
                }
                reply.recycle();
                // A null binder is cached too, as a helper around a null proxy, so later calls do
                // not ask again.
                this.uiSettings = new DelegateHelper(uiSettingsDelegate, 2);
            }
            return this.uiSettings;
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }

    /** Transaction 28 asks for a snapshot of the map, which the service hands to the callback. */
    public final void snapshot(snapshot.SnapshotCallback callback) {
        try {
            zza remote = this.delegate;
            Parcel data = remote.zza();
            // No reply is read: the result comes back later through this stub, not as a return
            // value.
            zzc.zze(data, new SnapshotReadyStub(callback));
            remote.zzc(28, data);
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
    }
}
