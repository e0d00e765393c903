/*
 * Base list entry holding a title, a group index for shading, and a view type.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

abstract class SearchItem(val title: String, val position: Int) {
    abstract val viewType: Int
}
