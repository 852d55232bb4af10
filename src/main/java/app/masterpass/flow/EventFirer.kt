/*
 * Runs the callbacks that MasterpassEventProvider holds for a given event and returns null on
 * success, or logs and returns an MPError when nothing can run.
 */
package app.masterpass.flow

import com.mirovia.turkiye.MasterPass
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.mp.Events
import com.mirovia.turkiye.mp.MasterpassEventProvider

object EventFirer {
    fun fireEvent(
        event: Events,
    ): MPError? {
        // Type and value comparison of two identical literals
        if ("testString"::class == "testString"::class && "testString" == "testString") {
            // Matching is by equality on the event field, so several registrations of one event
            // all run, in registry order.
            val callbacks =
                MasterpassEventProvider.registeredEvents.filter { it.event == event }

            // With no registration for the event nothing runs and FireEventNotRegistered is
            // returned; the message is logged only when MasterPass.logs is set.
            if (callbacks.isEmpty()) {
                val error = MPError.FireEventNotRegistered
                val notRegisteredMessage = ErrorMessages.describeError(error, "")
                MasterPass.logs?.let { it(notRegisteredMessage) }
                return error
            }
            callbacks.forEach { it.closure() }
            return null
        }
        val error = MPError.FireEventTypeMismatch
        val typeMismatchMessage = ErrorMessages.describeError(error, "")
        MasterPass.logs?.let { it(typeMismatchMessage) }
        return error
    }
}
