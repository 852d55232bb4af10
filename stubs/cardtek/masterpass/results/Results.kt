// Stand-in for the cardtek.masterpass SDK (see MasterPassServices): the results of its calls.
package cardtek.masterpass.results

import cardtek.masterpass.data.MasterPassCard

class CheckMasterPassResult(val refNo: String, val accountStatus: String)

class GetCardsResult(val cards: ArrayList<MasterPassCard>)

class DeleteCardResult(val refNo: String)

class ResendOtpResult(val refNo: String)
