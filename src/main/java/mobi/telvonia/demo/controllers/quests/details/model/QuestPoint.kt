/*
 * Describes one quest point as parsed by Gson. It has a location with a radius, a type code, a
 * question with its answer options and a linked item id. Media and letter are the only fields
 * declared nullable; image, title, description and the answers list are declared non-null.
 */
package mobi.telvonia.demo.controllers.quests.details.model

import com.google.gson.annotations.SerializedName
import mobi.telvonia.demo.controllers.news.details.model.MediaItem
import mobi.telvonia.demo.controllers.route.data.RouteCoordinate

data class QuestPoint constructor(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("media") val media: List<MediaItem>?,
    @field:SerializedName("desc") val desc: String,
    @field:SerializedName("image") val image: String,
    @field:SerializedName("location") val location: RouteCoordinate,
    @field:SerializedName("radius") val radius: Int,
    @field:SerializedName("type") val type: Int,
    @field:SerializedName("question") val question: String,
    @field:SerializedName("letter") val letter: String?,
    @field:SerializedName("id_item") val itemId: Int,
    @field:SerializedName("answers") val answers: List<Answer>
)
