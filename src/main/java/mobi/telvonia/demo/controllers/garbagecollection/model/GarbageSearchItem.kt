/*
 * A Gson-mapped search result naming a street and its region, which the presenter stores as the
 * region list. All five fields are nullable strings, and equality, hashing and toString cover
 * every one of them.
 */
package mobi.telvonia.demo.controllers.garbagecollection.model

import com.google.gson.annotations.SerializedName

class GarbageSearchItem {

    @SerializedName("street_id")
    var streetId: String? = null

    @SerializedName("street_name")
    var streetName: String? = null

    @SerializedName("region_id")
    var regionId: String? = null

    @SerializedName("region_name")
    var regionName: String? = null

    /**
     * Private and set only by Gson, yet still part of equals, hashCode and toString.
     */
    @SerializedName("full_path")
    private var fullPath: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GarbageSearchItem) return false

        if (streetId != other.streetId) return false
        if (streetName != other.streetName) return false
        if (regionId != other.regionId) return false
        if (regionName != other.regionName) return false
        if (fullPath != other.fullPath) return false

        return true
    }

    /**
     * Each step multiplies by 31 and null counts as 0: with only streetId "a" (hash 97) set, the
     * result is 97 × 31⁴ = 89581537.
     */
    override fun hashCode(): Int {
        var result = streetId?.hashCode() ?: 0
        result = 31 * result + (streetName?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (regionName?.hashCode() ?: 0)
        result = 31 * result + (fullPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GarbageSearchItem(streetId=$streetId, streetName=$streetName, regionId=$regionId, regionName=$regionName, fullPath=$fullPath)"
    }
}
