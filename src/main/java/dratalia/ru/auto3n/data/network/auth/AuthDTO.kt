/*
 * String constants for the auth flow: the values for a request's principalType and the error code
 * names used for auth-code failures.
 */
package dratalia.ru.auto3n.data.network.auth

const val PrincipalTypeMOBILE = "MOBILE"
const val PrincipalTypeEMAIL = "EMAIL"

const val SERVER_ERROR_AUTH_WRONG_AUTH_CODE = "WRONG_AUTH_CODE"
const val SERVER_ERROR_AUTH_CODE_ALREADY_APPLIED = "AUTH_CODE_ALREADY_APPLIED"
const val SERVER_ERROR_AUTH_CODE_EXPIRED = "AUTH_CODE_EXPIRED"
const val SERVER_ERROR_CODE_NOT_FOUND = "CODE_NOT_FOUND"
const val SERVER_ERROR_CODE_LIMIT_EXCEEDED = "LIMIT_EXCEEDED"
