package app.model

class UpdateInfoNew
