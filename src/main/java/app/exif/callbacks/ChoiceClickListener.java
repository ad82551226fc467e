/*
 * Handles a click by opening the picker's source dialog with a MainListConsumer that sends the
 * chosen URIs back to the stored MainActivity.
 */
package app.exif.callbacks;

import android.view.View;

import henry.exif.viewer.editor.ui.MainActivity;

import app.storage.picker.StoragePicker;

public final class ChoiceClickListener implements View.OnClickListener {
  public final int mode;
  public final MainActivity activity;
  public final StoragePicker picker;

  public ChoiceClickListener(MainActivity activity, StoragePicker picker, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.picker = picker;
  }
  
  @Override
  public final void onClick(View view) {
    // Mode 0 gives the consumer mode 0, and every other value gives it mode 1.
    switch (mode) {
      case 0:
        picker.showSourceDialog(new MainListConsumer(activity, 0));
        return;
      default:
        picker.showSourceDialog(new MainListConsumer(activity, 1));
        return;
    } 
  }
}
