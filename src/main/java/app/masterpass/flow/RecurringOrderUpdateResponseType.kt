/*
 * Gives Gson the complete generic type MPResponse<GeneralAccountResponse> used when decoding
 * update responses.
 */
package app.masterpass.flow

import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.models.general.MPResponse

internal class RecurringOrderUpdateResponseType :
    TypeToken<MPResponse<GeneralAccountResponse>>()
