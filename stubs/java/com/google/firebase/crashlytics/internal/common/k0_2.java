// Stand-in for the private task-continuation executor of Crashlytics' Utils (R8 merged its
// await-latch continuation into an app class, which names the holder k0_2): a is that executor.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class k0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
