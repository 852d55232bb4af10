// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): a card of the wallet.
package cardtek.masterpass.data

class MasterPassCard(
    val maskedPan: String,
    val name: String,
    val cardStatus: String,
    val bankIca: String,
    val productName: String,
    val uniqueId: String,
    val eftCode: String?
)
