/*
 * Holds one process-wide mutable flag, off until something sets it.
 */
package ab

object AppConfig2 {
    var crashShieldEnabled = false
}
