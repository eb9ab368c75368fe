/*
 * Takes the id and then the name, and forwards them swapped into TagItem's name-first constructor.
 */
package app.model

class TagItem2(id: Int, name: String) : TagItem(name, id)
