/*
 * Calls a tag presenter makes on a chip: binding clicks, styling, checked state and title.
 */
package mobi.telvonia.demo.controllers.tags.chips;

public interface TagChipView {
    void bindClickListener(Integer id, int pos);
    void applyChipStyle();
    void setChipChecked(int pos);
    void setChipUnchecked(int pos);
    void setTitle(String tagChipTitle);
}
