package model

class NavigationItem
