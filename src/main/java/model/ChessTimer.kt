package model

/** A stored timer of the older screens: each player's time and increment, in ms. */
data class ChessTimer(
    var name: String,
    val player1Time: Long,
    val player2Time: Long,
    val player1Increment: Increment = Increment(0, 0L),
    val player2Increment: Increment = Increment(0, 0L)
)

/** An increment: its type (an IncrementType ordinal) and its value in ms. */
data class Increment(val type: Int, val value: Long)
