/*
 * Feedback form with three parts: a grid of feedback types, hidden when the "reply" argument is
 * set; up to four picked images placed before an add tile; and a text field. The feed id, type and
 * reply flag are read from the arguments in onCreate, before the view exists. Picked images arrive
 * in onActivityResult and the count label follows the image list. A submit reads each image into
 * memory and posts everything, and the outcome returns through the view model's subject: success
 * finishes the activity with RESULT_OK, and a failure shows its description in a toast.
 */
package app.framework.common.ui.feedback.submit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ToastsAndDimens
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ItemClickListener
import app.framework.common.ui.bookdetail.AuthorFollowClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.model.ApiError
import app.ui.binding.FeedbackBinding
import com.opomah.app.R
import dialogs.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class SubmitFeedBackFragment : BaseFragment<FeedbackBinding>() {

    companion object {
        /**
         * Request code matched in onActivityResult for the picker started by openImagePicker.
         */
        private const val REQUEST_PICK_IMAGE = 200
        /**
         * Serves both as the cap on images and as the number of grid columns, so four images fill
         * one row.
         */
        private const val MAX_IMAGES = 4

        fun submitFeed(fragment: SubmitFeedBackFragment) = fragment.submitFeedback()
    }

    /**
     * Feedback type from the arguments, counted from 1.
     */
    var feedType = 1
    private var feedId = 0
    private var reply = false

    val imgAdapter = SubmitFeedBackImgAdapter()
    /**
     * Lazy, so the label adapter is built only when the type grid is shown.
     */
    val labelAdapter = lazy { SubmitFeedBackLableAdapter() }
    lateinit var mLoadingDialog: LoadingDialog

    /**
     * A single permission: READ_MEDIA_IMAGES from Android 13 (API 33), where it replaced
     * READ_EXTERNAL_STORAGE for reading images.
     */
    val permissions = listOf(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
    )
    lateinit var pickImageLauncher: ActivityResultLauncher<String>

    private val viewModel by lazy {
        ViewModelProvider(this, SubmitFeedBackViewModel.Factory()).get(SubmitFeedBackViewModel::class.java)
    }

    // Image picking returns through BaseFragment's result launcher, which only book-detail pages register.
    override fun isBookDetail() = true

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FeedbackBinding.bind(inflater.inflate(R.layout.feedback, parent, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reply = arguments?.getBoolean("reply", false) ?: false
        feedId = arguments?.getInt("feed_id", 0) ?: 0
        feedType = arguments?.getInt("feed_type", 1) ?: 1
        // Must be registered before the fragment starts, which is why this is done in onCreate.
        // The launcher asks for a permission, not for an image.
        pickImageLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), SubmitFeedBackCallbacks(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLoadingDialog = LoadingDialog(requireContext())

        mBinding.toolbar.setTitle(getString(R.string.title_feed_back))
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(AuthorFollowClickListener(this, 5))

        if (reply) {
            mBinding.typeTitle.visibility = View.GONE
            mBinding.typeGridGroup.visibility = View.GONE
        } else {
            val labels = labelAdapter.value
            // Turns the 1-based type into the adapter's 0-based index; for example, feed_type 3
            // selects position 2.
            labels.selectedPosition = feedType - 1
            labels.setNewData(resources.getStringArray(R.array.use_feed_items).toMutableList())
            labels.setOnItemClickListener(SubmitFeedBackCallbacks(this))
            mBinding.typeGridGroup.layoutManager = GridLayoutManager(requireContext(), 2)
            mBinding.typeGridGroup.adapter = labels
        }

        mBinding.imgGrid.layoutManager = GridLayoutManager(requireContext(), MAX_IMAGES)
        mBinding.imgGrid.adapter = imgAdapter
        mBinding.imgGrid.addOnItemTouchListener(ImageItemClickListener(this))
        imgAdapter.setOnItemChildClickListener(ItemClickListener(this, 0))
        updateImageCount()

        mBinding.feedBackSubmit.setOnClickListener(ClickDispatcher(this, 5))

        disposables.add(
            viewModel.subject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    mLoadingDialog.dismiss()
                    // Failures also reach this handler, as an ApiError built in submitFeedback, so
                    // this one branch shows their description.
                    if (result.isSuccess) {
                        requireActivity().setResult(Activity.RESULT_OK)
                        requireActivity().finish()
                    } else {
                        ToastsAndDimens.showShortToast(requireContext(), result.desc)
                    }
                }
        )
    }

    /**
     * True only when every listed permission is granted.
     */
    fun checkPermissions() = permissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The result comes back in onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // New images go ahead of the add tile, which leaves once the limit is reached.
            val data = imgAdapter.data
            // The add tile must be in the list here, since indexOf would give -1 and the insert
            // would throw. For example, [a, b, add] becomes [a, b, c, add]; a fourth image brings
            // the count to 4 and removes the tile.
            data.add(data.indexOf(imgAdapter.addItem), SubmitFeedBackImgAdapter.ImageItem(uri))
            if (data.count { it is SubmitFeedBackImgAdapter.ImageItem } >= MAX_IMAGES) {
                data.remove(imgAdapter.addItem)
            }
            // The whole grid is redrawn because both an insert and a removal may have happened.
            imgAdapter.notifyDataSetChanged()
            updateImageCount()
        }
    }

    fun updateImageCount() {
        val count = imgAdapter.data.count { it is SubmitFeedBackImgAdapter.ImageItem }
        // Shows text such as "3/4", counting image items only and not the add tile.
        mBinding.imgGridCount.text = "$count/$MAX_IMAGES"
    }

    /**
     * Runs off the main thread: reads the picked images and posts them with the text; the outcome
     * reaches the view model's subject.
     */
    fun submitFeedback() {
        val resolver = requireContext().contentResolver
        val images = ArrayList<ByteArray>()
        // Each image is read fully into memory. A URI the resolver cannot open gives null and is
        // skipped, and use closes each stream.
        imgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ImageItem>().forEach { item ->
            resolver.openInputStream(item.uri)?.use { images.add(it.readBytes()) }
        }
        val text = mBinding.feedBackEditInput.text.toString()
        viewModel.disposables.add(
            viewModel.repository.postFeed(text, feedId, feedType, "Android ${Build.VERSION.RELEASE}", images)
                .subscribe({ PostFeedSubscriber(viewModel)(it as ApiError) }, { error ->
                    val resolved = androidx.activity.Conversions.resolveError(error)
                    viewModel.subject.onNext(ApiError(resolved.code, resolved.desc))
                })
        )
    }
}
