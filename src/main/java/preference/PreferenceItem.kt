package preference

/** One locally queued preference: its kind and the id of the chosen item. */
data class PreferenceItem(val type: Int, val id: Int)
