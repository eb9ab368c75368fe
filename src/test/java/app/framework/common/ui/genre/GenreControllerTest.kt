package app.framework.common.ui.genre

import android.app.Application
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenreControllerTest {

    @Test
    fun eachGroupTitleRowMapsToItsGroupForTheTopSelection() {
        val controller = GenreController()
        controller.setData(
            NewGenreList(
                listOf(
                    NewGenreGroup(listOf(NewGenreItem(1, "Romance"), NewGenreItem(2, "Fantasy")), "Female"),
                    NewGenreGroup(listOf(NewGenreItem(3, "Action")), "Male"),
                )
            )
        )
        assertEquals(5, controller.adapter.itemCount)
        assertEquals(mapOf(0 to 0, 3 to 1), controller.topMap2)
        assertEquals(listOf(0, 3), controller.groupPositions)
    }
}
