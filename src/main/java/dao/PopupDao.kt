/*
 * Declares storage for popup entries: insert one or many, read them all back, or clear them.
 */
package dao

import ib.PopupActEntity

interface PopupDao {
    fun insert(popup: PopupActEntity)

    fun insertAll(popups: List<PopupActEntity>)

    fun getAll(): List<PopupActEntity>

    fun deleteAll()
}
