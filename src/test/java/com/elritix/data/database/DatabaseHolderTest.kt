/*
 * Checks the Room database that DatabaseHolder opens: its version and file name, and per-user
 * shelf rows with their order, folder moves, renames and deletes. It also covers the folder tasks
 * run through BookDao, bookmark de-duplication, and the stored user that noExpire restores. The
 * last test builds a raw version-17 payment table by hand and runs only Migration17To18 on it, so
 * the check reads the migrated schema and data directly. Each test builds its own DatabaseHolder
 * on the shared application context.
 */
package com.elritix.data.database

import android.app.Application
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import entity.BookShelfItem
import entity.BookmarkModel
import entity.UserEntity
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
        // The database file is named after the package, as asserted below.
        val database = DatabaseHolder(context).database
        val dao = database.bookShelfDao()
        // Rows that carry a bookId are books and rows that carry a folderName are folders; both
        // count as shelf items of user 7.
        dao.insert(BookShelfItem(userId = 7, bookId = 12, tId = "12", bookName = "Tides", orderIndex = 1f, orderIndexFile = 1f))
        dao.insert(BookShelfItem(userId = 7, tId = "Fantasy", folderName = "Fantasy", orderIndex = 2f))
        // User 8 has the same book at a higher order, so the max and count checks below show that
        // queries stay within one user.
        dao.insert(BookShelfItem(userId = 8, bookId = 12, tId = "12", bookName = "Tides", orderIndex = 5f))

        assertEquals(31, database.openHelper.readableDatabase.version)
        assertEquals("${context.packageName}.db", database.openHelper.databaseName)
        // Max order for user 7 is max(1, 2) = 2; user 8's 5 is ignored.
        assertEquals(2f, dao.getMaxOrderIndex(7))
        assertEquals(2, dao.getShelfCount(7))

        // The arguments are the new order, the user, the target folder and the book's tId, as the
        // checks below show.
        dao.moveToFolder(3f, 7, "Fantasy", "12")
        val book = dao.findBook(7, "12")!!
        assertEquals("Fantasy", book.folderName)
        assertEquals(3f, book.orderIndex)

        // Renaming moves the book to "Epic" as well, and no folder row named "Fantasy" is left
        // behind.
        dao.renameFolder(7, "Epic", "Fantasy")
        assertEquals("Epic", dao.findBook(7, "12")!!.folderName)
        assertNull(dao.findFolder(7, "Fantasy"))

        // Deleting book 12 for user 7 leaves user 8's copy of the same book in place.
        dao.deleteBook(7, 12)
        assertNull(dao.findBook(7, "12"))
        assertEquals("Tides", dao.findBook(8, "12")!!.bookName)
        database.close()
    }

    @Test
    fun addBooksToNewFolderOrdersThemAfterTheShelfThenRenames() {
        // BookDao wraps the holder, and the tasks below act through it.
        val source = BookDao(DatabaseHolder(context))
        val dao = source.databaseHolder.database.bookShelfDao()
        dao.insert(BookShelfItem(userId = 3, bookId = 21, tId = "21", orderIndex = 4f))
        dao.insert(BookShelfItem(userId = 3, bookId = 22, tId = "22", orderIndex = 2f))

        // The set mixes an Int and a Double, and both ids still resolve to books 22 and 21.
        AddBooksToFolderTask(source, 3, true, "Later", linkedSetOf(22, 21.0)).run()

        // The new folder takes max shelf order 4 + 1 = 5; the books then follow in set order, so
        // 22 gets 6 and 21 gets 7, whatever their old orders were.
        assertEquals(5f, dao.findFolder(3, "Later")!!.orderIndex)
        assertEquals(6f, dao.findBook(3, "22")!!.orderIndex)
        assertEquals(7f, dao.findBook(3, "21")!!.orderIndex)
        assertEquals("Later", dao.findBook(3, "21")!!.folderName)

        // RenameFolderTask takes the new name before the old name, and it renames the folder row
        // and its books' folderName together.
        RenameFolderTask(source, "Soon", "Later", 3).run()
        assertEquals("Soon", dao.findFolder(3, "Soon")!!.folderName)
        assertEquals("Soon", dao.findBook(3, "22")!!.folderName)
    }

    @Test
    fun markingTheSameSpotTwiceKeepsOneBookmark() {
        val dao = DatabaseHolder(context).database.bookmarkDao()
        // Two of the three inserts share book 5, chapter 50, position 120 and value 2, so they
        // mark the same spot.
        dao.insert(BookmarkModel(5, 50, 120, 2, "Ch. 3", "storm", 1000, 1))
        dao.insert(BookmarkModel(5, 50, 40, 1, "Ch. 3", "calm", 1001, 1))
        dao.insert(BookmarkModel(5, 50, 120, 2, "Ch. 3", "storm again", 1002, 1))

        val marks = dao.getChapterBookmarks(1, 5, 50).blockingFirst()
        // Only the later duplicate, "storm again", is kept, and the list comes back ordered with
        // position 40 before 120.
        assertEquals(listOf("calm", "storm again"), marks.map { it.markDesc })

        // Bookmarks are deleted by their generated id, which is non-null once the row has been
        // read back.
        dao.delete(marks[0].id!!)
        assertEquals(listOf("storm again"), dao.getBookmarks(1, 5).blockingFirst().map { it.markDesc })
    }

    @Test
    fun storedUserIsRestoredUntilLogoutDeletesIt() {
        val source = BookDao(DatabaseHolder(context))
        source.databaseHolder.database.userDao().insert(UserEntity(uid = 9, nick = "Ren", token = "t-9", lastLoginTime = 1700000000))
        // updateBalance writes coin 120 and premium 30 onto the already stored user 9.
        source.updateBalance(9, 120, 30)

        // noExpire restores the stored user with its token and the balance written above.
        val restored = source.noExpire().blockingFirst()
        assertEquals("t-9", restored.token)
        assertEquals(120, restored.coin)
        assertEquals(30, restored.premium)

        // deleteUsers leaves no stored user, so getUser returns null.
        source.deleteUsers()
        assertNull(source.databaseHolder.database.userDao().getUser())
    }

    @Test
    fun migration17To18KeysPaymentOrdersBySkuAndChannel() {
        // The helper opens its own file at version 17 and only creates the old table, with a
        // single-column primary key on id.
        val config = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name("payment17.db")
            .callback(object : SupportSQLiteOpenHelper.Callback(17) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`id`))")
                }

                // The empty onUpgrade keeps the helper from changing the table, so only the
                // migration below touches it.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // One paid row is inserted before the migration so the check can see that its data is
        // carried over.
        db.execSQL("INSERT INTO payment_order VALUES ('coins_100', 'o-1', 100, 0, 0.99, 1700000000, 1, 'paid', 0, 'googleplay', 0, 'tok')")

        Migration17To18().migrate(db)

        val table = TableInfo.read(db, "payment_order")
        // After the migration the primary key is the pair (skuId, channel), at positions 1 and 2,
        // and the old row can be found by that pair.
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
