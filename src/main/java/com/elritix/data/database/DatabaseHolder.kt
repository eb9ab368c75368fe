package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class DatabaseHolder(context: Context) {

    /**
     * The file is named after the package, e.g. "com.example.app.db". Migrations form one chain
     * from version 5 through 31; a gap breaks upgrades from versions below it.
     */
    val database = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "${context.packageName}.db"
    ).addMigrations(
        Migration5To6(),Migration6To7(),
        Migration7To8(),
        Migration8To9(),
        Migration9To10(),
        Migration10To11(),
        Migration11To12(),
        Migration12To13(),
        Migration13To14(),
        Migration14To15(),
        Migration15To16(),
        Migration16To17(),
        Migration17To18(),
        Migration18To19(),
        Migration19To20(),
        Migration20To21(),
        Migration21To22(),
        Migration22To23(),
        Migration23To24(),
        Migration24To25(),
        Migration25To26(),
        Migration26To27(),
        Migration27To28(),
        Migration28To29(),
        Migration29To30(),
        Migration30To31()
    ).c().build()
}
