/*
 * Shows the three home tabs as child fragments in one container, switching by hiding and showing
 * rather than replacing, so each tab keeps its state once created. A bottom-navigation tap writes
 * the tab index to MainViewModel.selectedTab, and the observer of that value calls showTab. The
 * view model is scoped to the activity, so other fragments of the same activity get the same
 * instance and can switch tabs too. A second stream from it toggles the navigation bar's
 * visibility.
 */
package app.framework.common.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.discover.DiscoverFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.ui.binding.MainHomeBinding
import com.opomah.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The home screen: one tab fragment at a time (bookshelf, recommend, user) above the bottom
 * navigation; the tab follows MainViewModel.selectedTab.
 */
class MainFragment : Fragment() {

    private var _binding: MainHomeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java]
    }

    /**
     * Cleared in onDestroyView so the visibility subscription never writes to a released binding.
     */
    private val disposables = CompositeDisposable()

    // Same order as MainActivity's tab names.
    private val tabTags = arrayOf("bookshelf", "recommend", "user")
    /**
     * Index i here pairs with tabTags[i] and with the fragment that showTab creates for index i.
     */
    private val tabItems = intArrayOf(R.id.main_nav_bookshelf, R.id.main_nav_recommend, R.id.main_nav_user)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MainHomeBinding.bind(inflater.inflate(R.layout.main_home, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.navigation.inflateMenu(R.menu.main_home_navigation)
        binding.navigation.setOnItemSelectedListener { item ->
            mainViewModel.selectedTab.value = tabItems.indexOf(item.itemId)
            true
        }
        // Tapping the tab already shown asks the tab to go back to its top.
        binding.navigation.setOnItemReselectedListener { mainViewModel.channelPositions.onNext(1) }
        // An observer added on each view creation receives the current value, so a recreated view
        // reopens the last selected tab.
        mainViewModel.selectedTab.observe(viewLifecycleOwner) { index -> showTab(index) }
        disposables.add(
            mainViewModel._flow
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { visible -> binding.navigation.isVisible = visible }
        )
        mainViewModel.fetchDiscoverChannel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        _binding = null
    }

    private fun showTab(index: Int) {
        val tag = tabTags[index]
        val transaction = childFragmentManager.beginTransaction()
        // Every other child fragment is hidden in the same transaction, so at most one tab is
        // visible after commit.
        childFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            val tab = when (index) {
                0 -> LibraryFragment()
                1 -> DiscoverFragment()
                else -> MineFragment()
            }
            // New tab fragments are added under their tag, which is how findFragmentByTag finds
            // them on later calls.
            transaction.add(R.id.main_home_container, tab, tag)
        } else {
            transaction.show(fragment)
        }
        // commit is asynchronous; the fragment changes take effect when the transaction runs on
        // the main thread.
        transaction.commit()
        // Checking the item directly does not call the selection listener again.
        binding.navigation.menu.findItem(tabItems[index]).isChecked = true
    }
}
