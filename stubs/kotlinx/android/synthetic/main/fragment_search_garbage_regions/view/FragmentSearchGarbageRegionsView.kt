// Stand-in for the Kotlin Android Extensions synthetic properties of the layout
// fragment_search_garbage_regions (kotlinx.android.synthetic, a compiler plugin that needs Kotlin
// 1.x and is not available here): one extension property per view id, found with findViewById.
package kotlinx.android.synthetic.main.fragment_search_garbage_regions.view

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import mobi.telvonia.malawiosna.R

/**
 * Here a missing id throws at once, unlike the plugin's property, which gives null.
 */
val View.search_listview: RecyclerView
    get() = findViewById<RecyclerView>(R.id.search_listview)!!

val View.garbage_search_view: SearchView
    get() = findViewById<SearchView>(R.id.garbage_search_view)!!
