/*
 * Lists the user's reading preferences and lets the user toggle each one. The view model pushes
 * Loading, Empty, Success or Error states, which switch the status layout and fill the adapter.
 * Tapping a row's icon flips its status in place. Leaving the screen queues a background job that
 * saves the ids of the items whose status is 1. The state helper and the subscription are set up
 * in onViewCreated, so they exist only once the view is built.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.PrefersListBinding
import com.opomah.app.R
import group.deny.app.data.worker.WorkEnqueuer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import message.MessageTransformer
import resource.ResourceState

class ReadingPreferenceFragment : BaseFragment<PrefersListBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var mStateHelper: DefaultStateHelper
    /**
     * The view model is built on first use, and building it starts a fetch right away from its
     * init block.
     */
    val viewModel: ReadingPreferenceViewModel by lazy {
        ViewModelProvider(this, ReadingPreferenceViewModel.ViewModelFactory()).get(
            ReadingPreferenceViewModel::class.java
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PrefersListBinding {
        return PrefersListBinding.bind(inflater.inflate(R.layout.fragment_reading_preference, container, false))
    }

    val adapter by lazy { ReadingPrefersAdapter() }

    // saves the ids of the selected preferences in the background
    override fun onPause() {
        super.onPause()
        // Nothing is queued when the list is empty. If there are items but none has status 1, the
        // worker is queued without ids. For example, statuses [1,2,1] with ids [5,7,9] queue
        // [5,9].
        adapter.data.takeIf { it.isNotEmpty() }?.let {
            it.filter {
                it.status == 1
            }.takeIf {
                it.isNotEmpty()
            }.apply {
                if (null == this) WorkEnqueuer.enqueueSaveUserPrefersWorker()
                else WorkEnqueuer.enqueueSaveUserPrefersWorker(this.map { it.id }.toIntArray())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            toolbar.setNavigationOnClickListener { requireActivity().finish() }
            DefaultStateHelper(statusLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                // Retry from the error view starts a fresh fetch, and that fetch pushes Loading
                // again first.
                setErrorContent(getString(R.string.something_went_wrong)) { viewModel.fetchReadingPreferences() }
            }.also { mStateHelper = it }

            rvPrefersList.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@ReadingPreferenceFragment.adapter
            }

            adapter.setOnItemChildClickListener { _, _, position ->
                adapter.data[position].run {
                    // Status 2 becomes 1 and any other value becomes 2. setData redraws the row,
                    // so the adapter shows the matching icon.
                    status = if (status == 2) 1 else 2
                    adapter.setData(position, this)
                }
            }

            // The subject does not replay, so this observer sees only states pushed after it
            // subscribes. Results arrive on an io thread and are moved to the main thread before
            // they touch any view.
            viewModel.preferencesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    when (val state = resource.state) {
                        ResourceState.Success -> {
                            mStateHelper.showContent()
                            adapter.setNewData(resource.data)
                        }
                        is ResourceState.Error -> {
                            val desc = MessageTransformer.transform(requireContext(), state.message, state.code)
                            mStateHelper.showError()
                            mStateHelper.setErrorDesc(desc)
                        }
                        ResourceState.Empty -> mStateHelper.showEmpty()
                        ResourceState.Loading -> mStateHelper.showLoading()
                        else -> {}
                    }
                }
                .subscribe()
                .addTo(disposables)
        }
    }
}
