/*
 * Room migration from schema 12 to 13. It tags shelf_op and history_op rows with a uid that
 * defaults to 0, rebuilds library with a uid column and a primary key that includes it, copies the
 * old rows in, and adds a bookmark table. SQLite cannot change a primary key in place, so library
 * is renamed, recreated and refilled.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration12To13 : Migration(12, 13) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("alter table shelf_op add column `uid` INTEGER NOT NULL default 0")
        database.execSQL("alter table history_op add column `uid` INTEGER NOT NULL default 0")
        // The rename must come before the CREATE, since the new table reuses the name library.
        database.execSQL("alter table library RENAME TO temp_library")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL,"
                    + "`chapterId` INTEGER NOT NULL,"
                    + "`chapterPosition` INTEGER NOT NULL,"
                    + "`indexPosition` INTEGER NOT NULL,"
                    + "`chapterTitle` TEXT NOT NULL,"
                    + "`readTime` INTEGER NOT NULL,"
                    + "`favorite` INTEGER NOT NULL,"
                    + "`autoSubscribe` INTEGER NOT NULL,"
                    + "`favTime` INTEGER NOT NULL,"
                    + "`isGive` INTEGER NOT NULL,"
                    + "`uid` INTEGER NOT NULL DEFAULT 0,"
                    + "PRIMARY KEY(`bookId`,'uid'))"
        )
        // Only the row count of this query is used, to choose between the two copy statements.
        val userCursor = database.query("select * from user order by lastLoginTime desc")
        if (userCursor.count > 0) {
            // Cross join: every old library row is copied once per user uid, so 3 rows and 2 users
            // give 6 rows.
            database.execSQL(
                "insert or replace into library select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive, uid "
                        + " from temp_library,(select uid from user)"
            )
        } else {
            // With no users the uid column is left out of the insert and takes its default of 0.
            database.execSQL(
                "insert or replace into library (bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive)"
                        + " select bookId,chapterId,chapterPosition, indexPosition, chapterTitle, readTime, favorite,autoSubscribe, favTime, isGive from temp_library"
            )
        }
        userCursor.close()
        database.execSQL("DROP TABLE temp_library")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `bookmark` (`id` INTEGER NOT NULL ,"
                    + "`bookId` INTEGER NOT NULL,"
                    + "`chapterId` INTEGER NOT NULL,"
                    + "`chapterPosition` INTEGER NOT NULL,"
                    + "`indexPosition` INTEGER NOT NULL,"
                    + "`chapterTitle` TEXT NOT NULL,"
                    + "`markDesc` TEXT NOT NULL,"
                    + "`createTime` INTEGER NOT NULL,"
                    + "`userId` INTEGER NOT NULL,"
                    + "PRIMARY KEY(`id`))"
        )
        // Allows at most one bookmark per position (bookId, chapterId, chapterPosition) for each
        // userId.
        database.execSQL("CREATE UNIQUE INDEX bookmarkIndex on bookmark (bookId, chapterId, chapterPosition, userId)")
    }
}
