/*
 * Runs a numeric keypad screen: ten digit buttons append to a display, one button deletes the last
 * digit, and one confirms and opens an item screen whose page index is the typed number. onAttach
 * styles the buttons and registers this controller as their click listener, and after that onClick
 * handles all input. digitCount must stay equal to the number of characters in numberDisplay,
 * because delete trims one character per step and confirm checks the count, not the text, to
 * refuse an empty entry.
 */
package mobi.telvonia.demo.controllers;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import mobi.telvonia.demo.activities.main.MainActivity;
import mobi.telvonia.demo.annotation.ScreenConfig;
import mobi.telvonia.demo.bus.ControllerParams;
import mobi.telvonia.demo.controllers.base.BaseController;
import mobi.telvonia.demo.controllers.nested.details.ItemController;
import mobi.telvonia.demo.qblib.views.SVGButton;
import mobi.telvonia.demo.start_section.model.Icon;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.utils.ViewHelper;
import mobi.telvonia.malawiosna.R;

@ScreenConfig(value = R.layout.fragment_numbers, screenName = "Numbers")
public class ControllerNumbers extends BaseController implements View.OnClickListener {

    @BindView(R.id.number_input)
    protected TextView numberDisplay;
    @BindView(R.id.n0)
    protected SVGButton n0;
    @BindView(R.id.n1)
    protected SVGButton n1;
    @BindView(R.id.n2)
    protected SVGButton n2;
    @BindView(R.id.n3)
    protected SVGButton n3;
    @BindView(R.id.n4)
    protected SVGButton n4;
    @BindView(R.id.n5)
    protected SVGButton n5;
    @BindView(R.id.n6)
    protected SVGButton n6;
    @BindView(R.id.n7)
    protected SVGButton n7;
    @BindView(R.id.n8)
    protected SVGButton n8;
    @BindView(R.id.n9)
    protected SVGButton n9;
    @BindView(R.id.ny)
    protected SVGButton ny;
    @BindView(R.id.nx)
    protected SVGButton nx;
    @BindView(R.id.number_info)
    protected TextView numberInfo;

    /**
     * Mirrors the display length and is reset from it on each attach.
     */
    private int digitCount = 0;
    /**
     * Pixel size applied to the whole display text after every digit; read in onAttach, before any
     * click can arrive.
     */
    private int numberTextSize;
    private CharSequence emptyText;

    /**
     * Each button gets this controller as its click listener and a background icon picked by mode,
     * compared case-insensitively. A mode other than number, del or confirm still wires the click
     * but leaves the background as it is, and a null mode throws from toLowerCase.
     */
    public void setupButtons(String m, SVGButton... imageButtons) {
        for (Button b : imageButtons) {
            b.setClickable(true);
            b.setFocusable(true);
            b.setOnClickListener(this);
            switch (m.toLowerCase()) {
                case "number":
                    ViewHelper.applyImageBackground(getApplicationContext(), b, AppConfig.getIconFile(Icon.i_number));
                    break;
                case "del":
                    ViewHelper.applyImageBackground(getApplicationContext(), b, AppConfig.getIconFile(Icon.i_number_delete));
                    break;
                case "confirm":
                    ViewHelper.applyImageBackground(getApplicationContext(), b, AppConfig.getIconFile(Icon.i_number_approve));
                    break;
            }
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        numberTextSize = (int) getResources().getDimensionPixelOffset(R.dimen.number_display_num_size);
        String m = "number";
        setupButtons(m, n0, n1, n2, n3, n4, n5, n6, n7, n8, n9);
        setupButtons("del", nx);
        setupButtons("confirm", ny);

        emptyText = "";
        // A view rebuilt after back shows no digits: the count follows the display.
        digitCount = numberDisplay.length();

        numberDisplay.setTextColor(ViewHelper.getColorForRole(view.getContext(), ViewHelper.ColorRole.primaryColor));
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.regular, n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, numberDisplay);
        ViewHelper.applyPrimaryTextColor(view.getContext(), n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, numberDisplay, numberInfo);
        ViewHelper.applyFontWeight(ViewHelper.FontWeight.bold, numberInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nx:
                // With no digits, delete does nothing. Removing the last digit sets emptyText;
                // otherwise one character is cut, so "123" with count 3 becomes "12" with count 2.
                if (digitCount > 0) {
                    digitCount--;
                    if (digitCount == 0) {
                        numberDisplay.setText(emptyText);
                    } else {
                        CharSequence text = numberDisplay.getText();
                        CharSequence newText = text.subSequence(0, text.length() - 1);
                        numberDisplay.setText(newText);
                    }
                }
                break;
            case R.id.ny:
                // Confirm is ignored while no digit is typed, so parseInt only runs on digit text.
                if (digitCount == 0) {
                    return;
                }
                String number = numberDisplay.getText().toString();
                // The host activity must be a MainActivity, or this cast throws.
                MainActivity mainActivity = (MainActivity) getActivity();
                ItemController itemController = new ItemController();
                itemController.setNumberFlag(true);
                // Parsing drops leading zeros: typing 0, 0, 4, 2 opens page index 42.
                itemController.setPageIndex(Integer.parseInt(number));
                mainActivity.navigateTo(new ControllerParams(itemController, "ItemController", true, false));
                break;
            case R.id.n0:
            case R.id.n1:
            case R.id.n2:
            case R.id.n3:
            case R.id.n4:
            case R.id.n5:
            case R.id.n6:
            case R.id.n7:
            case R.id.n8:
            case R.id.n9:
                // Caps input at 9 digits, so the display text always fits Integer.parseInt on
                // confirm.
                if (digitCount < 9) {
                    // The largest entry, 999999999, stays below Integer.MAX_VALUE, which is
                    // 2147483647.
                    digitCount++;
                    // The first digit replaces whatever the display held instead of appending to
                    // it. The digit is the pressed button's own text, so each button's label must
                    // be its digit.
                    if (digitCount == 1) {
                        CharSequence text = ((TextView) v).getText();
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new AbsoluteSizeSpan(numberTextSize), 0, text.length(), 18);
                        numberDisplay.setText(spannableString);
                    } else {
                        CharSequence numDisplayedText = ((TextView) v).getText();
                        // Later digits are appended, and the size span is applied again over the
                        // full text because the joined text is wrapped in a new SpannableString.
                        CharSequence concatText = TextUtils.concat(numberDisplay.getText(), numDisplayedText);
                        SpannableString spannableString = new SpannableString(concatText);
                        spannableString.setSpan(new AbsoluteSizeSpan(numberTextSize), 0, concatText.length(), 18);
                        numberDisplay.setText(spannableString);
                    }
                }
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }
}
