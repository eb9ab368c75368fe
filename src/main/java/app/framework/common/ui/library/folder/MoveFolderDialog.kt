/*
 * Shows a bottom-anchored dialog that lists the folders passed in its arguments, leaving out the
 * currently selected one. Tapping a row calls onOpenBookFolder with that folder's name, and the
 * add button calls onOpenNewBookFolder with a generated name; both then dismiss. The click
 * subscriptions are collected in one CompositeDisposable, which dismiss disposes. newFolderName is
 * set in onViewCreated, so the add callback sees it only after the view is built.
 */
package app.framework.common.ui.library.folder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.opomah.app.R
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import app.ui.binding.DialogMoveToFolderBinding

class MoveFolderDialog : DialogFragment() {
    lateinit var mBinding: DialogMoveToFolderBinding
    val mAdapter by lazy { FolderListAdapter() }
    val disposables = CompositeDisposable()
    val onOpenBookFolder: (folderName: String) -> Unit = { }
    val onOpenNewBookFolder: (newFolderName: String) -> Unit = { }
    var newFolderName: String = ""
    /**
     * Read lazily from the arguments on first use. Missing arguments give an empty list, so the
     * dialog then shows no rows.
     */
    val _folderInfos: ArrayList<FolderInfo> by lazy { arguments?.getParcelableArrayList<FolderInfo>("key_folder_infos") ?: ArrayList() }
    val _selectedFolderName: String by lazy { arguments?.getString("key_selected_folder_name") ?: "" }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.BottomSheetEditStyle)
    }

    override fun dismiss() {
        super.dismiss()
        disposables.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent. The window's width, height and gravity are applied later, in
        // onStart.
        mBinding = DialogMoveToFolderBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(MATCH_PARENT, WRAP_CONTENT)
                window.setGravity(Gravity.BOTTOM)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //取消window边框
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.dialogMoveToFolderRv.layoutManager = LinearLayoutManager(requireContext())
        mBinding.dialogMoveToFolderRv.adapter = mAdapter
        val close = Observable.merge(mBinding.dialogMoveToFolderClose.clicks(), mBinding.dialogMoveToFolderCancel.clicks())
                .subscribe { dismiss() }
        val addCollection = mBinding.dialogMoveToFolderAdd.clicks()
                .subscribe {
                    onOpenNewBookFolder(newFolderName)
                    dismiss()
                }
        disposables.addAll(close, addCollection)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { onOpenBookFolder(it.folderName) }
            dismiss()
        }
        // The selected folder is left out of the rows, but defaultNameList below still includes
        // it, so its name is never picked as the new folder name.
        mAdapter.setNewData(_folderInfos.filter { it.folderName != _selectedFolderName })
        mAdapter.notifyDataSetChanged()
        val defaultNameList: List<String> = _folderInfos.map { it.folderName }
        // pick the first default folder name that is not taken yet
        for (i: Int in 0..99) {
            // Index 0 fills the pattern with an empty argument and trims the leftover space; other
            // indices insert the number, so 2 fills the pattern with "2". If all 100 names are
            // taken, newFolderName stays empty.
            val name = if (i == DEFAULT_FLAG) String.format(getString(R.string.new_collection), "").trim()
            else String.format(getString(R.string.new_collection), i.toString())
            if (name !in defaultNameList) {
                newFolderName = name
                break
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
