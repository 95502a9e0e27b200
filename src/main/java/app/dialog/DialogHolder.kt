/*
 * Fills a caller-supplied Dialog from nullable settings and shows it. show() sets the window
 * feature, inflates the layout, fills the title, message, image and buttons, then registers the
 * dismiss listener and calls dialog.show(). The button and dismiss listeners receive this holder,
 * so they reach its actions through its fields. A null setting leaves that part of the layout as
 * inflated, except cancelable, which defaults to true, and the title, which is hidden.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui2.ClickListener
import app.ui2.DialogButtonAction
import app.ui2.DialogDismissListener
import com.google.android.material.button.MaterialButton
import giulio.di.maria.elralio.R

/**
 * The app's one custom dialog (layout custom_dialog): a title, an optional image, a message and up
 * to two buttons. A button shows only when it has a text; a click runs its listener, then dismisses.
 * The dismiss action runs however the dialog closes.
 */
class DialogHolder(
    @JvmField val title: String?,
    @JvmField val titleColor: Int?,
    @JvmField val message: String?,
    @JvmField val boldMessage: Boolean? = null,
    @JvmField val cancelable: Boolean? = null,
    @JvmField val messageColor: Int? = null,
    @JvmField val showImage: Boolean? = null,
    @JvmField val imageRes: Int? = null,
    @JvmField val positiveText: String? = null,
    @JvmField val positiveIcon: Int? = null,
    @JvmField val positiveButtonAction: ClickListener? = null,
    @JvmField val negativeText: String? = null,
    @JvmField val negativeButtonAction: ClickListener? = null,
    @JvmField val negativeIcon: Int? = null,
    @JvmField val dismissAction: Function0<Unit>? = null,
    @JvmField val dialog: Dialog,
) {
    fun show() {
        // This must come before setContentView, because Android rejects a window feature requested
        // after content is added. Calling show() a second time on the same dialog therefore fails
        // here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.custom_dialog)
        // A transparent window background lets only the inflated layout's own background show
        // around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(cancelable ?: true)
        val titleView = dialog.findViewById<AppCompatTextView>(R.id.custom_dialog_title)
        if (title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            if (titleColor != null) titleView.setTextColor(titleColor)
        }
        val messageView = dialog.findViewById<AppCompatTextView>(R.id.custom_dialog_message)
        messageView.text = message
        if (messageColor != null) messageView.setTextColor(messageColor)
        // Only an explicit true makes the message bold; null and false keep the typeface
        // unchanged.
        if (boldMessage == true) messageView.setTypeface(messageView.typeface, Typeface.BOLD)
        val imageView = dialog.findViewById<AppCompatImageView>(R.id.custom_dialog_image)
        // A null showImage counts as yes, so an image resource alone shows the image. With
        // showImage false, or with no resource, the view keeps its layout visibility.
        if (showImage != false && imageRes != null) {
            imageView.setImageResource(imageRes)
            imageView.visibility = View.VISIBLE
        }
        // The last argument tells DialogButtonAction which button was clicked: 0 for positive, 1
        // for negative.
        setupButton(dialog.findViewById(R.id.custom_dialog_positive_button), positiveText, positiveIcon, 0)
        setupButton(dialog.findViewById(R.id.custom_dialog_negative_button), negativeText, negativeIcon, 1)
        dialog.setOnDismissListener(DialogDismissListener(0, this))
        dialog.show()
    }

    private fun setupButton(button: MaterialButton, text: String?, icon: Int?, kind: Int) {
        if (text == null) return
        button.text = text
        if (icon != null) button.setIconResource(icon)
        button.visibility = View.VISIBLE
        button.setOnClickListener(ClickListener(0, DialogButtonAction(this, kind)))
    }
}
