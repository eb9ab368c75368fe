/*
 * Runs one of several deferred actions on a single untyped target, chosen by kind, so one class
 * stands in for many small Runnables. Kind 0 calls an ad utility, 1 pauses an ad view, 2 drains a
 * messenger client's queue of pending requests, 3 fails a task source with a timeout, 4 runs a
 * wrapped Runnable at default thread priority, 5 clears a field on a measurement service and calls
 * its n method, and any other kind scans installed asset packs and reports their versions to a
 * pack service. The target must have the type its kind expects, or run throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import adclient.AdManager;
import adclient.AdView2;
import app.framework.common.TaskFailureListener;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.measurement.internal.w6_2;
import com.google.android.gms.measurement.internal.x6_2;
import com.google.android.play.core.assetpacks.i2_2;
import com.google.android.play.core.assetpacks.o2_2;
import messaging.IpcRequest;
import messaging.MessengerIpcClient;
import messaging.MessengerPair;
import playtasks.FailureListenerEntry;
import playtasks.PlayTask;
import playtasks.SuccessListenerEntry;
import tasks.TaskSource;
import app.support.TimeoutTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdUtilAction) this.target).zzg();
                return;
            // Two layers of catch: a RemoteException from the ad manager is logged here, while an
            // IllegalStateException anywhere in the block is reported through zzbty with the tag
            // BaseAdView.pause.
            case 1: {
                BaseAdView adView = (BaseAdView) this.target;
                try {
                    AdView2 impl = adView.c;
                    try {
                        AdManager manager = impl.adManager;
                        // A view whose ad manager is still null is skipped without any log.
                        if (manager != null) {
                            manager.zzz();
                        }
                    } catch (RemoteException e) {
                        zzcat.zzl("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    zzbty.zza(adView.getContext()).zzf(e, "BaseAdView.pause");
                }
                return;
            }
            case 2: {
                MessengerIpcClient client = (MessengerIpcClient) this.target;

                // Loops until the client is no longer in state 2 or its pending queue is empty; a
                // failed send calls fail and the loop then checks those conditions again.
                while (true) {
                    IpcRequest request;
                    // State and queues are read and changed under the client's lock, but the send
                    // below happens outside it, so a slow binder call does not hold the lock.
                    synchronized (client) {
                        if (client.state != 2) {
                            return;
                        }

                        if (client.pendingRequests.isEmpty()) {
                            // An empty queue ends the drain and lets the client decide through
                            // unbindIfIdle whether to unbind.
                            client.unbindIfIdle();
                            return;
                        }

                        request = (IpcRequest) client.pendingRequests.poll();
                        // Before sending, the request moves from pending to active under its
                        // requestId and a TimeoutTask of kind 3 is scheduled 30 seconds later for
                        // it.
                        client.activeRequests.put(request.requestId, request);
                        client.owner.scheduler.schedule(new TimeoutTask(3, client, request), 30L, TimeUnit.SECONDS);
                    }

                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        new StringBuilder(String.valueOf(request).length() + 8);
                    }

                    Context ctx = client.owner.context;
                    Messenger reply = client.replyMessenger;
                    // The message carries the request's what and id in what and arg1, the client's
                    // reply messenger in replyTo, and a Bundle with the oneWay flag, the calling
                    // package name and the request data.
                    Message msg = Message.obtain();
                    msg.what = request.what;
                    msg.arg1 = request.requestId;
                    msg.replyTo = reply;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", ctx.getPackageName());
                    bundle.putBundle("data", request.data);
                    msg.setData(bundle);

                    try {
                        MessengerPair messengers = client.messengers;
                        Messenger messenger = messengers.messenger;
                        // The plain Messenger is preferred and the compat zzd wrapper is used only
                        // when it is null; if both are null an IllegalStateException is thrown,
                        // which the RemoteException catch below does not handle.
                        if (messenger != null) {
                            messenger.send(msg);
                        } else {
                            zzd service = messengers.compatMessenger;
                            if (service == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }

                            service.c.send(msg);
                        }
                    } catch (RemoteException error) {
                        // Reports the failure with code 2 and the exception message, then goes on
                        // with the loop.
                        client.fail(2, error.getMessage());
                    }
                }
            }
            case 3:
                ((TaskSource) this.target).setException(new IOException("TIMEOUT"));
                return;
            case 4:
                // Sets the current thread to default priority (0) before running the wrapped
                // Runnable; the priority is not restored afterwards.
                android.os.Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 5: {
                x6_2 service = ((w6_2) this.target).c;
                // Clears f before calling n, so n runs with that field already null.
                service.f = null;
                service.n();
                return;
            }
            // Builds a map from each installed pack name to storage.i(name), passes it to the pack
            // service, and attaches success and failure listeners to the returned task.
            default: {
                i2_2 job = (i2_2) this.target;
                o2_2 packService = (o2_2) job.b.zza();
                com.google.android.play.core.assetpacks.w_2 storage = job.a;
                HashMap versions = new HashMap<>();
                com.airbnb.epoxy.preload.b_2 logger = com.google.android.play.core.assetpacks.w_2.c;
                HashMap installed = new HashMap<>();
                // An IOException, for example from getCanonicalPath, stops the scan at that file
                // but keeps the packs already collected.
                try {
                    // A pack counts as installed only if storage.m returns a path for its name and
                    // that path holds an assets directory; other packs are skipped, with a log
                    // only for the missing directory.
                    for (File file : (ArrayList<File>) storage.e()) {
                        String path = storage.m(file.getName());
                        com.google.android.play.core.assetpacks.a0_2 location;
                        if (path != null) {
                            File assets = new File(path, "assets");
                            if (assets.isDirectory()) {
                                String canonicalPath = assets.getCanonicalPath();
                                location = new com.google.android.play.core.assetpacks.a0_2(0, path, canonicalPath);
                            } else {
                                logger.b("Failed to find assets directory: %s", assets);
                                location = null;
                            }
                        } else {
                            location = null;
                        }
                        if (location != null) {
                            installed.put(file.getName(), location);
                        }
                    }
                } catch (IOException e) {
                    logger.b("Could not process directory while scanning installed packs: %s", e);
                }
                // Versions are looked up only for packs that passed the scan above.
                for (String name : (Set<String>) installed.keySet()) {
                    versions.put(name, storage.i(name));
                }
                PlayTask task = packService.a(versions);
                com.google.android.play.core.internal.p_2 executorProvider = job.d;
                Executor executor = (Executor) executorProvider.zza();
                com.facebook.share.a_2 onSuccess = new com.facebook.share.a_2(storage);
                SuccessListenerEntry successEntry = new SuccessListenerEntry(executor, onSuccess);
                task.listeners.add(successEntry);
                // Each entry is added and the listeners dispatched right away, success first and
                // then failure, and each entry gets its own executor from executorProvider.zza().
                task.dispatchListeners();
                Executor failureExecutor = (Executor) executorProvider.zza();
                TaskFailureListener onFailure = TaskFailureListener.INSTANCE;
                FailureListenerEntry failureEntry = new FailureListenerEntry(failureExecutor, onFailure);
                task.listeners.add(failureEntry);
                task.dispatchListeners();
                return;
            }
        }
    }

    /**
     * Shortcut for kind 4, which runs the given Runnable at default thread priority.
     */
    public DispatchRunnable(Runnable runnable) {
        this.kind = 4;
        this.target = runnable;
    }
}
