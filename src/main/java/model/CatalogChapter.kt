/*
 * A memberless class; instances hold nothing and compare by reference.
 */
package model

class CatalogChapter
