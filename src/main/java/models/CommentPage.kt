package models

class CommentPage
