/*
 * An empty class with no members; equality is reference identity.
 */
package model

class ReportResult
