/*
 * Receives picked document URIs as strings after an OK picker result that carries data.
 */
package app.storage.picker;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface UriSelectionCallback {
   void onUrisSelected(@NonNull ArrayList<String> uris);
}
