/*
 * Keeps one shared list of event callbacks; repeated registrations are all kept.
 */
package com.mirovia.turkiye.mp

class MasterpassEventProvider {

    companion object {

        internal val registeredEvents = ArrayList<EventData>()

        fun register(event: Events, callback: () -> Unit) {
            val data = EventData(event, callback)
            registeredEvents.add(data)
        }
    }
}
