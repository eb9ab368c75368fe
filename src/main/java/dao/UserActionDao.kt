package dao

interface UserActionDao
