/*
 * Selectable street row that carries its regionId; viewType 1 selects search_item_layout.
 */
package mobi.telvonia.demo.controllers.garbagecollection.search

class RegionItem(title: String, position: Int, val regionId: Int) : SearchItem(title, position) {
    override val viewType: Int = 1
}
