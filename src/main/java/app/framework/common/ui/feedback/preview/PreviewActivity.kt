/*
 * Shows a full-screen pager of image URLs passed in the launch intent, opened at a given page,
 * with a row of round indicator dots. Launcher.start packs the URL array and position into extras,
 * and onCreate reads them back, builds the adapter and dots, then moves to the position. The
 * indicator fields are public lateinit and are only assigned when at least one URL is given. The
 * toolbar's up arrow acts as back, and menu selections are reported to the analytics helper.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.framework.common.BaseActivity

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import pager.PreviewPageChangeListener
import pager.PreviewPagerAdapter

import ff.DensityUtil

class PreviewActivity : BaseActivity() {

    companion object Launcher {
        private const val DEFAULT_VALUE = 0

        /**
         * A null position is stored as a null extra, and onCreate then falls back to
         * DEFAULT_VALUE, so the pager opens on page 0.
         */
        fun start(context: Context, thumb: Array<String>, position: Int?) {
            context.startActivity(Intent(context, PreviewActivity::class.java).apply {
                putExtra("thumb", thumb)
                putExtra("position", position)
            })
        }
    }

    private lateinit var mViewPreview: PhotoViewPager
    lateinit var mIndicatorContainer: LinearLayoutCompat
    lateinit var mDefault: GradientDrawable
    lateinit var mSelected: GradientDrawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = ""
        }
        // A missing URL extra gives an empty array: the pager has no pages, and no dots are
        // created.
        val urls = intent.getStringArrayExtra("thumb") ?: emptyArray()
        val position = intent.getIntExtra("position", DEFAULT_VALUE)
        mViewPreview = findViewById(R.id.preview_page)
        mViewPreview.adapter = PreviewPagerAdapter(supportFragmentManager, urls)
        // The listener receives this activity as an argument.
        mViewPreview.addOnPageChangeListener(PreviewPageChangeListener(this))
        if (urls.isNotEmpty()) {
            // One indicator dot per image; the first one starts selected.
            mIndicatorContainer = findViewById(R.id.preview_indicator)
            // Dot size in pixels. The corner radius equals the full side length, which is at least
            // half of it, so each dot is drawn as a circle.
            val dotSize = DensityUtil.dpToPx(8)
            mDefault = GradientDrawable()
            mDefault.setSize(dotSize, dotSize)
            mDefault.setColor(Color.parseColor("#4dffffff"))
            mDefault.cornerRadius = dotSize.toFloat()

            mSelected = GradientDrawable()
            mSelected.setSize(dotSize, dotSize)
            mSelected.setColor(ContextCompat.getColor(this, R.color.white))
            mSelected.cornerRadius = dotSize.toFloat()

            for (index in urls.indices) {
                val dotIcon = ImageView(this)
                // All dots share the same two drawable instances, so changing one drawable's state
                // alters every dot that uses it.
                val drawable = if (index == 0) mSelected else mDefault
                dotIcon.setImageDrawable(drawable)
                // 2dp on each side leaves a 4dp gap between neighbouring dots.
                dotIcon.setPadding(DensityUtil.dpToPx(2), 0, DensityUtil.dpToPx(2), 0)
                mIndicatorContainer.addView(dotIcon, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }
        // This is set after the adapter is assigned, so the requested page exists when the pager
        // moves to it.
        mViewPreview.currentItem = position
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow is treated as a back press.
            onBackPressed()
        }
        val handled = super.onOptionsItemSelected(item)
        // Tracking runs after super has handled the item, and the method returns super's result
        // even for the home item.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return handled
    }
}
