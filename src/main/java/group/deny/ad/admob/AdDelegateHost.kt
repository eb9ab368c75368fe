/*
 * Supplies one AdDelegateFragment for the activity as a Kotlin Lazy, creating it on the first read
 * of value and attaching it to the activity's support fragment manager under the tag
 * "AdDelegateFragment". The first read locks on the host and checks three places: its own field,
 * the volatile cache and the manager's tag lookup. A new fragment is built from the initializer's
 * page list only when all three are empty. A fragment the manager already holds is kept in the
 * cache and returned instead of a new one.
 */
package group.deny.ad.admob

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

class AdDelegateHost(
    private val activity: AppCompatActivity,
    private val initializer: (() -> ArrayList<String>)?,
) : Lazy<AdDelegateFragment> {

    /**
     * Set only when this host creates the fragment; once set, value returns it without taking the
     * lock.
     */
    private var fragment: AdDelegateFragment? = null


    /**
     * Holds a fragment found in the manager by tag; later reads pick it up under the lock without
     * another lookup.
     */
    @Volatile
    private var cachedFragment: AdDelegateFragment? = null
    override val value: AdDelegateFragment
        get() {
            var fragment = this.fragment
            if (fragment == null) {
                synchronized(this) {
                    fragment = cachedFragment
                    val fm = activity.supportFragmentManager
                    if (this.fragment == null && fragment == null &&
                        fm.findFragmentByTag("AdDelegateFragment") !is AdDelegateFragment
                    ) {
                        // The initializer must be non-null on this path; its page list is handed
                        // to the new fragment.
                        val pages = this.initializer!!.invoke()
                        this.fragment = AdDelegateFragment.newInstance(pages)
                        fm.beginTransaction()
                            .add(this.fragment!!, "AdDelegateFragment")
                            .commit()
                        fragment = this.fragment!!
                    } else if (fragment == null) {
                        // Reuse a fragment the manager already holds under this tag
                        val existedFragment = fm.findFragmentByTag("AdDelegateFragment")
                        if (existedFragment != null && existedFragment is AdDelegateFragment) {
                            cachedFragment = existedFragment
                            fragment = cachedFragment!!
                        } else {
                            fm.beginTransaction()
                                .add(this.fragment!!, "AdDelegateFragment")
                                .commit()
                            fragment = this.fragment!!
                        }
                    }
                }
            }
            return fragment!!
        }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}
