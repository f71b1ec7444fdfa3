package se.synenia.prenly.domain.model

import java.io.IOException
import retrofit2.HttpException

/**
 * Why a backend call failed: the backend answered with an error status, it could not be reached,
 * or something else went wrong.
 */
sealed class HttpError(message: String?, cause: Throwable?) : Exception(message, cause) {

    class Status(val code: Int, cause: Throwable? = null) : HttpError("HTTP $code", cause)

    class NoConnection(cause: Throwable) : HttpError(cause.message, cause)

    class Unknown(cause: Throwable) : HttpError(cause.message, cause)

    companion object {
        @JvmStatic
        fun from(throwable: Throwable): HttpError = when (throwable) {
            is HttpError -> throwable
            is HttpException -> Status(throwable.code(), throwable)
            is IOException -> NoConnection(throwable)
            else -> Unknown(throwable)
        }
    }
}
