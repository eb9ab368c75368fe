package dao

interface PaymentOrderDao
