/*
 * Declares an empty class with no properties, functions or constructor arguments.
 */
package model

class BoutiqueSelected
