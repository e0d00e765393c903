/*
 * Gson model of an image upload reply: notice id, nullable status and error text.
 */
package mobi.telvonia.demo.api

import com.google.gson.annotations.SerializedName

data class UploadReportImage(@SerializedName("id_notice") val noticeId: Int, @SerializedName("status") val status: String?,
                             @SerializedName("error") val error: String?)
