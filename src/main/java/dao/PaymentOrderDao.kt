package dao

import entity.PaymentOrderEntity

interface PaymentOrderDao {
    fun insert(order: PaymentOrderEntity)
}
