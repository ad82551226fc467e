/*
 * When the Done action fires, hides the keyboard and clears focus from a tag row's edit text;
 * other editor actions are left to default handling.
 */
package app.exif.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.storage.picker.FieldViews;
import henry.exif.viewer.editor.ui.ImageDetailsActivity;

public final class TagEditorActionListener implements TextView.OnEditorActionListener {
    public final ImageDetailsActivity activity;
    public final FieldViews row;

    public TagEditorActionListener(ImageDetailsActivity activity, FieldViews row) {
        this.activity = activity;
        this.row = row;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Works on row.editText rather than the textView argument, so the row must have an
            // edit text.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(row.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            row.editText.clearFocus();
            handled = true;
        }
        // Returning true consumes Done; false lets the system handle any other action.
        return handled;
    }
}
