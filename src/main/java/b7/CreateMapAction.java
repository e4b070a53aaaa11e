/*
 * Drives the map view delegate through two remote calls. The first sends the saved-state bundle,
 * and the second returns a wrapped binder that is unwrapped into the delegate's view and made the
 * container's only child. It needs wrapper.delegate and wrapper.container already set. A remote
 * failure comes out as an unchecked RuntimeRemoteException, so run() declares no checked
 * exception.
 */
package b7;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

import maps.MapFragmentWrapper;
import maps.MapInitializer;

// The create action: creates the map view delegate's map and puts its view in the container.
public final class CreateMapAction implements DelegateAction {
    public final MapInitializer initializer;
    public final Bundle bundle;

    public CreateMapAction(MapInitializer initializer, Bundle bundle) {
        this.initializer = initializer;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        MapFragmentWrapper wrapper = this.initializer.wrapper;
        try {
            zza remote = wrapper.delegate;
            Parcel data = remote.zza();
            zzc.zzd(data, this.bundle);
            remote.zzc(2, data);
            Parcel reply = remote.zzJ(8, remote.zza());
            wrapper.view = (View) ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
            // The reply parcel is recycled only after its binder has been read out.
            reply.recycle();
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        }
        // Clearing first leaves exactly one child in the container even if this action runs again.
        wrapper.container.removeAllViews();
        wrapper.container.addView(wrapper.view);
    }
}
