/*
 * Marks a field as edited: any change to the watched text sets the flag on the FieldViews it was
 * built with, and nothing here ever clears it.
 */
package app.exif.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import app.storage.picker.FieldViews;

public final class EditWatcher implements TextWatcher {

    public final FieldViews view;

    public EditWatcher(FieldViews view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        view.changed = true;
    }
}
