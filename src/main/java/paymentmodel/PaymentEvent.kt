package paymentmodel

class PaymentEvent
