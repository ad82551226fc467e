package app.exif.callbacks;

import android.view.View;

import henry.exif.viewer.editor.ui.MainActivity;

import app.storage.picker.StoragePicker;

/**
 * Opens the storage picker's source dialog and sends the chosen URIs to a MainListConsumer tagged
 * with a mode.
 */
public final class ChoiceClickListener implements View.OnClickListener {
  public final int mode;
  public final MainActivity activity;
  public final StoragePicker runner;

  public ChoiceClickListener(MainActivity paramMainActivity, StoragePicker paramStoragePicker, int paramInt) {
    this.mode = paramInt;
    this.activity = paramMainActivity;
    this.runner = paramStoragePicker;
  }
  
  @Override
  public final void onClick(View paramView) {
    int i = this.mode;
    StoragePicker storagePicker = this.runner;
    MainActivity mainActivity = this.activity;
    // Mode 0 passes 0 on to the consumer. Every other mode value passes 1.
    switch (i) {
      case 0:
        storagePicker.showSourceDialog(new MainListConsumer(mainActivity, 0));
        return;
      default:
        storagePicker.showSourceDialog(new MainListConsumer(mainActivity, 1));
        return;
    } 
  }
}
