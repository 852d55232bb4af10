/*
 * Keeps the generic type MPResponse<RemoveCardResponse> available at runtime for Gson decoding.
 */
package app.masterpass.flow

import com.mirovia.turkiye.models.account.RemoveCardResponse
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.models.general.MPResponse

internal class RemoveCardResponseType :
    TypeToken<MPResponse<RemoveCardResponse>>()
