/*
 * A Gson-mapped dated entry with a day count and a time value; daysTo stays 0 when the JSON lacks
 * days_to.
 */
package mobi.telvonia.demo.controllers.garbagecollection.model

import com.google.gson.annotations.SerializedName

class GarbageCallendarListItem {

    @SerializedName("date")
    var date: String? = null

    @SerializedName("days_to")
    var daysTo: Int = 0

    /**
     * Private, so only Gson's reflection fills it; equals compares it through GarbageTime, which
     * has no equals, so two parsed items that both carry time_to objects never compare equal.
     */
    @SerializedName("time_to")
    private var timeTo: GarbageTime? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarbageCallendarListItem) return false

        if (date != other.date) return false
        if (daysTo != other.daysTo) return false
        if (timeTo != other.timeTo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = 31 * result + daysTo
        result = 31 * result + (timeTo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GarbageCallendarListItem(date=$date, daysTo=$daysTo, timeTo=$timeTo)"
    }
}
