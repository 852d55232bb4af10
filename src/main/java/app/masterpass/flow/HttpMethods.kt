package app.masterpass.flow

/**
 * The HTTP method behind a RequestType's requestType number; 2 is GET, which is sent without a body.
 */
internal object HttpMethods {
    private val methods = mapOf(1 to "POST", 2 to "GET", 3 to "PUT", 4 to "DELETE")

    /**
     * Throws NoSuchElementException for a number outside 1 to 4.
     */
    fun methodName(requestType: Int): String = methods.getValue(requestType)

    /**
     * For example, 3 gives "PUT (3)".
     */
    fun displayName(requestType: Int): String = "${methodName(requestType)} ($requestType)"
}
