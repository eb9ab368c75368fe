package app.model

class UpdateInfo
