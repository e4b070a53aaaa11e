package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

// Base of the parcelables written in the SafeParcel format; describeContents is always 0.
public abstract class SafeParcelableBase extends AbstractSafeParcelable {
}
