package app.masterpass.flow

import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.mirovia.turkiye.models.general.MPResponse

/**
 * Gives Gson the full parameterised type for the remove-card response.
 */
internal class RemoveCardResponseType :
    bf.a_2<MPResponse<RemoveCardResponse>>()
