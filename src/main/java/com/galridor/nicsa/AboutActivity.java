/*
 * Shows the fixed about text from activity_about and offers one control, a back button that
 * finishes the activity and returns to whichever screen started it; nothing is loaded or saved.
 */
package com.galridor.nicsa;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * About screen: what the app does. A static text screen; back finishes.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        forceLTRIfSupported();

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.finish();
            }
        });
    }

    private void forceLTRIfSupported() {
        // setLayoutDirection exists only from API 17, so older devices skip the call and keep
        // their default layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}
