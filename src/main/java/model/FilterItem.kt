/*
 * A StatusItem subclass adding nothing; id and name pass straight through.
 */
package model

import app.model.StatusItem

class FilterItem(id: Int, name: String) : StatusItem(id, name)
