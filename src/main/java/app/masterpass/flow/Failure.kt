package app.masterpass.flow

/**
 * A Result that only carries a failure reason; Nothing lets it stand in for a Result of any
 * success type.
 */
internal data class Failure<out Failure>(val reason: Failure) : Result<Nothing>()
