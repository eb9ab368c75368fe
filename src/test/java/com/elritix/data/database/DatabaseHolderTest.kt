package com.elritix.data.database

import android.app.Application
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import entity.BookShelfItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseHolderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun opensAtVersion31AndKeepsShelfRowsPerUser() {
        val database = DatabaseHolder(context).database
        val dao = database.bookShelfDao()
        dao.insert(BookShelfItem(userId = 7, bookId = 12, tId = "12", bookName = "Tides", orderIndex = 1f, orderIndexFile = 1f))
        dao.insert(BookShelfItem(userId = 7, tId = "Fantasy", folderName = "Fantasy", orderIndex = 2f))
        dao.insert(BookShelfItem(userId = 8, bookId = 12, tId = "12", bookName = "Tides", orderIndex = 5f))

        assertEquals(31, database.openHelper.readableDatabase.version)
        assertEquals("${context.packageName}.db", database.openHelper.databaseName)
        assertEquals(2f, dao.getMaxOrderIndex(7))
        assertEquals(2, dao.getShelfCount(7))

        dao.moveToFolder(3f, 7, "Fantasy", "12")
        val book = dao.findBook(7, "12")!!
        assertEquals("Fantasy", book.folderName)
        assertEquals(3f, book.orderIndex)

        dao.renameFolder(7, "Epic", "Fantasy")
        assertEquals("Epic", dao.findBook(7, "12")!!.folderName)
        assertNull(dao.findFolder(7, "Fantasy"))

        dao.deleteBook(7, 12)
        assertNull(dao.findBook(7, "12"))
        assertEquals("Tides", dao.findBook(8, "12")!!.bookName)
        database.close()
    }

    @Test
    fun migration17To18KeysPaymentOrdersBySkuAndChannel() {
        val config = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name("payment17.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(17) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        db.execSQL("INSERT INTO payment_order VALUES ('coins_100', 'o-1', 100, 0, 0.99, 1700000000, 1, 'paid', 0, 'googleplay', 0, 'tok')")

        Migration17To18().migrate(db)

        val table = TableInfo.read(db, "payment_order")
        assertEquals(1, table.columns.getValue("skuId").primaryKeyPosition)
        assertEquals(2, table.columns.getValue("channel").primaryKeyPosition)
        db.query("SELECT id, coin FROM payment_order WHERE skuId = 'coins_100' AND channel = 'googleplay'").use {
            it.moveToFirst()
            assertEquals("o-1", it.getString(0))
            assertEquals(100, it.getInt(1))
        }
        db.close()
    }
}
