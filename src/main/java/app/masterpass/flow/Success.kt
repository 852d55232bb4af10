package app.masterpass.flow

/**
 * The type parameter shadows the class name, so the value is typed by the parameter, not the
 * class.
 */
data class Success<Success>(val value: Success): Result<Success, Nothing>()
