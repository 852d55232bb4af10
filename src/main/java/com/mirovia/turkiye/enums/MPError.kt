package com.mirovia.turkiye.enums

/**
 * Everything that can go wrong in an SDK call; ErrorMessages.describeError gives each its message.
 */
enum class MPError {
    /**
     * The response handlers report this for any exception while decoding; HTTP failures report
     * HttpStatusNotSuccess instead.
     */
    ResponseDecodeFailure,
    NotMPTextField,
    TokenIsEmpty,
    HttpStatusNotSuccess,
    CardNoWrong,
    CardNoEmpty,
    CvvInvalid,
    ParameterNull,
    WrongExpiryDate,
    WrongMimeType,
    FireEventTypeMismatch,
    FireEventNotRegistered,
    CheckboxNotSelected,
    ACCOUNT_NOT_FOUND,
    DigitalLoanUrlIsEmpty,
    DigitalLoanReturnUrlIsEmpty,
    DigitalLoanIFrameSignatureIsEmpty,
    ThreeDUrlIsEmpty,
    ValidationLoanError,
    Validation3dError,
    WrongOtpFormat,
    WrongEditTextType,
    ResponseTypeMismatch,
    RestrictedMethod,
    InSecureTextField
}
