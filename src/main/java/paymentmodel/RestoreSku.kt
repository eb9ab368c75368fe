package paymentmodel

class RestoreSku
