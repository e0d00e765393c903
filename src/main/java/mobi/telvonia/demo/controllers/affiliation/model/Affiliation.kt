/*
 * Gson model of the affiliation reply; the JSON key direction fills the description property,
 * which the presenter passes to showDirection.
 */
package mobi.telvonia.demo.controllers.affiliation.model

import com.google.gson.annotations.SerializedName

data class Affiliation(
    @SerializedName("title") val title: String?,
    @SerializedName("direction") val description: String?,
    @SerializedName("discount") val discount: String?,
    @SerializedName("discount_type") val discountType: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("id") val id: Int
)
