/*
 * Declares LoginResult in model as a class with no members.
 */
package model

class LoginResult
