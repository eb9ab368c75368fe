/*
 * An empty class with no members; equality is object identity.
 */
package model

class ChapterFile
