/*
 * Declares an empty repository class with no members or behaviour.
 */
package com.elritix.data

class ThemeDataRepository
