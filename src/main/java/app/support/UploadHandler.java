/*
 * Holds two untyped objects whose meaning depends on the entry point: a FileChannel and FileLock
 * on a lock file, a t7_2 receiving a batch upload result, a zzci forwarding events for an
 * AppMeasurementDynamiteService, or a c1_2 with a session Bundle. A non-null handler from
 * acquireFileLock keeps the file locked until releaseLock runs. The upload callback deletes the
 * sent queue rows or hands them back, then always resets the t7_2's E field and calls x().
 */
package app.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.g5_2;
import com.google.android.gms.measurement.internal.n3_2;
import com.google.android.gms.measurement.internal.p3_2;
import com.google.android.gms.measurement.internal.q4_2;
import com.google.android.gms.measurement.internal.s3_2;
import com.google.android.gms.measurement.internal.t7_2;
import com.google.android.gms.measurement.internal.x3_2;
import com.google.android.play.core.assetpacks.b1_2;
import com.google.android.play.core.assetpacks.c1_2;
import com.google.android.play.core.assetpacks.z0_2;

import clock.DefaultClock;
import text.MessageTransformer;
import app.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UploadHandler implements p3_2, g5_2, b1_2 {
    // Depending on the use, these hold a file channel and its lock, or the two objects a callback works on.
    public final Object channel;
    public final Object lock;

    public UploadHandler(Object channel, Object lock) {
        this.channel = channel;
        this.lock = lock;
    }

    /**
     * Takes the two values in reverse order; the int only selects this overload and is not stored.
     */
    public UploadHandler(Object lock, Object channel, int ignore) {
        this.lock = lock;
        this.channel = channel;
    }

    /**
     * Blocks until an exclusive lock on generatefid.lock is granted, creating the file if absent.
     * On IOException, any Error or OverlappingFileLockException it frees whatever was obtained and
     * returns null instead of throwing.
     */
    public static UploadHandler acquireFileLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            lock = channel.lock();
            return new UploadHandler(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public final void a(String url, int statusCode, Throwable throwable, byte[] responseBody, Map map) {
        t7_2 service = (t7_2) lock;
        service.zzaz().d();
        service.d();
        try {
            if (responseBody == null) {
                responseBody = new byte[0];
            }
            ArrayList pendingRowIds = service.I;
            com.google.android.gms.common.internal.m_2.h(pendingRowIds);
            service.I = null;
            boolean accepted = false;
            // Example: 204 with a null throwable is accepted; 200 with a throwable, or 500, takes
            // the failure path.
            if (statusCode != 200) {
                if (statusCode == 204) {
                    accepted = true;
                    statusCode = 204;
                }
            } else {
                accepted = true;
            }
            if (throwable == null && accepted) {
                try {
                    x3_2 lastSuccessTime = service.t.u;
                    ((DefaultClock) service.b()).getClass();
                    // The clock cast and getClass above only check the clock's type and presence;
                    // the time comes from System.currentTimeMillis.
                    lastSuccessTime.b(System.currentTimeMillis());
                    service.t.v.b(0L);
                    service.z();
                    service.a().y.c(statusCode, "Successful upload. Got network response. code, size", responseBody.length);
                    com.google.android.gms.measurement.internal.j_2 store = service.e;
                    t7_2.E(store);
                    // J runs before the deletes, i only after all of them succeed, and K in the
                    // finally always, even when a delete error escapes.
                    store.J();
                    try {
                        Iterator it = pendingRowIds.iterator();
                        while (it.hasNext()) {
                            Long rowId = (Long) it.next();
                            try {
                                com.google.android.gms.measurement.internal.j_2 queueStore = service.e;
                                t7_2.E(queueStore);
                                long longValue = rowId.longValue();
                                queueStore.d();
                                queueStore.e();
                                SQLiteDatabase database = queueStore.w();
                                String rowIdArg = String.valueOf(longValue);
                                try {
                                    // Each id must remove exactly one row; zero rows becomes an
                                    // SQLiteException that is logged and rethrown.
                                    if (database.delete("queue", "rowid=?", new String[]{rowIdArg}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    q4_2 host = (q4_2) queueStore.c;
                                    n3_2 logger = host.t;
                                    q4_2.h(logger);
                                    logger.p.b(e, "Failed to delete a bundle in a queue table");
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                ArrayList retainedRowIds = service.J;
                                // A failed delete is tolerated only for ids listed in J; any other
                                // failure skips i and lands in the catch below.
                                if (retainedRowIds == null || !retainedRowIds.contains(rowId)) {
                                    throw e2;
                                }
                            }
                        }
                        com.google.android.gms.measurement.internal.j_2 committingStore = service.e;
                        t7_2.E(committingStore);
                        committingStore.i();
                    } finally {
                        com.google.android.gms.measurement.internal.j_2 endingStore = service.e;
                        t7_2.E(endingStore);
                        endingStore.K();
                    }
                    service.J = null;
                    s3_2 network = service.d;
                    t7_2.E(network);
                    if (network.h() && service.B()) {
                        service.q();
                    } else {
                        service.K = -1L;
                        service.z();
                    }
                    service.z = 0L;
                    return;
                } catch (SQLiteException e3) {
                    // After an accepted response, a database failure stores elapsedRealtime in z
                    // rather than 0, and the rows are not handed to L.
                    service.a().p.b(e3, "Database error while trying to delete uploaded bundles");
                    ((DefaultClock) service.b()).getClass();
                    service.z = SystemClock.elapsedRealtime();
                    service.a().y.b(service.z, "Disable upload, time");
                    return;
                }
            }
            service.a().y.c(statusCode, "Network upload failed. Will retry later. code, error", throwable);
            x3_2 lastFailureTime = service.t.v;
            ((DefaultClock) service.b()).getClass();
            lastFailureTime.b(System.currentTimeMillis());
            // Example: 503 and 429 also stamp t.t; 500 stamps only t.v.
            if (statusCode == 503 || statusCode == 429) {
                x3_2 lastThrottleTime = service.t.t;
                ((DefaultClock) service.b()).getClass();
                lastThrottleTime.b(System.currentTimeMillis());
            }
            com.google.android.gms.measurement.internal.j_2 retryStore = service.e;
            t7_2.E(retryStore);
            retryStore.L(pendingRowIds);
            service.z();
        } finally {
            // Runs after every return above and any exception, so E is reset and x() is called on
            // all paths.
            service.E = false;
            service.x();
        }
    }

    /**
     * A RemoteException from the zzci is logged through the service's host logger when a host
     * exists, otherwise dropped; other exceptions propagate.
     */
    public final void forwardEvent(String origin, String eventName, Bundle bundle, long timestampMillis) {
        try {
            ((zzci) channel).zze(origin, eventName, bundle, timestampMillis);
        } catch (RemoteException e) {
            q4_2 host = ((AppMeasurementDynamiteService) lock).c;
            if (host != null) {
                n3_2 logger = host.t;
                q4_2.h(logger);
                logger.t.b(e, "Event interceptor threw exception");
            }
        }
    }

    /**
     * Counterpart of acquireFileLock: releases the lock before closing the channel; IOException is
     * ignored.
     */
    public final void releaseLock() {
        try {
            ((FileLock) lock).release();
            ((FileChannel) channel).close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns TRUE for a missing or zero session_id or one absent from the c1_2's e map, FALSE for
     * a known session whose c.d is 6, and otherwise the negation of shouldBreakBetween(c.d, new
     * status).
     */
    @Override
    public final Object zza() {
        c1_2 packManager = (c1_2) channel;
        Bundle bundle = (Bundle) lock;
        packManager.getClass();
        int sessionId = bundle.getInt("session_id");
        boolean result = true;
        // Bundle.getInt yields 0 for a missing key, so an absent session_id lands on TRUE.
        if (sessionId != 0) {
            HashMap sessions = packManager.e;
            if (sessions.containsKey(Integer.valueOf(sessionId))) {
                z0_2 session = (z0_2) sessions.get(Integer.valueOf(sessionId));
                if (session.c.d == 6) {
                    return Boolean.FALSE;
                }
                // The key joins "status" with c1_2.d(bundle); a missing key reads as 0.
                String statusKey = MessageTransformer.joinKey("status", c1_2.d(bundle));
                int status = bundle.getInt(statusKey);
                // XOR with true negates: a shouldBreakBetween result of true gives FALSE.
                result = true ^ AppUtils.shouldBreakBetween(session.c.d, status);
            }
        }
        return Boolean.valueOf(result);
    }
}
