/*
 * Holds an error value as a Result whose success side is Nothing.
 */
package app.masterpass.flow

internal data class FailureResult<out Failure>(val error: Failure) : Result<Nothing, Failure>()
