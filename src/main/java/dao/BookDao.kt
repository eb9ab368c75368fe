package dao

interface BookDao
