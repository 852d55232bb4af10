/*
 * Pairs an event with a no-argument callback that does nothing unless one is given.
 */
package com.mirovia.turkiye.mp

data class EventData(val event: Events, val closure: () -> Unit = {})
