/*
 * Holds one answer option, read by Gson from the answer and correct keys.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName

data class Answer constructor(
    @field:SerializedName("answer") val answer: String?,
    @field:SerializedName("correct") val correct: Int
)
