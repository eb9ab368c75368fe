/*
 * Checks PopupActValidityPredicate on acts built around the current time. An act passes only while
 * now lies between its start and end, and only if it was last shown more than two hours ago or
 * never, given as shown time 0.
 */
package app.framework.common.ui.discover

import app.model.PopupAct
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PopupActValidityPredicateTest {

    /**
     * In seconds, like the act's start, end and shown times, as the hour offsets of 3600 below
     * assume.
     */
    private val now = System.currentTimeMillis() / 1000

    private fun act(start: Long, end: Long, shown: Long) =
        PopupAct(1, "title", "desc", "image", "url", start, end, 0, "icon", floatArrayOf(), floatArrayOf(), shown)

    @Test
    fun runningActShownMoreThanTwoHoursAgoIsShownAgain() {
        assertTrue(PopupActValidityPredicate(act(now - 60, now + 3600, now - 3 * 3600)))
        assertTrue(PopupActValidityPredicate(act(now - 60, now + 3600, 0)))
    }

    @Test
    fun actShownWithinTwoHoursIsSkipped() {
        // now - 1000 is about 17 minutes ago, well inside the two-hour gap.
        assertFalse(PopupActValidityPredicate(act(now - 60, now + 3600, now - 1000)))
    }

    @Test
    fun actOutsideItsTimeIsSkipped() {
        assertFalse(PopupActValidityPredicate(act(now + 60, now + 3600, 0)))
        assertFalse(PopupActValidityPredicate(act(now - 3600, now - 60, 0)))
    }
}
