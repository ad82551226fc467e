package app.exif.callbacks;

import henry.exif.viewer.editor.ui.MainActivity;

import java.util.ArrayList;

import app.storage.picker.UriSelectionCallback;

/**
 * Receives picked URIs and hands the whole list to MainActivity.handlePickedImage.
 */
public final class MainListConsumer implements UriSelectionCallback {
  public final int mode;
  public final MainActivity activity;

  public MainListConsumer(MainActivity paramMainActivity, int paramInt) {
    this.mode = paramInt;
    this.activity = paramMainActivity;
  }
  
  @Override
  public final void onUrisSelected(ArrayList paramArrayList) {
    int i = this.mode;
    MainActivity mainActivity = this.activity;
    // Every mode reaches the same handlePickedImage call with the same list.
    switch (i) {
      default:
        MainActivity.handlePickedImage(mainActivity, paramArrayList);
        return;
      case 0:
        break;
    } 
    MainActivity.handlePickedImage(mainActivity, paramArrayList);
  }
}
