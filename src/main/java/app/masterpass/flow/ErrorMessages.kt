/*
 * Maps each MPError value to a readable message, which the callbacks log and place in
 * ServiceError.responseDesc. describeError picks a branch by error type. Most branches return
 * fixed text and ignore errorDesc, while a few build the message from it. The object holds no
 * state.
 */
package app.masterpass.flow

import com.mirovia.turkiye.enums.MPError

internal object ErrorMessages {
    /**
     * When an error occurs, implement the meaning of the error.
     *
     * @param errorType
     * @param errorDesc
     * @return a String that explains the error type
     */
    fun describeError(errorType: MPError, errorDesc: String): String {
        // Every branch returns, so no code follows the when.
        when (errorType) {
            // Decode failures pass the caller's description through unchanged; the callbacks
            // supply the caught exception's message here.
            MPError.ResponseDecodeFailure -> {
                return errorDesc
            }

            MPError.NotMPTextField -> {
                return "Expecting MPText type, other types are unacceptable"
            }

            MPError.TokenIsEmpty -> {
                return "Flow Token is empty."
            }

            // The description is appended to fixed text, e.g. describeError(HttpStatusNotSuccess,
            // "404") gives "Http status not returned 200..299 Error: 404".
            MPError.HttpStatusNotSuccess -> {
                return "Http status not returned 200..299 Error: $errorDesc"
            }

            MPError.CardNoWrong -> {
                return "Card number is wrong."
            }

            MPError.CardNoEmpty -> {
                return "Card number is empty."
            }

            MPError.CvvInvalid -> {
                return "Cvv invalid."
            }

            // The caller's detail follows the fixed sentence after a space.
            MPError.ParameterNull -> {
                return "Needed parameter is null. $errorDesc"
            }

            MPError.WrongExpiryDate -> {
                return "Expiry date is wrong."
            }

            MPError.WrongMimeType -> {
                return "Wrong mime or http header type for api call, mime type is not application/json"
            }

            MPError.FireEventTypeMismatch -> {
                return "Occurred events type cannot match"
            }

            MPError.FireEventNotRegistered -> {
                return "Occurred event is not registered"
            }

            MPError.CheckboxNotSelected -> {
                return "Terms and condition is not selected, Masterpass can not save the card."
            }
            MPError.ACCOUNT_NOT_FOUND -> {
                return "Account not found with current accountKey"
            }
            MPError.DigitalLoanUrlIsEmpty -> return "Digital loan url is empty"
            MPError.DigitalLoanReturnUrlIsEmpty -> return "Digital loan return url is empty"
            MPError.DigitalLoanIFrameSignatureIsEmpty -> return "Digital loan IFrame signature is empty"
            MPError.ThreeDUrlIsEmpty -> return "3D Url is empty"
            // Loan and 3D validation errors, like decode failures, return errorDesc as the whole
            // message.
            MPError.ValidationLoanError -> {
                return errorDesc
            }

            MPError.Validation3dError -> {
                return errorDesc
            }

            MPError.WrongOtpFormat -> {
                return "OTP format is wrong"
            }

            // errorDesc is placed mid-sentence, e.g. "CARDNUMBER" gives "MPText type must
            // CARDNUMBER enum".
            MPError.WrongEditTextType -> {
                return "MPText type must $errorDesc enum"
            }

            MPError.ResponseTypeMismatch -> {
                return "Response type is mismatch"
            }

            // errorDesc sits between "Restricted Method: " and " Cannot use this method".
            MPError.RestrictedMethod -> {
                return "Restricted Method: $errorDesc Cannot use this method"
            }

            MPError.InSecureTextField -> {
                return "TextFields -`isContentReadable` parameter cannot be true, Masterpass cannot use."
            }
        }
    }


}
