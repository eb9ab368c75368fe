package model

class PreferenceItem
