/*
 * Gson model of a reply with private nullable error and status strings, exposed only through
 * accessors.
 */
package mobi.telvonia.demo.uploads.responses

import com.google.gson.annotations.SerializedName

data class BasicResponse(@SerializedName("error") private val error: String?, @SerializedName("status") private val status: String?) {
    fun errorValue(): String? {
        return error
    }
    fun statusValue(): String? {
        return status
    }
    /**
     * Returns the same field as errorValue(), as getStatus() does for statusValue().
     */
    fun getError(): String? {
        return error
    }
    fun getStatus(): String? {
        return status
    }
}
