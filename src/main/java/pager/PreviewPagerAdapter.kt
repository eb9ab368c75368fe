/*
 * Supplies the preview pager with one fragment per image URL. The adapter hands each fragment its
 * URL through arguments, and the fragment inflates a photo view and loads the URL into it with a
 * request manager obtained for that fragment.
 */
package pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.glide.ImageLoader
import app.ui.binding.PhotoViewBinding
import com.opomah.app.R

class PreviewPagerAdapter(fm: FragmentManager, private val urls: Array<String>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment = PreviewImageFragment().apply {
        // Arguments survive the state adapter's save and restore, which a constructor field would
        // not.
        arguments = Bundle().apply { putString("url", urls[position]) }
    }

    class PreviewImageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = PhotoViewBinding.bind(inflater.inflate(R.layout.photo_view, container, false))
            ImageLoader.getManager(this).load(arguments?.getString("url")).into(binding.photoView)
            return binding.root
        }
    }
}
