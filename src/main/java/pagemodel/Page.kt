package pagemodel

class Page
