/*
 * Integer codes for HttpApiCallException: HTTP status values, plus negative codes for failures
 * with no HTTP status.
 */
package com.garnevan.nt.api.core

object HttpConnectionState {

    const val HTTP_OK = 200

    const val HTTP_BAD_REQUEST = 400

    const val HTTP_UNAUTHORIZED = 401

    const val HTTP_NOT_FOUND = 404

    const val HTTP_CLIENT_TIMEOUT = 408

    const val HTTP_INTERNAL_ERROR = 500

    const val UNKNOWN_EXCEPTION = -100000

    const val NETWORK_UNAVAILABLE = -100001

    const val CANNOT_HANDLE_RESULT = -100002

}
