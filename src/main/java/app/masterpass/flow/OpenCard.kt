package app.masterpass.flow

/**
 * Card fields as entered. Only cvv and cardHolder may be null.
 */
data class OpenCard(
    var cardNo: String,
    var cvv: String?,
    var cardHolder: String?,
    var date: String,
) {
    /**
     * Every field is printed, including cardNo and cvv.
     */
    override fun toString(): String {
        return "OpenCard(cardNo=$cardNo, cvv=$cvv, cardHolder=$cardHolder, date=$date)"
    }
}
