/*
 * Supplies one AdDelegateFragment per host Fragment. On first read it either reuses a fragment
 * tagged "AdDelegateFragment" in the host's child fragment manager or builds one from the
 * initializer's string list and adds it. Reads first check the delegate field without locking, and
 * only a miss enters the synchronized block, which also consults cachedDelegate and the fragment
 * manager.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment
import kotlin.Lazy

// Lazily creates the AdDelegateFragment and attaches it to the host fragment's child fragment manager
class AdDelegateLazy(
    initializer: () -> ArrayList<String>,
    private val fragment: Fragment
) : Lazy<AdDelegateFragment> {

    private val initializer: (() -> ArrayList<String>)? = initializer

    private var delegate: AdDelegateFragment? = null

    @Volatile
    private var cachedDelegate: AdDelegateFragment? = null
    override val value: AdDelegateFragment
        get() {
            // Fast path: once delegate is set, reads skip both the lock and the fragment-manager
            // lookup.
            var delegate = delegate
            if (delegate != null) {
                return delegate
            }
            synchronized (this) {
                delegate = cachedDelegate

                val fragmentManager = fragment.childFragmentManager
                val current = this.delegate
                    ?: fragmentManager.findFragmentByTag("AdDelegateFragment") as? AdDelegateFragment
                if (current == null) {
                    val created = AdDelegateFragment.newInstance(initializer!!.invoke())
                    // The field is set before the commit, which is only scheduled. A later read
                    // therefore gets this instance through the fast path, instead of missing it in
                    // a tag lookup and creating a second fragment.
                    this.delegate = created
                    fragmentManager.beginTransaction()
                        .add(created, "AdDelegateFragment")
                        .commit()
                    delegate = created
                } else if (delegate != null) {
                    // The cached delegate is returned as is.
                } else {
                    val existingDelegate = fragmentManager.findFragmentByTag("AdDelegateFragment")
                    if (existingDelegate is AdDelegateFragment) {
                        // A fragment found here is kept only in cachedDelegate, not in delegate,
                        // so later reads still go through the lock.
                        cachedDelegate = existingDelegate
                        delegate = existingDelegate
                    } else {
                        fragmentManager.beginTransaction()
                            .add(current, "AdDelegateFragment")
                            .commit()
                        delegate = current
                    }
                }

                return delegate!!
            }
        }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
