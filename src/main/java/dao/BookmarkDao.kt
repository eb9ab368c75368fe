package dao

interface BookmarkDao
