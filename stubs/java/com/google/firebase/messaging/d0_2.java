// Stand-in for Firebase Messaging's package-private TopicsSubscriber (named d0_2 by the app classes
// R8 merged its lambdas into): h is the topics store whose queue b holds pending operations; a()
// registers an operation's completion source; g() syncs. There is no push service here, so a sync
// completes every pending operation successfully and empties the queue.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class d0_2 {
    public final Store h = new Store();
    private final Map<String, List<TaskCompletionSource<Void>>> pending = new LinkedHashMap<>();

    public static final class Store {
        public final Queue b = new Queue();
    }

    public static final class Queue {
        final ArrayDeque<String> items = new ArrayDeque<>();

        public synchronized void a(String item) {
            items.add(item);
        }
    }

    public synchronized void a(a0_2 operation, TaskCompletionSource<Void> source) {
        List<TaskCompletionSource<Void>> sources = pending.get(operation.c);
        if (sources == null) {
            sources = new ArrayList<>();
            pending.put(operation.c, sources);
        }
        sources.add(source);
    }

    public void g() {
        List<TaskCompletionSource<Void>> done = new ArrayList<>();
        synchronized (h) {
            synchronized (h.b) {
                while (!h.b.items.isEmpty()) {
                    String item = h.b.items.poll();
                    synchronized (this) {
                        List<TaskCompletionSource<Void>> sources = pending.remove(item);
                        if (sources != null) done.addAll(sources);
                    }
                }
            }
        }
        for (TaskCompletionSource<Void> source : done) source.trySetResult(null);
    }
}
