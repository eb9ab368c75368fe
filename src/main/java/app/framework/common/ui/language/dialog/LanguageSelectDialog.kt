/*
 * Dialog that lists the app languages from a string array and switches the app locale when a row
 * is picked. initViews builds a LanguageAdapter whose callback maps the row index to a Locale. The
 * callback applies that Locale to the configuration, refreshes the profile data, logs analytics
 * and reopens the home page. The adapter's selectedPosition is shared with DialogClickListener,
 * which updates it on clicks. onStart then docks the window at the bottom.
 */
package app.framework.common.ui.language.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseDialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import com.opomah.app.R
import app.ui.binding.LanguageSelectBinding
import app.ui.binding.LanguageSelectItemBinding
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.LocaleUtils
import profile.viewmodel.ProfileViewModel
import java.util.Locale

class LanguageSelectDialog : BaseDialogFragment<LanguageSelectBinding>() {

    /**
     * Scoped to the activity, so the same ProfileViewModel is shared with other fragments of that
     * activity. It is created on first use inside the click callback.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ProfileViewModel.ViewModelFactory()).get(ProfileViewModel::class.java)
    }

    override fun initViews() {
        (binding!! as LanguageSelectBinding).run {
            languageList.run {
                // With no item animator, notifyItemChanged rebinds rows in place without a change
                // animation.
                itemAnimator = null
                layoutManager = LinearLayoutManager(requireContext())

                adapter = LanguageSelectDialog.LanguageAdapter(requireContext()) {
                    // Row order must match R.array.language_select_items and the reverse mapping
                    // below. Any index above 3 throws.
                    val locale = when (it) {
                        0 -> Locale.US
                        1 -> Locale("es", "es")
                        2 -> Locale.FRANCE
                        3 -> Locale("ru", "RU")
                        else -> throw IllegalArgumentException()
                    }

                    val configuration = resources.configuration.apply {
                        setLocale(locale)
                    }

                    // The activity is told directly about the configuration that now carries the
                    // chosen locale.
                    requireActivity().onConfigurationChanged(configuration)

                    // 修改语言
                    viewModel.updateLanguage()

                    SensorsAnalyticsEvents.identifyAppLanguage(locale.toLanguageTag())

                    // Logs the chosen tag together with the system locale reported by LocaleUtils.
                    val localeAfter = LocaleUtils.getSystemLocale()
                    SensorsAnalyticsEvents.changeLanguage(locale.toLanguageTag(), localeAfter.toLanguageTag())

                    // 跳转首页
                    MainActivity.HomeNavigator.openHomePage(requireContext(), true)
                }.apply {
                    // Reverse mapping from the stored user locale to a row. Locale upper-cases the
                    // country, so Locale("es", "es") matches es-ES. Any unlisted locale falls back
                    // to row 0.
                    val position = when (RepositoryProvider.userLocale) {
                        Locale.US -> 0
                        Locale("es", "es") -> 1
                        Locale.FRANCE -> 2
                        Locale("ru", "RU") -> 3
                        else -> 0
                    }
                    // selectedPosition starts at 0. For French it becomes 2, and rows 2 and 0 are
                    // rebound. For US nothing changes.
                    val previous = selectedPosition
                    if (previous != position) {
                        selectedPosition = position
                        notifyItemChanged(position)
                        notifyItemChanged(previous)
                    }
                }
            }

        }
    }

    /**
     * Inflated without attaching to the parent; the dialog fragment adds the view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): LanguageSelectBinding {
        return LanguageSelectBinding.bind(
                inflater.inflate(
                        R.layout.dialog_language_select,
                        group,
                        false
                )
        )
    }


    /**
     * Only the item binding is kept. Click handling is attached in
     * LanguageAdapter.onCreateViewHolder.
     */
    class LanguageViewHolder(
            val binding: LanguageSelectItemBinding,
            listener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {}

    class LanguageAdapter(val context: Context, val listener: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Index of the single highlighted row. It is written by initViews and by
         * DialogClickListener, and read in onBindViewHolder.
         */
        var selectedPosition: Int = 0
        /**
         * Supplies both the row count and the labels. Indexes must line up with the locale mapping
         * in initViews.
         */
        private val languages = context.resources.getStringArray(R.array.language_select_items)

        override fun getItemCount(): Int = languages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return LanguageViewHolder(
                    binding = LanguageSelectItemBinding.bind(
                            LayoutInflater.from(context)
                                    .inflate(R.layout.dia_language_selected_item, parent, false)
                    ),
                    listener = listener
            ).also {
                // Each new holder gets a listener holding this adapter and the holder. The
                // position is read at click time, so recycled holders report their current row.
                it.binding.root.setOnClickListener(DialogClickListener(0, this, it))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as LanguageViewHolder

            val language = languages[position]

            // The checked row gets the selected check state and the accent text colour. Every
            // other row gets color_22162E, so rebinding a row also clears an old highlight.
            val isChecked = selectedPosition == position

            holder.binding?.run {
                languageSelectItemText.text = language
                languageSelectItemCheck.isSelected = isChecked

                holder.itemView.apply {
                    languageSelectItemText.run {
                        if (isChecked) {
                            setTextColor(ContextCompat.getColor(root.context, R.color.colorAccent))
                        } else {
                            setTextColor(ContextCompat.getColor(root.context, R.color.color_22162E))
                        }
                    }
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog's window exists, so its layout can be adjusted here.
        dialog?.window?.apply {
            // 宽度铺满，高度包裹内容，重力居底
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // The transparent window background leaves only the layout's own background visible.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
