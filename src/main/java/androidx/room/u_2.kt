/*
 * Declares u_2 as an implementation of SqlProgram with no members of its own.
 */
package androidx.room

import app.listener.SqlProgram

class u_2 : SqlProgram
