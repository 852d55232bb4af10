/*
 * Holds a Gson-deserialized error reply, mapping the JSON keys errorCode and errorDesc onto
 * responseCode and responseDesc.
 */
package com.mirovia.turkiye.response

import com.google.gson.annotations.SerializedName
import com.mirovia.turkiye.enums.MPError
import com.mirovia.turkiye.models.general.ExceptionResponse

data class ServiceError(
        @SerializedName("errorCode")
        var responseCode: MPError? = null,
        @SerializedName("errorDesc")
        var responseDesc: String? = null,
        @SerializedName("mdStatus")
        var mdStatus: String? = null,
        @SerializedName("mdErrorMsg")
        var mdErrorMsg: String? = null,
        @SerializedName("exceptionResponse")
        var exceptionResponse: ExceptionResponse? = null)
