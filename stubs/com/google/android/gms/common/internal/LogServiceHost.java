// Stands in for the Play services app's telemetry log service: keeps the telemetry data that
// each one-way transaction 1 carries.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import logging.LogService;

public final class LogServiceHost extends Binder {
    public final ArrayList<TelemetryData> received = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(LogService.DESCRIPTOR);
        if (data.readInt() != 0) {
            received.add(TelemetryData.CREATOR.createFromParcel(data));
        }
        return true;
    }
}
