/*
 * Sets up one process-wide request queue on first construction and sends requests through it from
 * a static method. The constructor chooses, by a config flag, between a queue with a disk cache
 * under the app's cache directory and the default queue from zzanm, and stores it in a static
 * field under a lock. performRequest returns the ResponseHolder it hands to the request as its
 * future; calling it before any instance is built throws NullPointerException, since requestQueue
 * is still null.
 */
package app.dispatch;

import android.content.Context;

import adclient.AdClientConfig;
import com.google.android.gms.internal.ads.zzalo;
import com.google.android.gms.internal.ads.zzamj;
import com.google.android.gms.internal.ads.zzanc;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzanm;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzcat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class VolleyRequests {
    /**
     * Guards the one-time creation of requestQueue across threads.
     */
    public static final Object lock = new Object();
    public static zzamj requestQueue;

    public VolleyRequests(Context context) {
        // Uses the application context when there is one, so the static queue does not keep a
        // shorter-lived context such as an Activity.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        Object obj = lock;
        synchronized (obj) {
            // Only the first construction builds the queue; later ones leave it unchanged,
            // whatever context they pass.
            if (requestQueue == null) {
                zzbci.zza(context);
                zzamj object;
                if (((Boolean) AdClientConfig.INSTANCE.flags.zzb(zzbci.zzen)).booleanValue()) {
                    HttpStack stack = new HttpStack(context, new zzang());
                    File file = new File(context.getCacheDir(), "admob_volley");
                    // The cache lives in an admob_volley folder in the cache directory, and zzd is
                    // called on the new queue before it is published.
                    object = new zzamj(new zzanc(file, 20971520), stack, 4);
                    object.zzd();
                } else {
                    object = zzanm.zza(context, null);
                }
                requestQueue = object;
            }
        }
    }

    public static ResponseHolder performRequest(int type, String url, HashMap map, byte[] body) {
        final ResponseHolder future = new ResponseHolder();
        final RequestErrorListener errorListener = new RequestErrorListener(url, future);
        final zzcas networkLog = new zzcas(null);
        final VolleyRequest request = new VolleyRequest(type, url, future, errorListener, body, map, networkLog);

        // When zzcas.zzk() is true the request's headers and body are logged before queuing; a
        // zzalo thrown while reading headers is logged and the request is still queued.
        if (zzcas.zzk()) {
            try {
                Map headers = request.zzl();
                if (body == null) {
                    body = null;
                }
                networkLog.zzd(url, "GET", headers, body);
            } catch (zzalo e) {
                zzcat.zzj(e.getMessage());
            }
        }
        requestQueue.zza(request);
        return future;
    }
}
