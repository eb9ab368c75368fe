/*
 * An empty class with no members or state.
 */
package analytics

class AnalyticsHelper
