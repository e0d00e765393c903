/*
 * Empty class with no fields or methods, so it carries no data.
 */
package mobi.telvonia.demo.activities.main.cache;

public class PlaceholderItem {
}
