package app.framework.common.ui.home.discount

import android.app.Application
import android.os.Looper
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.more.BookMoreListItemModel
import app.model.Book
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscountControllerTest {

    private val controller = DiscountController()

    // Builds after the first are posted to the main looper.
    private fun modelTypes(): List<Class<*>> {
        shadowOf(Looper.getMainLooper()).idle()
        return controller.adapter.copyOfModels.map { it::class.java }
    }

    @Test
    fun endedFooterWinsOverFailedAndANewPageClearsIt() {
        controller.setBooks(listOf(Book(id = 1, name = "a"), Book(id = 2, name = "b")))
        controller.showLoadMoreFailed()
        assertEquals(LoadMoreFailedItemModel::class.java, modelTypes().last())
        controller.showLoadMoreEnded()
        assertEquals(listOf(BookMoreListItemModel::class.java, BookMoreListItemModel::class.java, LoadMoreEndedItemModel::class.java), modelTypes())

        controller.addBooks(listOf(Book(id = 3, name = "c")))
        assertEquals(List(3) { BookMoreListItemModel::class.java }, modelTypes())
    }
}
