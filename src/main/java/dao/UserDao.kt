package dao

interface UserDao
