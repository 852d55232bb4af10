// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): what its listeners are given.
package cardtek.masterpass.response

class InternalError {
    var errorCode: String? = null
    var errorDesc: String? = null
}

class ServiceError(val responseCode: String, val responseDesc: String)

class ServiceResult(val responseCode: String, val responseDesc: String, val cardUniqueId: String?, val refNo: String)
