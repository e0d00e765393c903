/*
 * A single quiz answer row, inflated from quiz_check_box into this layout, with its text,
 * checkbox, container and divider bound by ButterKnife. In quiz mode, the constructor colours the
 * checkbox primary when unchecked and alternative when checked, and QuizAnswersView calls
 * setTextColor and recolours the container as the box changes. setState switches the row to review
 * mode: the container turns green, red or transparent by correctness, and the checkbox is locked.
 * setText renders HTML answer text with trailing whitespace dropped.
 */
package mobi.telvonia.demo.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import mobi.telvonia.demo.utils.ViewHelper;

import mobi.telvonia.malawiosna.R;

public class QuizCheckBox extends LinearLayout {
    @BindView(mobi.telvonia.malawiosna.R.id.question)
    protected TextView textView;

    @BindView(R.id.checkbox)
    protected AppCompatCheckBox checkBox;

    @BindView(mobi.telvonia.malawiosna.R.id.container)
    protected ConstraintLayout container;

    @BindView(mobi.telvonia.malawiosna.R.id.divider)
    protected View divider;

    public enum AnswerState {
        CORRECT, INCORRECT, NEUTRAL
    }

    /**
     * Role colours read once in the constructor; setTextColor uses them.
     */
    int primaryColor;
    int alternativeColor;

    public QuizCheckBox(Context context) {
        super(context);
        primaryColor = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor);
        alternativeColor = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.alternativeColor);
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(mobi.telvonia.malawiosna.R.layout.quiz_check_box, this));
        // This local is transparent and only colours the container; colorsText below uses the
        // alternativeColor field, which is the role colour.
        int alternativeColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        // The first entry matches unchecked and the second checked, so the tint and checkbox text
        // are primary when unchecked and alternative when checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colorsText = new int[]{primaryColor, this.alternativeColor};
        container.setBackgroundColor(alternativeColor);
        checkBox.setTextColor(new ColorStateList(states, colorsText));
        textView.setTextColor(primaryColor);
        checkBox.setSupportButtonTintList(new ColorStateList(states, colorsText));
        divider.setBackgroundColor(ViewHelper.getColorForRole(context, ViewHelper.ColorRole.alternativeColor));
    }

    public boolean isAnswerChecked() {
        return checkBox.isChecked();
    }

    public void resetCheckBox() {
        // Only the checkbox text size is reset to scale 1; the checked state is left as it is.
        ViewHelper.applyTextSizeScale(getContext(), 1f, checkBox);
    }

    public void setState(AnswerState answerState, boolean checked) {
        int greenColor = ContextCompat.getColor(getContext(), android.R.color.holo_green_dark);
        int redColor = ContextCompat.getColor(getContext(), android.R.color.holo_red_dark);
        int transparentColor = ContextCompat.getColor(getContext(), android.R.color.transparent);
        int primaryColor = ViewHelper.getColorForRole(getContext(), ViewHelper.ColorRole.primaryColor);

        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // Both states get the primary colour, so in review mode the tint no longer changes with
        // checking.
        int[] colorsText = new int[]{primaryColor, primaryColor};
        checkBox.setSupportButtonTintList(new ColorStateList(states, colorsText));
        checkBox.setTextColor(primaryColor);

        switch (answerState) {
            case CORRECT:
                container.setBackgroundColor(greenColor);
                checkBox.setChecked(checked);
                break;
            case INCORRECT:
                container.setBackgroundColor(redColor);
                checkBox.setChecked(checked);
                break;
            case NEUTRAL:
                container.setBackgroundColor(transparentColor);
                checkBox.setChecked(checked);
                break;
        }
        // The checkbox stops taking clicks and focus, so the user cannot toggle a reviewed answer.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
    }

    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public ConstraintLayout getContainer() {
        return container;
    }

    public void setText(String text) {
        String answerText = text;
        // The spanned text is cut to the length of its trimmed plain form, which keeps the HTML
        // styling. Example: if the parsed text is "Yes\n\n" (length 5), trimming gives length 3,
        // and subSequence(0, 3) keeps the styled "Yes".
        Spanned spannedString = Html.fromHtml(answerText);

        String modifiableString = new String(spannedString.toString());
        modifiableString = modifiableString.trim();
        textView.setText(spannedString.subSequence(0, modifiableString.length()));
    }

    public void setTextColor(boolean isChecked) {
        if (isChecked) {
            // A checked row sits on the primary background set by QuizAnswersView, so its text
            // switches to the alternative colour.
            textView.setTextColor(alternativeColor);
        } else {
            textView.setTextColor(primaryColor);
        }
    }
}
