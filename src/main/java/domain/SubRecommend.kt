package domain

class SubRecommend
