package app.model

class LoginUriItem
