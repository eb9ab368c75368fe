package dao

interface PopupDao
