/*
 * Shows the formulas screen from activity_formul as fixed text; its only control is a back button
 * that finishes the activity and returns to the caller.
 */
package com.galridor.nicsa;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Formula screen: the formulas the calculator uses. A static text screen; back finishes.
 */
public class FormulActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formul);
        forceLTRIfSupported();

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormulActivity.this.finish();
            }
        });
    }

    private void forceLTRIfSupported() {
        // Fixing the direction to left-to-right keeps the formula layout from mirroring under
        // right-to-left locales; devices before API 17 lack the call and skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
}
