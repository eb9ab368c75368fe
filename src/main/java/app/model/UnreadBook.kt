package app.model

class UnreadBook
