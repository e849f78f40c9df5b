package com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.vo

/** Whether a [Resource] is still loading, arrived, or failed. */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

/** A value together with its loading state, as NetworkBoundResource hands it out. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
