/*
 * Gson model of a submission reply: submission id plus nullable status and error strings.
 */
package mobi.telvonia.demo.controllers.reports.models

import com.google.gson.annotations.SerializedName

data class ReportSubmission(@SerializedName("id_sub") val idSub: Int, @SerializedName("status") val status: String?,
                            @SerializedName("error") val error: String?)
