/*
 * Tells the storage picker how many documents to ask for; RatePositiveListener passes it on to
 * StoragePicker.launchPicker.
 */
package app.storage.picker;

/**
 * Whether the system picker returns one document or several.
 */
public enum PickerMode {
   SINGLE,
   MULTIPLE
}
