package model

class BookEntity
