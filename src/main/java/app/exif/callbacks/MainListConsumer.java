/*
 * Receives the URIs chosen in the storage picker and passes them, with the stored MainActivity, to
 * MainActivity.handlePickedImage.
 */
package app.exif.callbacks;

import henry.exif.viewer.editor.ui.MainActivity;

import java.util.ArrayList;

import app.storage.picker.UriSelectionCallback;

public final class MainListConsumer implements UriSelectionCallback {
  public final int mode;
  public final MainActivity activity;

  public MainListConsumer(MainActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final void onUrisSelected(ArrayList uris) {
    // Mode 0 breaks out of the switch and any other value takes default, but both paths make the
    // same call with the same arguments.
    switch (mode) {
      default:
        MainActivity.handlePickedImage(activity, uris);
        return;
      case 0:
        break;
    } 
    MainActivity.handlePickedImage(activity, uris);
  }
}
