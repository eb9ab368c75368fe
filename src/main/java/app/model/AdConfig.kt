package app.model

class AdConfig
