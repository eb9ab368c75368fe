/*
 * Dialog click handler that shows the bottom bar again and reloads the chapter saved in a read log
 * at its saved page, then reports the click to Sensors analytics.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.ReadLog

class ConfirmClickListener(target: WelvaNoFragment, chapterLog: ReadLog): DialogInterface.OnClickListener {
    val fragment = target
    val log = chapterLog

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.setBottomBarVisible(true)
        // The page is stored on the fragment first because the next line reads it back from there
        // as the start page for loadChapter.
        fragment.pageCounter = log.position
        fragment.bookReaderViewModel.loadChapter(log.chapterId, fragment.pageCounter, false)
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
