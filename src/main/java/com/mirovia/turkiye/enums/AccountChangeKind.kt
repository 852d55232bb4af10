package com.mirovia.turkiye.enums

/**
 * The change that a recurring-order request makes; recurringOrderDelete sends the constant's name.
 */
enum class AccountChangeKind {
    /**
     * Renaming this constant changes the text sent to the service.
     */
    DELETE
}
