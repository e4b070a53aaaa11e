// Replaces the maps client's tile overlay delegate interface.
package com.google.android.gms.internal.maps;

import android.os.IInterface;

public interface zzam extends IInterface {
}
