/*
 * Captures MPResponse<GeneralAccountResponse> as a full generic type so Gson can decode it despite
 * erasure.
 */
package app.masterpass.flow

import com.mirovia.turkiye.models.account.GeneralAccountResponse
import com.google.gson.reflect.TypeToken
import com.mirovia.turkiye.models.general.MPResponse

internal class RecurringOrderResponseType :
    TypeToken<MPResponse<GeneralAccountResponse>>()
