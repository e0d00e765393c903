/*
 * Gson model of one report category: id, optional name and language, and its sort order.
 */
package mobi.telvonia.demo.controllers.reports.models

import com.google.gson.annotations.SerializedName

data class ReportCategory(@SerializedName("id") val id: Int, @SerializedName("name") val name: String?, @SerializedName("lang") val lang: String?,
                          @SerializedName("order") val order: Int)
