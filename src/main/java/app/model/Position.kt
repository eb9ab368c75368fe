/*
 * Pairs a read-only list of PointWall with an Int position.
 */
package app.model

data class Position(val list: List<PointWall>, val position: Int)
