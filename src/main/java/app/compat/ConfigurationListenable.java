/*
 * Lets callers add and remove Consumer callbacks that take an android Configuration; the
 * implementer decides when they run.
 */
package app.compat;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public interface ConfigurationListenable {
    void addOnConfigurationChangedListener(@NonNull Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(@NonNull Consumer<Configuration> listener);
}
