/*
 * Inserts clip content into an editable TextView. A payload whose source is 2 comes back
 * untouched. For any other source, each clip item is turned into text: the first non-null one
 * replaces the current selection, each later one goes on a new line at the selection end, and null
 * is returned.
 */
package ui.widget;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import ui.compat.ContentData;
import ui.compat.ContentPayload;

public final class ReceiveContentHelper {
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        // Level 3 is Log.DEBUG, so the payload is logged only when debug logging is on for this
        // tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentData content = payload.content;
        if (content.getSource() == 2) {
            return payload;
        }
        ClipData clip = content.getClip();
        int flags = content.getFlags();
        // The view must be a TextView whose text is an Editable, or these casts throw
        // ClassCastException.
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence coerceToText;
            // Flag 1 asks for plain text without styling.
            if ((flags & 1) != 0) {
                coerceToText = itemAt.coerceToText(context);
                if (coerceToText instanceof Spanned) {
                    coerceToText = coerceToText.toString();
                }
            } else {
                coerceToText = itemAt.coerceToStyledText(context);
            }
            if (coerceToText != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Selection ends come back as -1 when there is no selection, hence the floor
                    // at 0. A backward selection from 5 to 2 still replaces the range 2 to 5.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(editable, max2);
                    editable.replace(max, max2, coerceToText);
                    replaced = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), coerceToText);
                }
            }
        }
        return null;
    }
}
