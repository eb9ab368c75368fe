package dao

interface SubscribeDao
