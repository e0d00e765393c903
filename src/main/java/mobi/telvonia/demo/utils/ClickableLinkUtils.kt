/*
 * Turns a checkbox label into text with two underlined, colored tappable links that both run one
 * callback. Each link string gets its own span. Its occurrence in the full text becomes a ^1 or ^2
 * placeholder, and TextUtils.expandTemplate rebuilds the label around the spanned copies.
 */
package mobi.telvonia.demo.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import androidx.annotation.ColorInt

fun CheckBox.addClickableLink(fullText: String, linkText: SpannableString, linkText2: SpannableString, @ColorInt color: Int, callback: () -> Unit) {

    val firstLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Cancels the view's pending click handling so the same touch is not also treated as a
            // plain tap on the checkbox.
            widget.cancelPendingInputEvents()
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = true
        }
    }
    val secondLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.cancelPendingInputEvents()
            callback.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = true
        }
    }


    // Each span covers its whole link string; EXCLUSIVE_EXCLUSIVE keeps text inserted at either
    // edge outside the link.
    linkText.setSpan(firstLinkSpan, 0, linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    linkText2.setSpan(secondLinkSpan, 0, linkText2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // Swap the link texts for template placeholders so expandTemplate can insert the spanned versions
    var text = fullText
    // Replaces every case-sensitive match; if a link string is absent from fullText, no
    // placeholder exists and that link is not shown.
    text = text.replace(linkText.toString(), "^1", false)
    text = text.replace(linkText2.toString(), "^2", false)

    this.text = TextUtils.expandTemplate(text, linkText, linkText2)
    this.movementMethod = LinkTouchMovementMethod.getInstance()
}
