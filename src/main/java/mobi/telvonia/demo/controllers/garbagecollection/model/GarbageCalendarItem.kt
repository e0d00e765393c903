/*
 * A Gson-mapped calendar entry holding a title, an image URL and a list of dated entries, all
 * nullable, with value-based equals, hashCode and toString over those three fields.
 */
package mobi.telvonia.demo.controllers.garbagecollection.model

import com.google.gson.annotations.SerializedName

class GarbageCallendarItem {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("image_url")
    var imageUrl: String? = null

    @SerializedName("list")
    var list: List<GarbageCallendarListItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarbageCallendarItem) return false

        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (list != other.list) return false

        return true
    }

    /**
     * Uses the 31-multiplier scheme with null fields counted as 0, matching equals; the list's
     * hash depends on each element's hashCode.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GarbageCallendarItem(title=$title, imageUrl=$imageUrl, list=$list)"
    }
}
