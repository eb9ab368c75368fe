/*
 * Saves a popup act list twice through SavePopupActs and marks act 1 as shown in between. It
 * checks that the second save keeps act 1's display time and drops act 2. It also checks that
 * PopupActValidityPredicate then rejects the act that was shown.
 */
package com.elritix.data

import android.app.Application
import app.framework.common.ui.discover.PopupActValidityPredicate
import com.elritix.common.network.NetworkClient
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PopupActModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavePopupActsTest {

    @Test
    fun aRefetchKeepsWhenAStillListedActWasShownAndDropsTheActsNoLongerListed() {
        // This test starts no server, and the client points at a bare loopback port.
        val repo = ActDataRepository(CoreStore(RuntimeEnvironment.getApplication(), NetworkClient("http://127.0.0.1:9/")))
        // Epoch seconds, the same unit as the acts' start and end times.
        val now = System.currentTimeMillis() / 1000
        // Each act runs from a minute ago to an hour ahead, so it is current now, and both rects
        // cover the whole unit square.
        fun act(id: Int) = PopupActModel(id, startTime = now - 60, endTime = now + 3600, cancelRect = floatArrayOf(0f, 0f, 1f, 1f), confirmRect = floatArrayOf(0f, 0f, 1f, 1f))
        SavePopupActs(repo)(PopupActListModel(listOf(act(1), act(2))))
        val shown = repo.loadActions(0).blockingFirst().first { it.id == 1 }
        // Stores act 1 with its display time set to now.
        PopupSaveAction(repo, shown.copy(displayTime = now)).run()

        SavePopupActs(repo)(PopupActListModel(listOf(act(1))))
        val acts = repo.loadActions(0).blockingFirst()
        assertEquals(listOf(1 to now), acts.map { it.id to it.displayTime })
        // An act that has already been shown fails the validity check.
        assertFalse(PopupActValidityPredicate(acts.single()))
    }
}
