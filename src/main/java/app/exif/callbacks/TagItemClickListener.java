/*
 * Marks a tag row as changed when an item is picked from its suggestion list. The index chooses a
 * case, but every case, the default included, sets the same flag. So neither the index nor the
 * picked position changes the result.
 */
package app.exif.callbacks;

import android.view.View;
import android.widget.AdapterView;

import app.storage.picker.FieldViews;

public final class TagItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Any int is accepted: 0 through 15 each have a case and all other values go to the default,
     * with the same outcome.
     */
    public final int index;
    public final FieldViews row;

    public TagItemClickListener(FieldViews row, int index) {
        this.index = index;
        this.row = row;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The clicked view, position and id are not read. This listener only ever sets the flag to
        // true; within these files, the flag goes back to false in ResultDialogListener's clearing
        // pass.
        switch (index) {
            case 0: {
                row.changed = true;
                break;
            }
            case 1: {
                row.changed = true;
                break;
            }
            case 2: {
                row.changed = true;
                break;
            }
            case 3: {
                row.changed = true;
                break;
            }
            case 4: {
                row.changed = true;
                break;
            }
            case 5: {
                row.changed = true;
                break;
            }
            case 6: {
                row.changed = true;
                break;
            }
            case 7: {
                row.changed = true;
                break;
            }
            case 8: {
                row.changed = true;
                break;
            }
            case 9: {
                row.changed = true;
                break;
            }
            case 10: {
                row.changed = true;
                break;
            }
            case 11: {
                row.changed = true;
                break;
            }
            case 12: {
                row.changed = true;
                break;
            }
            case 13: {
                row.changed = true;
                break;
            }
            case 14: {
                row.changed = true;
                break;
            }
            case 15: {
                row.changed = true;
                break;
            }
            default: {
                row.changed = true;
                break;
            }
        }
    }
}
