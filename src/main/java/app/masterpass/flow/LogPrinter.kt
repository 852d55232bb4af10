package app.masterpass.flow

import com.mirovia.turkiye.MasterPass

object LogPrinter {

    /**
     * Passes the message to the SDK user's log callback, if one is set.
     * */
    fun logMessage(log: String) {
        // Nothing is logged when no callback has been set.
        MasterPass.logs?.invoke(log)
    }

}
