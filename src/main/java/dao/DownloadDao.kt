package dao

interface DownloadDao
