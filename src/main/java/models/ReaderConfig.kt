/*
 * An empty class with no members; instances compare by reference.
 */
package models

class ReaderConfig
