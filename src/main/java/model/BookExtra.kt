package model

class BookExtra
