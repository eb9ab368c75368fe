package app.model

class VoteResult
