/*
 * Receives lifecycle ON_START and ON_STOP callbacks through annotations; both handler bodies are
 * empty.
 */
package app.framework.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppProcessObserver : LifecycleObserver {
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppForceground() {
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onAppBackgroud() {
  }
}
