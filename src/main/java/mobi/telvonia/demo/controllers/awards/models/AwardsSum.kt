/*
 * Gson model for award progress. The presenter's fallback AwardsSum(0, 10, 0, "") means 0 scanned
 * out of 10 objects, 0 percent and an empty code.
 */
package mobi.telvonia.demo.controllers.awards.models

import com.google.gson.annotations.SerializedName

data class AwardsSum ( @SerializedName("scanned_objects") private val scannedObjects : Int,
                       @SerializedName("scanned_all_objects") private val allObjects : Int,
                       @SerializedName("scanned_percents") val progress : Int,
                       @SerializedName("code") val code : String)
