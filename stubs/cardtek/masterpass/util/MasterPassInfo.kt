// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): its settings, kept as given.
package cardtek.masterpass.util

object MasterPassInfo {
    @JvmStatic var url: String? = null
    @JvmStatic var clientID: String? = null
    @JvmStatic var language: String? = null
    @JvmStatic var macroMerchantId: String? = null
    @JvmStatic var resultUrl3D: String? = null
    @JvmStatic var additionalParameters: HashMap<String, Any?>? = null
}
