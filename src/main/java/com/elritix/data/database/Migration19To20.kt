/*
 * Adds config, book and user columns, creates the book_shelf table and its extend_book_shelf view,
 * and copies favorited books into the new table. The copy reads extend_book rows for uid 0, newest
 * first by readTime and then favTime, and maps each row's columns onto book_shelf names. Every
 * copied row gets an empty folder name, top 0 and its book id as tId.
 */
package com.elritix.data.database

import android.content.ContentValues
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration19To20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        arrayOf(
            "ALTER table ads_config add column `totalNum` INTEGER NOT NULL default 0",
            "ALTER table book add column `authorHomeLink` TEXT NOT NULL default ''",
            "ALTER table user add column `followAuthorNumber` INTEGER NOT NULL DEFAULT 0",
            "ALTER table ads_config add column `versionId` INTEGER NOT NULL default 0"
        ).forEach(database::execSQL)
        database.execSQL("ALTER table ads_config add column `pageId` INTEGER NOT NULL default 0")

        database.execSQL("CREATE TABLE IF NOT EXISTS `book_shelf` (`userId` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `bookStatus` INTEGER NOT NULL, `bookUpdate` INTEGER NOT NULL, `bookChapters` INTEGER NOT NULL,`lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `isGive` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT NOT NULL, `subClassName` TEXT NOT NULL, `vert` TEXT, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, `tId` TEXT NOT NULL, `folderName` TEXT NOT NULL, `orderFile` REAL NOT NULL, `order` REAL NOT NULL, `top` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `bookUpdateState` INTEGER NOT NULL, PRIMARY KEY(`tId`,`bookId`,`folderName`,`userId`))")
        // The left outer join keeps shelf rows that have no library row, and their library columns
        // read as null. A match needs both the same bookId and the shelf userId equal to the
        // library uid.
        database.execSQL("CREATE VIEW `extend_book_shelf` AS select * from book_shelf left outer join library on book_shelf.bookId = library.bookId and book_shelf.userId = library.uid")

        // Only uid 0 rows are selected, so every copied row's userId is 0.
        val fromCursor =
            database.query("select * from extend_book where favorite = 1 and uid = 0 order by readTime desc, favTime desc")
        if (fromCursor.count > 0) {
            while (fromCursor.moveToNext()) {
                val values = ContentValues().apply {
                    // Source and target column names differ in several places, such as status to
                    // bookStatus, name to bookName and subcategory to subClassName.
                    put("userId", fromCursor.getInt(fromCursor.getColumnIndex("uid")))
                    put("sectionId", fromCursor.getInt(fromCursor.getColumnIndex("sectionId")))
                    put("bookStatus", fromCursor.getInt(fromCursor.getColumnIndex("status")))
                    put(
                        "bookUpdate",
                        fromCursor.getLong(fromCursor.getColumnIndex("bookUpdateTime"))
                    )
                    put(
                        "bookChapters",
                        fromCursor.getInt(fromCursor.getColumnIndex("chapterCount"))
                    )
                    put("lastChapterId", fromCursor.getInt(fromCursor.getColumnIndex("lastChapterId")))
                    put(
                        "lastChapterTitle",
                        fromCursor.getString(fromCursor.getColumnIndex("lastChapterTitle"))
                    )
                    put("isGive", fromCursor.getInt(fromCursor.getColumnIndex("isGive")))
                    val i = fromCursor.getInt(fromCursor.getColumnIndex("bookId"))
                    put("bookId", i)
                    put("bookName", fromCursor.getString(fromCursor.getColumnIndex("name")))
                    put(
                        "subClassName",
                        fromCursor.getString(fromCursor.getColumnIndex("subcategory"))
                    )
                    put("vert", fromCursor.getString(fromCursor.getColumnIndex("vert")))
                    put(
                        "badgeText",
                        fromCursor.getString(fromCursor.getColumnIndex("badgeText"))
                    )
                    put(
                        "badgeColor",
                        fromCursor.getString(fromCursor.getColumnIndex("badgeColor"))
                    )
                    put("tId", i.toString())
                    put("folderName", "")
                    // Both orders count down from the row total, so with three rows the newest
                    // gets 3.0 and the oldest 1.0.
                    put("orderFile", fromCursor.count.minus(fromCursor.position).toFloat())
                    // order is an SQL keyword, so its key is quoted.
                    put("'order'", fromCursor.count.minus(fromCursor.position).toFloat())
                    put("top", 0)
                    put(
                        "createTime",
                        fromCursor.getLong(fromCursor.getColumnIndex("favTime"))
                    )
                    put(
                        "bookUpdateState",
                        fromCursor.getInt(fromCursor.getColumnIndex("bookUpdateState"))
                    )
                }
                // A conflict algorithm of 0 is SQLiteDatabase.CONFLICT_NONE, so no OR clause is
                // added to the insert.
                database.insert("book_shelf", 0, values)
            }
        }
        // The cursor is closed once all rows are copied, and also when the query returned nothing.
        fromCursor.close()
    }
}
