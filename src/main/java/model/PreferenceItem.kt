/*
 * Holds one mutable Int, selected, which starts at 0.
 */
package model

class PreferenceItem {
    var selected: Int = 0
}
