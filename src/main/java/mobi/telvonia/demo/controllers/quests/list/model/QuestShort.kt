/*
 * Holds one quest summary as Gson parses it from the list response, with SerializedName mapping
 * each JSON key to a field. Equality covers all six fields, and hashCode mixes the same fields, so
 * equal objects hash alike.
 */
package mobi.telvonia.demo.controllers.quests.list.model

import com.google.gson.annotations.SerializedName

class QuestShort {

    @SerializedName("id")
    var questId: Int = 0

    @SerializedName("title")
    var title: String = ""

    @SerializedName("image")
    var imageUrl: String = ""

    @SerializedName("desc")
    var description: String = ""

    @SerializedName("length_hours")
    var lengthHours: Int = 0

    @SerializedName("length_meters")
    var lengthMeters: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestShort) return false

        return questId == other.questId
                && title == other.title
                && imageUrl == other.imageUrl
                && description == other.description
                && lengthHours == other.lengthHours
                && lengthMeters == other.lengthMeters
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field, so the order of the fields changes
        // the result.
        var result = questId
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + lengthHours
        result = 31 * result + lengthMeters
        return result
    }

    override fun toString(): String {
        return "QuestShort(id=$questId, title=$title, image=$imageUrl, desc=$description, " +
                "hours=$lengthHours, meters=$lengthMeters)"
    }

}
