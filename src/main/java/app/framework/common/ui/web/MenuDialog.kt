/*
 * Shows a bottom-anchored dialog with web navigation buttons and a horizontal list of extra menu
 * entries. Each button reports an Action through onAction, and close dismisses the dialog. The
 * list entries are Bundles taken from listData in the activity-scoped WebReportViewModel, and a
 * tapped Bundle goes to onItemClick. stringData sets the title. The host assigns both callbacks;
 * while either is null, the matching taps do nothing.
 */
package app.framework.common.ui.web

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opomah.app.R

import app.glide.ImageLoader

import app.ui.binding.WebMenuBinding as ExternalWebMenuDialogBinding

class MenuDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    private lateinit var mBinding: ExternalWebMenuDialogBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ExternalWebMenuDialogBinding.inflate(
            inflater,
            container,
            false
        )

        return mBinding.root
    }

    /**
     * The dialog window exists only once the dialog is shown, so here it is sized to full width
     * and wrapped height, pinned to the bottom, and given a transparent background so the layout's
     * own background shows.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * activityViewModels returns the instance owned by the host activity, so the activity can fill
     * listData and stringData for this dialog.
     */
    private val viewModel: WebReportViewModel by activityViewModels()

    var onAction: ((Action) -> Unit)? = null
    var onItemClick: ((Bundle) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.run {
            back.setOnClickListener {
                onAction?.invoke(
                    Action.BACK
                )
            }
            refresh.setOnClickListener {
                onAction?.invoke(
                    Action.REFRESH
                )
            }
            forward.setOnClickListener {
                onAction?.invoke(
                    Action.FORWARD
                )
            }
            report.setOnClickListener {
                onAction?.invoke(
                    Action.REPORT
                )
            }
            close.setOnClickListener { dismiss() }

            externalMenuList.adapter = externalAdapter
            externalMenuList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            viewModel.run {
                // Each emission replaces the whole list rather than merging into it, and the
                // external section is hidden whenever the new list is empty.
                listData.observe(this@MenuDialog, Observer {
                    externalAdapter.items.clear()
                    externalAdapter.items.addAll(it)
                    externalAdapter.notifyDataSetChanged()
                    externalView.visibility = if (externalAdapter.items.isNotEmpty())
                        View.VISIBLE
                    else View.GONE
                })
                stringData.observe(this@MenuDialog, Observer {
                    webMenuTitle.text = it
                })
            }

        }
    }

    /**
     * The lambda reads onItemClick at click time, so a callback assigned after this adapter is
     * created is still used.
     */
    private val externalAdapter: MenuAdapter by lazy {
        MenuAdapter {
            onItemClick?.invoke(it)
        }
    }

    /**
     * The dialog fills items directly and then calls notifyDataSetChanged; the adapter never
     * copies the list.
     */
    class MenuAdapter(private val onClick: (Bundle) -> Unit) :
        RecyclerView.Adapter<MenuItemViewHolder>() {
        val items = ArrayList<Bundle>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemViewHolder {
            return MenuItemViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.external_web_menu_item,
                    parent,
                    false
                ), onClick
            )
        }

        override fun onBindViewHolder(
            holder: MenuItemViewHolder,
            position: Int
        ) {
            // Entries are expected to carry the "icon" and "title" string keys; a missing key
            // gives null.
            items[position].run {
                holder.item = this
                ImageLoader.with(holder.icon).load(getString("icon")).into(holder.icon)
                holder.title.text = getString("title")
            }
        }
    }

    class MenuItemViewHolder(itemview: View, val onClick: (Bundle) -> Unit) :
        RecyclerView.ViewHolder(itemview) {
        /**
         * Rebound on every bind so that a recycled holder reports its current Bundle; before the
         * first bind it is null and clicks are ignored.
         */
        var item: Bundle? = null
        val icon: ImageView = itemview.findViewById(R.id.icon)
        val title: TextView = itemview.findViewById(R.id.title)

        init {
            itemview.setOnClickListener { item?.run(onClick) }
        }
    }
}
