package paymentmodel

class PurchaseCallback
