/*
 * Base for dialog fragments built on a view binding. A subclass supplies inflateBinding and
 * initViews. onCreateView stores the binding, onViewCreated calls initViews, and onDestroyView
 * drops the binding and clears the disposables. The resume, pause, visibility and hidden callbacks
 * also forward to the Sensors tracking helpers.
 */
package app.framework.common

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

abstract class BaseDialogFragment<VB : androidx.viewbinding.ViewBinding> : DialogFragment() {

    var binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since binding is null outside
     * that span.
     */
    val mBinding: VB get() = binding!!
    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take subscriptions
     * for a later view.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Runs starter only when RepositoryProvider.isVipUser() is true; otherwise it opens
     * LoginActivity and starter is not called.
     */
    fun runIfLoggedIn(starter: () -> Unit) {
        if (RepositoryProvider.isVipUser()) {
            starter()
        } else {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun initViews()

    /**
     * Every dialog uses the full-screen loading theme, and a touch outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
    ).apply {
        setCanceledOnTouchOutside(true)
    }

    /**
     * Final so subclasses can build their view only through inflateBinding, which keeps binding
     * set.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateBinding(inflater, container).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is nulled after super returns, so no view access is possible past this
        // point.
        binding = null
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after onCreateView has set binding, so mBinding is valid inside initViews.
        initViews()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()

        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    final override fun onPause() {
        super.onPause()

        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
}
