package dao

interface ReadingTimeStatement
