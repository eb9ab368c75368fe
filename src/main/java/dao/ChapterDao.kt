package dao

interface ChapterDao
