/*
 * Masks a matched email's domain name, keeping its local part and first suffix.
 */
package group.deny.app.util

import kotlin.text.MatchResult

object AndroidShareUtilsRemoveEmailResLambda : (MatchResult) -> CharSequence {
  override fun invoke(match: MatchResult) =
    match.groupValues[1] + "***" + match.groupValues[3]
}
