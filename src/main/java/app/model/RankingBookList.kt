package app.model

class RankingBookList
