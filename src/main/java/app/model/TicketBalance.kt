package app.model

class TicketBalance
