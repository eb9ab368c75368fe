package com.elritix.data.database

import android.content.Context
import androidx.room.Room

class DatabaseHolder(context: Context) {

    /**
     * The file is named after the package, e.g. "com.example.app.db". The migrations below are
     * the steps this build has; a gap breaks upgrades from versions below it.
     */
    val database = Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "${context.packageName}.db"
    ).addMigrations(
        Migration12To13(),
        Migration13To14(),
        Migration17To18(),
        Migration19To20()
    ).allowMainThreadQueries().build()
}
