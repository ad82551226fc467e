// Stands in for maplocationpicker's Google Maps LocationPickerActivity; hands on to android.app.Activity with two number fields.
// A test starts it with Robolectric.buildActivity(LocationPickerActivity.class).setup(), fills activity.lat / activity.lng (ids LAT_ID, LONG_ID)
// with setText("48.85"), clicks activity.ok (OK_ID) with performClick(), then reads RESULT_OK and the double extras "lat" and "long".
package com.shivtechs.maplocationpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class LocationPickerActivity extends Activity {
    public static final int LAT_ID = View.generateViewId(), LONG_ID = View.generateViewId(), OK_ID = View.generateViewId();

    public EditText lat, lng;
    public Button ok;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        lat = field(root, LAT_ID, "Latitude");
        lng = field(root, LONG_ID, "Longitude");
        ok = new Button(this);
        ok.setId(OK_ID);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> pick());
        root.addView(ok);
        setContentView(root);
    }

    private EditText field(LinearLayout root, int id, String hint) {
        EditText e = new EditText(this);
        e.setId(id);
        e.setHint(hint);
        e.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        root.addView(e);
        return e;
    }

    private static double parse(EditText e, double limit) {
        try {
            double v = Double.parseDouble(e.getText().toString().trim().replace(',', '.'));
            return v >= -limit && v <= limit ? v : Double.NaN;
        } catch (NumberFormatException x) {
            return Double.NaN;
        }
    }

    // Returns both values when each parses and lies in range; otherwise a toast and the screen stays.
    private void pick() {
        double la = parse(lat, 90), lo = parse(lng, 180);
        if (Double.isNaN(la) || Double.isNaN(lo)) {
            Toast.makeText(this, "Enter a latitude (-90 to 90) and a longitude (-180 to 180)", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the coordinates come back; the library's picker also returns an address string and
        // a fullAddress bundle.
        setResult(RESULT_OK, new Intent().putExtra("lat", la).putExtra("long", lo));
        finish();
    }
}
