/*
 * Pairs an add and a remove method for Consumer<Integer> callbacks, whose timing and values the
 * implementer decides.
 */
package app.compat;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface TrimMemoryListenable {
    void addOnTrimMemoryListener(@NonNull Consumer<Integer> listener);
    void removeOnTrimMemoryListener(@NonNull Consumer<Integer> listener);
}
