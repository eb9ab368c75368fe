/*
 * Declares t_2 as an implementation of SqlDatabase with no members of its own.
 */
package androidx.room

import app.listener.SqlDatabase

class t_2 : SqlDatabase
