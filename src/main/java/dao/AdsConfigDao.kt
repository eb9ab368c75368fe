package dao

interface AdsConfigDao
