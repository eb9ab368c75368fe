/*
 * Lets the user edit their nickname. On a save click it reads the trimmed field text, shows a hint
 * and stops on blank input, and pushes any other value into the ViewModel's nickNameSubject. The
 * result comes back on pageStateSubject: Idle shows a success toast and leaves the screen, and
 * Error shows a converted message. userSubject pre-fills the field with the current name.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.BaseFragment
import app.framework.common.ui.profile.ProfileState
import app.framework.common.ui.profile.ProfileViewModel
import com.opomah.app.R
import message.MessageTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.NickNameBinding

class NickNameFragment : BaseFragment<NickNameBinding>() {

    /**
     * The ViewModel is scoped to this fragment, so each fragment instance gets its own
     * ProfileViewModel and its own repository subscriptions.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ProfileViewModel.ViewModelFactory())[ProfileViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NickNameBinding {
        return NickNameBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.setTitle(R.string.nickname_page_title)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Example: "  Ann " becomes "Ann" and is sent, while "   " becomes empty, shows the hint
        // toast and is dropped by the filter.
        mBinding.save.clicks()
                .map { mBinding.exNickName.text.trim().toString() }
                .doOnNext {
                    if (it.isBlank() || it.trim().isEmpty()) {
                        ToastsAndDimens.showShortToast(context, getString(R.string.nickname_input_hint))
                    }
                }.filter { it.isNotBlank() }
                .doOnNext { viewModel.nickNameSubject.onNext(it) }
                .subscribe()
                .addTo(disposables)

        // Both streams are observed on the main thread because they touch views; the two
        // disposables are added together below.
        val msg = viewModel.pageStateSubject.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(::showMessage)
                .subscribe()
        // userSubject is a BehaviorSubject, so the last known user is replayed at once, and any
        // later user emission overwrites whatever has been typed.
        val user = viewModel.userSubject.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mBinding.exNickName.setText(it.nickName) } // set old user name
                .subscribe()
        disposables.addAll(user, msg)
    }

    private fun showMessage(state: ProfileState) {
        when(state) {
            is ProfileState.Idle -> {
                ToastsAndDimens.showShortToast(context, getString(R.string.nickname_updated))
                activity?.onBackPressed()
            }

            is ProfileState.Error -> ToastsAndDimens.showShortToast(context, MessageTransformer.transform(requireContext(), state.message, state.code))
        }
    }
}
