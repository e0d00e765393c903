/*
 * A Material Chip that shows one tag. A click toggles the tag in the presenter's list of selected
 * subpage ids, recolours the chip's fill and stroke, then calls selectTag. Style, text and colour
 * changes go through runOnUiThread, so the context given must be a MainActivity or the cast throws
 * ClassCastException.
 */
package mobi.telvonia.demo.controllers.tags.chips;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.google.android.material.chip.Chip;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.controllers.tags.TagPresenter;
import mobi.telvonia.malawiosna.R;

public class TagChip extends Chip implements TagChipView {

    private TagPresenter controller;
    private Context context;

    public TagChip(Context context, TagPresenter controller) {
        super(context);
        this.context = context;
        this.controller = controller;

    }

    private void applyBackgroundTint(Integer color) {
        // Every state maps to the same colour, so the fill doesn't change with enabled, checked or
        // pressed state; ColorStateList uses the first matching row.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                color,
                color,
                color,
                color
        };

        setChipBackgroundColor(new ColorStateList(states, colors));
    }

    private void applyStrokeTint(Integer color) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };

        int[] colors = new int[]{
                color,
                color,
                color,
                color
        };

        setChipStrokeColor(new ColorStateList(states, colors));
        // Chip stroke width and corner radius are given in pixels, not dp.
        setChipStrokeWidth(3f);
    }

    private void applySizeAndGravity() {
        setMaxHeight((int) getContext().getResources().getDimension(R.dimen.notification_chip_height_big));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX for the text size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.notification_chip_text_big));
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        setChipCornerRadius(15f);
    }

    private void setChipText(String text) {
        setText(text);
    }

    private void onChipClicked(Integer id, int pos, View v) {
        // Absent ids are added and the chip checked, present ones removed and the chip unchecked;
        // selectTag runs after either branch.
        if (!controller.getSubpageIds().contains(id)) {
            controller.getSubpageIds().add(id);
            setChipChecked(pos);
        } else {
            controller.getSubpageIds().remove(id);
            setChipUnchecked(pos);
        }
        controller.selectTag(id);
    }

    @Override
    public void bindClickListener(Integer id, int pos) {
        // id and pos are captured per chip, so each chip toggles its own id.
        setOnClickListener(v -> onChipClicked(id, pos, v));
    }

    /**
     * Styling waits for the UI thread because presenters may call this off it.
     */
    @Override
    public void applyChipStyle() {
         ((MainActivity) context).runOnUiThread(this::applySizeAndGravity);
    }

    @Override
    public void setChipChecked(int pos) {
        // pos is passed on as the colour int for both fill and stroke.
        setChipColor(pos);
        setChipColorStroke(pos);
    }

    public void setChipColor(Integer color) {
        ((MainActivity) context).runOnUiThread(() -> applyBackgroundTint(color));
    }

    public void setChipColorStroke(Integer color) {
        ((MainActivity) context).runOnUiThread(() -> applyStrokeTint(color));
    }

    @Override
    public void setChipUnchecked(int pos) {
        // Colour 0 is fully transparent, so an unchecked chip loses its fill but keeps a stroke
        // coloured from pos.
        setChipColor(0);
        setChipColorStroke(pos);
    }

    @Override
    public void setTitle(String tagChipTitle) {
        ((MainActivity) context).runOnUiThread(() -> setChipText(tagChipTitle));
    }
}
