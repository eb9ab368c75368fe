/*
 * Rebuilds payment_order with a composite primary key on skuId and channel, since SQLite cannot
 * change a table's key in place. In order, the old table is renamed to free its name, the new one
 * is created, rows are copied column by column, and the temporary table is dropped. Because the
 * copy uses insert or replace, old rows sharing a skuId and channel collapse into one, and the
 * last one copied wins.
 */
package com.elritix.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class Migration17To18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        arrayOf(
            "alter table payment_order RENAME TO temp_payment_order",
            "CREATE TABLE IF NOT EXISTS `payment_order` " +
                    "(`skuId` TEXT NOT NULL, " +
                    "`id` TEXT NOT NULL, " +
                    "`coin` INTEGER NOT NULL, " +
                    "`premium` INTEGER NOT NULL, " +
                    "`price` REAL NOT NULL," +
                    "`createTime` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`statusDesc` TEXT NOT NULL, " +
                    "`expiryTime` INTEGER NOT NULL, " +
                    "`channel` TEXT NOT NULL, " +
                    "`orderType` INTEGER NOT NULL, " +
                    "`purchaseToken` TEXT NOT NULL, " +
                    "PRIMARY KEY(`skuId`,`channel`))",
            "insert or replace into payment_order (skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken) " +
                    "select skuId,id,coin,premium,price,createTime,status,statusDesc,expiryTime,channel,orderType,purchaseToken from temp_payment_order",
            "DROP TABLE temp_payment_order"
        ).forEach(database::execSQL)
    }
}
