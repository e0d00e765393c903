/*
 * Gson model for the order response; each property maps to the JSON key named in its
 * SerializedName and is a nullable String, null by default. Only title, description and img are
 * readable outside the class.
 */
package mobi.telvonia.demo.controllers.awards.models

import com.google.gson.annotations.SerializedName

data class AwardsOrder (

    @SerializedName("id")
    private var id : String? = null,

    @SerializedName("title")
    var title : String? = null,

    @SerializedName("description")
    var description : String? = null,

    @SerializedName("img")
    var img : String? = null,

    @SerializedName("active")
    private var active : String? = null,

    @SerializedName("sort")
    private var sort : String? = null,

    @SerializedName("lang")
    private var lang : String? = null
)
