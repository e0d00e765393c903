/*
 * Section header entry in the search list; its viewType 0 selects header_layout.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

class HeaderItem(title: String, position: Int) : SearchItem(title, position) {
    override val viewType: Int = 0
}
