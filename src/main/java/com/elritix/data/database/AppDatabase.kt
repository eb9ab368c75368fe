/*
 * Declares the Room database, with one abstract accessor per DAO. Room generates the subclass, so
 * each accessor returns a DAO whose queries run against this database. The repositories reach it
 * through databaseHolder.database.
 */
package com.elritix.data.database

import androidx.room.RoomDatabase
import dao.AdsConfigDao
import dao.BookDao
import dao.BookShelfDao
import dao.BookmarkDao
import dao.ChapterDao
import dao.ChapterDownloadList
import dao.DownloadDao
import dao.PaymentOrderDao
import dao.PopupDao
import dao.ReadingTimeStatement
import dao.SearchHistoryDao
import dao.ShelfDao
import dao.SubscribeDao
import dao.UserDao

/**
 * Must stay abstract because Room builds the implementation. A new DAO needs a new abstract
 * accessor here.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun bookDao(): BookDao

    abstract fun shelfDao(): ShelfDao

    abstract fun bookShelfDao(): BookShelfDao

    abstract fun userDao(): UserDao

    abstract fun popupDao(): PopupDao

    abstract fun subscribeDao(): SubscribeDao

    abstract fun paymentOrderDao(): PaymentOrderDao

    abstract fun downloadDao(): DownloadDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun chapterDownloadList(): ChapterDownloadList

    abstract fun bookmarkDao(): BookmarkDao

    abstract fun chapterDao(): ChapterDao

    abstract fun adsConfigDao(): AdsConfigDao

    abstract fun readingTimeStatement(): ReadingTimeStatement
}
