/*
 * Declares the sealed base type that success and failure results extend.
 */
package app.masterpass.flow

sealed class Result<out Success, out Failure>
