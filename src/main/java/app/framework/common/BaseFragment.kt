/*
 * Gives fragments a view binding that exists only while their view does, and Rx subscriptions that
 * are cleared when the view is destroyed. Each lifecycle override calls super and then reports the
 * event to the Sensors FragmentTrackHelper. For classes listed in FragmentPages, onResume also
 * attaches or updates a shared ActionDialogDelegateFragment on the activity. Book detail fragments
 * register a result launcher in onCreate, and startActivityForResult sends requests through it,
 * keeping the request code in pendingRequestCode until the result comes back. The two login
 * helpers run the caller's action when a user check passes and otherwise open LoginActivity.
 */
package app.framework.common

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.view.actiondialog.FragmentPages
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: VB? = null

    /**
     * Throws NullPointerException if read outside that window, for example from an async callback
     * that runs after the view is gone.
     */
    val mBinding: VB get() = binding!!

    /**
     * Set only in onCreate when isBookDetail is true, so it stays null for every other fragment.
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * onDestroyView clears this container but does not dispose it, so it still accepts
     * subscriptions for the next view.
     */
    val disposables = CompositeDisposable()

    /**
     * -1 means no launcher request is waiting. Only one code is kept, so a second launch before
     * the first result arrives replaces it.
     */
    var pendingRequestCode: Int = -1

    /**
     * The value is used as the format argument for this class's FRAGMENT_PAGE_NAMES entry in
     * onResume.
     */
    open fun getPageName(): String?{
        return null
    }

    /**
     * Read in onCreate, so an override must already give its answer at that point.
     */
    open fun isBookDetail(): Boolean{
        return (this is BookDetailFragment)
    }

    /**
     * Empty by default. Subclasses override it to get both framework results and results forwarded
     * by the launcher.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    /**
     * The result contract returns only a result code and data, so the request code is kept here
     * for the callback to report. Without a launcher the fragment's own result route is used.
     */
    final override fun startActivityForResult(intent: Intent, requestCode: Int) {
        pendingRequestCode = requestCode
        // launch returns Unit, which is never null, so super runs only when activityLauncher is
        // null.
        activityLauncher?.launch(intent ) ?: super.startActivityForResult(intent, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isBookDetail()){
            // Registered in onCreate because AndroidX only accepts registration before the
            // fragment reaches STARTED.
            activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    onActivityResult(pendingRequestCode, it.resultCode, it.data)
                    // Reset after forwarding so a later result cannot reuse a stale code.
                    pendingRequestCode = -1
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        // createBinding gets the container for layout params but is expected not to attach the
        // view, since the framework adds the returned root itself.
        return binding!!.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Pages with a configured entry get the action dialog delegate attached or updated.
        val page = FragmentPages.FRAGMENT_PAGE_NAMES[javaClass.simpleName]
        if (page != null) {
            // The tag is searched on the activity's manager, so all fragments in one activity
            // share a single delegate, and each resume overwrites its page.
            val fragment = requireActivity().supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment")
            if (fragment is ActionDialogDelegateFragment) {
                val formattedPage = String.format(page, getPageName())
                fragment.page = formattedPage
                fragment.updatePage(formattedPage)
            } else {
                val supportFragmentManager = requireActivity().supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                val formattedPage = String.format(page, getPageName())
                val delegate = ActionDialogDelegateFragment()
                val bundle = Bundle()
                bundle.putString("page", formattedPage)
                delegate.arguments = bundle
                // Added without a container, so the delegate has no view, and its page travels in
                // the "page" argument.
                transaction.add(delegate, "ActionDialogDelegateFragment")
                transaction.commit()
            }
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    open override fun onDestroyView() {
        // Done before super so nothing left running can reach a binding for a view that is being
        // torn down.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    fun addDisposable(f: () -> Disposable) {
        // Calls f at once and keeps the Disposable it returns.
        disposables.add(f())
    }

    fun addDisposables(vararg disposables: Disposable) {
        this.disposables.addAll(*disposables)
    }

    /**
     * Gated on isVipUser. starter runs only when the check passes and is never re-run after login.
     * Without requestCode the login screen opens with no result; with one, it goes through the
     * startActivityForResult override above. A non-null scene is sent as the "source_page" extra.
     */
    fun launchAfterLogin(
        requestCode: Int? = null,
        scene: String? = null,
        starter: () -> Unit,
    ) {
        if (RepositoryProvider.isVipUser()) {
            starter.invoke()
        } else {
            if (requestCode == null) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                if (scene != null) {
                    intent.putExtra("source_page", scene)
                }
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                if (scene != null) {
                    intent.putExtra("source_page", scene)
                }
                startActivityForResult(
                    intent,
                    requestCode,
                )
            }
        }
    }

    /**
     * Same flow as launchAfterLogin, but the gate is a positive user id, so an id of 0 or below
     * opens login.
     */
    fun launchAfterLoginFor(
        requestCode: Int? = null,
        scene: String? = null,
        starter: () -> Unit,
    ) {
        if (RepositoryProvider.getUserId() > 0) {
            starter.invoke()
        } else {
            if (requestCode == null) {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                if (scene != null) {
                    intent.putExtra("source_page", scene)
                }
                startActivity(intent)
            } else {
                val intent = Intent(requireContext(), LoginActivity::class.java)
                if (scene != null) {
                    intent.putExtra("source_page", scene)
                }
                startActivityForResult(
                    intent,
                    requestCode,
                )
            }
        }
    }


}
