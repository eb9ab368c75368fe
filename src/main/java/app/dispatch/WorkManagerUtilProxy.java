/*
 * Client-side binder proxy for the IWorkManagerUtil interface: each method writes its arguments
 * into a Parcel obtained from zza and sends it as a numbered transaction through the zzaum base.
 */
package app.dispatch;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaum;
import com.google.android.gms.internal.ads.zzauo;

import dynamic.ObjectWrapper;

public final class WorkManagerUtilProxy extends zzaum implements WorkManagerUtil {
    public WorkManagerUtilProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean zzf(ObjectWrapper wrapper, String str, String tag) throws RemoteException {
        Parcel data = zza();
        zzauo.zzf(data, wrapper);
        data.writeString(str);
        data.writeString(tag);
        // Transaction 1 waits for a reply, reads a boolean from it, then recycles the reply
        // Parcel.
        Parcel reply = zzbg(1, data);
        boolean result = zzauo.zzg(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void zze(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = zza();
        zzauo.zzf(data, wrapper);
        // Transaction 2 goes through zzbh and reads no reply.
        zzbh(2, data);
    }
}
