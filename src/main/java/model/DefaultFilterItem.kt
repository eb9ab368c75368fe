/*
 * A SortItem subclass adding nothing; all three arguments go straight to SortItem.
 */
package model

import app.model.SortItem

class DefaultFilterItem(id: Int, name: String, key: String) : SortItem(id, name, key)
