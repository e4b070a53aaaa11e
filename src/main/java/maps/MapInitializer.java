/*
 * Creates the map view delegate on demand and holds what must wait until it exists. initialize
 * runs the given action at once when a wrapper is present; otherwise it queues the action, merges
 * the bundle into savedState, initializes the maps library and asks a creator for a
 * MapViewDelegateProxy. After lifecycleDelegate is told of the new MapFragmentWrapper, listeners
 * parked in pendingMapReady get their getMapAsync calls and the list is cleared. showErrorView
 * builds the fallback screen MapView shows when no wrapper was created.
 */
package maps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.internal.DelegateHelper;
import com.google.android.gms.common.internal.ErrorMessages;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public final class MapInitializer {

    /**
     * Null until the delegate exists; initialize and MapView.getMapAsync both branch on it.
     */
    public MapFragmentWrapper wrapper;
    public final ViewGroup container;
    public final Context context;
    public final GoogleMapOptions options;

    public DelegateHelper lifecycleDelegate;
    /**
     * Built with this initializer and 1; it receives onDelegateCreated with the new wrapper.
     */
    public final DelegateHelper lifecycleHelper =
            new DelegateHelper(this, 1);
    /**
     * Raw list of MapListeners objects, cast back when initialize hands them on.
     */
    public final ArrayList pendingMapReady = new ArrayList();
    /**
     * Created on the first initialize call that finds no wrapper; actions are appended in call
     * order.
     */
    public LinkedList pendingCallbacks;
    /**
     * Holds the merged contents of every bundle passed to initialize before a wrapper exists.
     */
    public Bundle savedState;

    public MapInitializer(ViewGroup viewGroup, Context context, GoogleMapOptions googleMapOptions) {
        this.container = viewGroup;
        this.context = context;
        this.options = googleMapOptions;
    }

    public static void showErrorView(FrameLayout frameLayout) {
        Context context = frameLayout.getContext();
        int mapGmsAvailable = r6.PlayServicesAvailability.INSTANCE.availabilityStatus(context, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // One availability status picks both the message and the button label, so both describe
        // the same problem.
        String mapError = ErrorMessages.getErrorMessage(context, mapGmsAvailable);
        String buttonText = ErrorMessages.getErrorButtonText(context, mapGmsAvailable);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(mapError);
        linearLayout.addView(textView);
        Intent mapIntent = r6.PlayServicesAvailability.INSTANCE.getErrorResolutionIntent(mapGmsAvailable, context, null);
        // The button is added only when a resolution intent exists; otherwise the view shows just
        // the message.
        if (mapIntent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new n.ResolutionClickListener(context, mapIntent));
        }
    }


    public final void initialize(Bundle bundle, b7.DelegateAction action) {
        // With a wrapper present the action runs immediately and nothing is queued or merged.
        if (this.wrapper != null) {
            action.run();
            return;
        }
        if (this.pendingCallbacks == null) {
            this.pendingCallbacks = new LinkedList();
        }
        this.pendingCallbacks.add(action);
        if (bundle != null) {
            if (this.savedState == null) {
                // The first bundle is cloned so later putAll calls change the copy, not the
                // caller's bundle; keys from later bundles overwrite earlier ones.
                this.savedState = (Bundle) bundle.clone();
            } else {
                this.savedState.putAll(bundle);
            }
        }
        this.lifecycleDelegate = this.lifecycleHelper;
        // lifecycleDelegate was just set from the final, non-null lifecycleHelper, so this return
        // depends on wrapper alone.
        if (this.lifecycleDelegate == null || this.wrapper != null) {
            return;
        }
        try {
            // Library initialization is serialized on the MapsInitializer class lock.
            synchronized (MapsInitializer.class) {
                MapsInitializer.initialize(this.context, 0, null);
            }
            m7.CreatorProxy creator = c7.CreatorLoader.getCreator(this.context, 0);
            m7.MapViewDelegateProxy mapDelegate = creator.newMapViewDelegate(ObjectWrapper.wrap(this.context), this.options);
            // A null delegate ends the call quietly: wrapper stays null and parked listeners stay
            // in the list.
            if (mapDelegate == null) {
                return;
            }
            // onDelegateCreated must leave wrapper set, since the loop below calls
            // wrapper.getMapAsync for each parked listener.
            this.lifecycleDelegate.onDelegateCreated(new MapFragmentWrapper(this.container, mapDelegate));
            Iterator iterator = pendingMapReady.iterator();
            while (iterator.hasNext()) {
                mapcontroller.MapListeners mapListeners = (mapcontroller.MapListeners) iterator.next();
                wrapper.getMapAsync(mapListeners);
            }
            pendingMapReady.clear();
        } catch (RemoteException remoteException) {
            throw new androidx.fragment.app.RuntimeRemoteException(remoteException);
        } catch (GooglePlayServicesNotAvailableException notAvailable) {
            // Google Play services are unavailable; the wrapper stays null.
        }
    }
}
