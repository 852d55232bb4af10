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
     * The card number shows only its last four digits and the cvv is masked, so logs never hold
     * either in clear.
     */
    override fun toString(): String {
        return "OpenCard(cardNo=${cardNo.takeLast(4).padStart(cardNo.length, '*')}, cvv=${cvv?.let { "***" }}, cardHolder=$cardHolder, date=$date)"
    }
}
