package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.g_2

internal class Migration13To14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adds badge columns, then rebuilds extend_book, since a view created with select * keeps
        // the column list it had when it was created.
        g_2.c(
            database,
            "alter table library add column `badgeText` TEXT NOT NULL default ''",
            "alter table library add column `badgeColor` TEXT NOT NULL default ''",

            "DROP VIEW `extend_book`",
            "CREATE VIEW `extend_book` " +
                    "AS select *" +
                    " from library" +
                    " inner join book" +
                    " on library.bookId =book.bookId"
        )
    }
}
