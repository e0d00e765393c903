/*
 * Error body of a 418 reply; the presenter switches on status.
 */
package mobi.telvonia.demo.controllers.affiliation.model

import com.google.gson.annotations.SerializedName

data class BasicResponse(
    @SerializedName("status")
    val status: Int,
    @SerializedName("error")
    val error: String?
)
