package app.masterpass.flow

import com.mirovia.turkiye.MasterPass

object LogPrinter {

    /**
     * Passes the message to the SDK user's log callback, if one is set.
     * */
    fun logMessage(log: String) {
        // Verbose flag is read but does not gate logging.
        MasterPass.logVerbose == true
        // Nothing is logged when no callback has been set.
        MasterPass.logs?.invoke(log)
    }

}
