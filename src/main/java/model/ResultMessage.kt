/*
 * Declares an empty class; instances hold nothing and compare by identity.
 */
package model

class ResultMessage
