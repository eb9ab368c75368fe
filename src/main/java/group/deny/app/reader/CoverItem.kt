/*
 * Gathers what the reader's cover page draws: day and night backgrounds and cover shaders, a
 * placeholder cover, and three bottom texts from string resources. The book's cover drawable is
 * picked eagerly from its cover type through MessageTransformer, while the other drawables load on
 * first use.
 */
package group.deny.app.reader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.opomah.app.R
import helpers.MessageTransformer
import app.model.Book

/**
 *
 * 在这里准备封面内容以及底部文字内容
 */
class CoverItem(book: Book, val context: Context) {
  /**
   * Each drawable loads once, on first access; !! throws if the resource resolves to null.
   */
  private val mBackgroundImage by lazy { ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_default)!! }
  private val mNightBackgroundImage by lazy { ContextCompat.getDrawable(context, R.drawable.reader_cover_bg_night)!! }
  private val mEmptyCover by lazy { ContextCompat.getDrawable(context, R.drawable.default_cover)!! }
  private val mCoverShader by lazy { ContextCompat.getDrawable(context, R.drawable.bg_shader_book_cover)!! }
  private val mNightCoverShader by lazy { ContextCompat.getDrawable(context, R.drawable.bg_night_shader_book_cover)!! }
  private val textPaint = TextPaint()

  /**
   * Read once at construction; later configuration changes don't refresh these values.
   */
  private val mBottomReaderText = context.getString(R.string.copyright_reader)
  private val mBottomReaderTextNight = context.getString(R.string.age_warning_one)
  private val mBottomReaderTextNightTwo = context.getString(R.string.age_warning_two)

  // 预拉取绘制对象
  private val bookDrawable = ContextCompat.getDrawable(context, MessageTransformer.drawableResFor(book.coverType))

  private var format = ArrayList<Any>()

  private val rect = Rect()
  private val bitmapPool = Canvas()
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
}
