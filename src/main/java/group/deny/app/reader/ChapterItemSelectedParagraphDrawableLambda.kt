/*
 * Lazy initializer that creates the selected paragraph drawable for ChapterReader.
 */
package group.deny.app.reader

import drawables.SelectedParagraphDrawable

internal object ChapterItemSelectedParagraphDrawableLambda : () -> SelectedParagraphDrawable {
  override fun invoke() = SelectedParagraphDrawable()
}
