/*
 * Exposes two fixed int arrays of attribute resource ids as shared public constants.
 */
package mobi.telvonia.demo;

// attribute resource ids
public final class StyleableIds {

  public static final int[] attrIds = new int[] {
  16842930,
  2130968702,
  2130968703,
  2130968942};

  public static final int[] extraAttrIds = new int[] {
  2130969467};
}
