/*
 * Adds two non-null text columns with empty defaults to library, then recreates the extend_book
 * view. The drop must run before the create, because SQLite rejects a second view with the same
 * name.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        arrayOf(
            "alter table library add column `badgeText` TEXT NOT NULL default ''",
            "alter table library add column `badgeColor` TEXT NOT NULL default ''",

            "DROP VIEW `extend_book`",
            "CREATE VIEW `extend_book` " +
                    "AS select *" +
                    " from library" +
                    " inner join book" +
                    " on library.bookId =book.bookId"
        ).forEach(database::execSQL)
    }
}
