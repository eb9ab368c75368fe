/*
 * Shadows Application so that its onCreate runs a fixed series of host steps in order. It aligns
 * the clock, fills in the process name, registers an online Wi-Fi network with the internet and
 * validated capabilities, and then creates and attaches every content provider the package
 * declares.
 */
package app.launcher

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.SystemClock
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Host part, not app code: what Android sets up for an app process before `Application.onCreate`, and
 * Robolectric leaves out. The clock reads today (framework date checks such as `DateUtils.isToday` agree
 * with the app's own `System.currentTimeMillis`); the process name defaults to the package name (WorkManager runs work only in
 * the default process); the device is online on a validated network (the local server is reachable,
 * so network constraints hold); the manifest's content providers start (WorkManager's startup initializer, the Facebook SDK's
 * init provider). Done at `Application.onCreate`, which `MatrixApplication.onCreate` calls first.
 * Named in robolectric.properties, so every test hosts the app this way.
 */
@Implements(Application::class)
class AppHostShadow : ShadowApplication() {

    /**
     * The application being created, injected into this shadow by Robolectric.
     */
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        // Sets Robolectric's SystemClock to the current wall-clock time, so both clocks agree from
        // this point on.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // Only a missing process name is replaced; a name that is already set is kept.
        application.applicationInfo.processName = application.applicationInfo.processName ?: application.packageName
        val connectivity = application.getSystemService(ConnectivityManager::class.java)
        // The active network is connected Wi-Fi, available, with subtype 0.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the active network, so any query about that network
        // sees both of them.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A package without providers returns null here, and the method then stops.
        val providers = application.packageManager
            .getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        // Each provider is built through its no-argument constructor and attached, which runs its
        // onCreate, in the order the package manager lists them.
        for (info in providers) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider)
                .attachInfo(application, info)
        }
    }
}
