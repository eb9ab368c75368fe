/*
 * Lazy initializer that creates the dotted line drawable for ChapterReader.
 */
package group.deny.app.reader

import drawables.DottedLineDrawable

internal object ChapterItemDottedLineDrawableLambda : () -> DottedLineDrawable {
  override fun invoke() = DottedLineDrawable()
}
