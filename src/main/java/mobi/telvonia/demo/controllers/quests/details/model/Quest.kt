/*
 * Holds a quest's details as Gson maps them from JSON: image, description, hours, length in
 * meters, a numeric password and the list of points, on top of the shared details type.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName
import mobi.telvonia.demo.controllers.base.base_details.DetailsItem

data class Quest constructor(
    @field:SerializedName("image") val image: String?,
    @field:SerializedName("desc") val desc: String?,
    @field:SerializedName("length_hours") val hours: Int,
    @field:SerializedName("password") val password: Int,
    @field:SerializedName("length_meters") val meters: Int,
    @field:SerializedName("points") val points: List<QuestPoint>
): DetailsItem()
