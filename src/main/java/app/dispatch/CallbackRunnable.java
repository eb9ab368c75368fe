/*
 * Packs a small callback into a Runnable: an int kind picks one of five branches in run, and two
 * untyped Object slots carry that branch's arguments, cast back to their real types only when run
 * executes. Kind 0 checks settings and hands work to an executor, kind 1 sends an ad request to a
 * remote loader, kind 2 finishes a sign-in by routing the outcome to the coordinator's handler,
 * kind 3 settles a task with a Callable's result, and any other kind forwards a progress update to
 * a listener. A caller must pair each kind with arguments of the matching types, or run throws
 * ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import adclient.AdLoaderService;
import adclient.AdRequestData;
import adclient.AdRequestFactory;
import adloading.AdLoadClient;
import adruntime.AppInstance;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.i0_2;
import com.google.android.gms.common.api.internal.t0_2;
import com.google.android.gms.common.api.internal.u0_2;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.c1_2;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.zzcat;
import com.google.android.gms.internal.ads.zzgad;
import com.google.android.gms.signin.internal.zak;
import com.google.android.play.core.assetpacks.y1_2;
import com.google.android.play.core.assetpacks.z1_2;
import tasks.Task2;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallbackRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 to 3 takes the default branch.
     */
    public final int kind;
    /**
     * Argument slots whose types depend on kind; the constructors store them without checking, so
     * a mismatch only shows up as a ClassCastException inside run.
     */
    public final Object first;
    public final Object second;

    public CallbackRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                SettingsHolder settingsHolder = (SettingsHolder) this.first;
                // The second slot is cast to zzgad but is used only through the Executor
                // interface.
                Executor executor = (zzgad) this.second;
                AppInstance app = AppInstance.INSTANCE;
                SettingsMonitor monitor = app.settingsMonitor;
                Context context = settingsHolder.context;
                // A failed check only notifies the monitor and queues nothing; a passing check
                // schedules SettingsTask on the executor, so the check itself runs on whatever
                // thread runs this Runnable.
                if (!monitor.check(context, settingsHolder.primaryId, settingsHolder.secondaryId)) {
                    app.settingsMonitor.onCheckFailed(context, settingsHolder.primaryId, settingsHolder.secondaryId);
                } else {
                    executor.execute(new SettingsTask(settingsHolder));
                }
                return;
            }
            case 1: {
                AdLoadClient loader = (AdLoadClient) this.first;
                AdRequestData requestData = (AdRequestData) this.second;
                // A RemoteException from the remote loader is logged and not rethrown, so run
                // still returns normally.
                try {
                    AdLoaderService service = loader.loaderService;
                    // The request is built from the loader's context and the request data at the
                    // moment of the call, so each run sends a freshly built request.
                    service.zzg(AdRequestFactory.create(loader.context, requestData));
                } catch (RemoteException e) {
                    zzcat.zzh("Failed to load ad.", e);
                }
                return;
            }
            case 2: {
                u0_2 coordinator = (u0_2) this.second;
                zak resp = (zak) this.first;
                ConnectionResult signInResult = resp.d;
                // Three failure outcomes reach the handler's b method: a failed sign-in passes its
                // own result, a success whose resolve-account result failed passes that result,
                // and a success without an accessor or scopes passes a new ConnectionResult(4).
                if (signInResult.isSuccess()) {
                    zav resolveAccount = resp.e;
                    m_2.h(resolveAccount);
                    ConnectionResult connectionResult = resolveAccount.e;
                    if (!connectionResult.isSuccess()) {
                        String description = String.valueOf(connectionResult);
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                new Exception());
                        ((i0_2) coordinator.r).b(connectionResult);
                        coordinator.p.disconnect();
                        // Returns early because the client was already disconnected just above;
                        // every path through this branch disconnects once.
                        return;
                    }
                    t0_2 callbacks = coordinator.r;
                    IBinder iBinder = resolveAccount.d;
                    IAccountAccessor asInterface;
                    // Turns the binder into an IAccountAccessor: a null binder gives null, a local
                    // object that already implements the interface is used directly, and any other
                    // binder is wrapped in a new c1_2.
                    if (iBinder == null) {
                        asInterface = null;
                    } else {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (queryLocalInterface instanceof IAccountAccessor) {
                            asInterface = (IAccountAccessor) queryLocalInterface;
                        } else {
                            asInterface = new c1_2(iBinder);
                        }
                    }
                    i0_2 handler = (i0_2) callbacks;
                    Set scopes;
                    // The accessor and scopes are stored on the handler whatever handler.e holds;
                    // getRemoteService is called right away only when that flag is true.
                    if (asInterface != null && (scopes = coordinator.f) != null) {
                        handler.c = asInterface;
                        handler.d = scopes;
                        if (handler.e) {
                            handler.a.getRemoteService(asInterface, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        handler.b(new ConnectionResult(4));
                    }
                } else {
                    ((i0_2) coordinator.r).b(signInResult);
                }
                coordinator.p.disconnect();
                return;
            }
            // An Exception from the Callable becomes the task's failure as is, while any other
            // Throwable, such as an Error, is wrapped in a RuntimeException first.
            case 3:
                try {
                    ((Task2) this.first).setResult(((Callable) this.second).call());
                } catch (Exception e) {
                    ((Task2) this.first).setException(e);
                } catch (Throwable e) {
                    ((Task2) this.first).setException(new RuntimeException(e));
                }
                return;
            // Forwards the update's fields to listener.a.a in the order code, value, name, which
            // differs from the order they are read.
            default: {
                z1_2 listener = (z1_2) this.first;
                y1_2 update = (y1_2) this.second;
                String name = update.b;
                int code = update.d;
                long value = update.e;
                listener.a.a(code, value, name);
                return;
            }
        }
    }

    /**
     * Shortcut for kind 2; it puts the coordinator in second and the response in first, the
     * reverse of this parameter order, to match the casts in run.
     */
    public CallbackRunnable(u0_2 coordinator, zak resp) {
        this.kind = 2;
        this.second = coordinator;
        this.first = resp;
    }
}
