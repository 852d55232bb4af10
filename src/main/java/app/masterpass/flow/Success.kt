package app.masterpass.flow

/**
 * The type parameter shadows the class name, so the value is typed by the parameter, not the
 * class. Callers that only report success leave the value out.
 */
data class Success<out Success>(val value: Success? = null): Result<Success, Nothing>()
