/*
 * Declares v_2 as an implementation of SqlStatement with no members of its own.
 */
package androidx.room

import app.listener.SqlStatement

class v_2 : SqlStatement
