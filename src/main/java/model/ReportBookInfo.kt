package model

class ReportBookInfo
