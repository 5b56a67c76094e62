// STAND-IN for com.hbb20:ccp (served only for AndroidX, which can't join the support library
// here), not the real library: a TextView showing the chosen country (name and ISO code, from
// java.util.Locale) that, when tapped, lets the user pick another from Locale.getISOCountries().
package com.hbb20;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    private String defaultCode = "";
    private String selectedCode = "";

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint("Choose country");
        // Until a country is set, the device's own country (when it is an ISO country) is shown.
        String deviceCode = known(Locale.getDefault().getCountry());
        if (deviceCode != null) {
            defaultCode = deviceCode;
            select(deviceCode);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pick();
            }
        });
    }

    /** Selects the country with this ISO code; an unknown code selects the default country. */
    public void setCountryForNameCode(String nameCode) {
        String code = known(nameCode);
        select(code != null ? code : defaultCode);
    }

    /** Sets the default country; the selection stays. An unknown code changes nothing. */
    public void setDefaultCountryUsingNameCode(String nameCode) {
        String code = known(nameCode);
        if (code != null) {
            defaultCode = code;
        }
    }

    /** The selected country's ISO code (upper case), or "" when none is selected. */
    public String getSelectedCountryNameCode() {
        return selectedCode;
    }

    private void select(String code) {
        selectedCode = code;
        setText(code.isEmpty() ? "" : name(code) + " (" + code + ")");
    }

    private void pick() {
        final String[] codes = Locale.getISOCountries();
        final Collator collator = Collator.getInstance();
        Arrays.sort(codes, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return collator.compare(name(a), name(b));
            }
        });
        String[] labels = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            labels[i] = name(codes[i]) + " (" + codes[i] + ")";
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Select country")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select(codes[which]);
                    }
                })
                .show();
    }

    private static String name(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    /** The upper-case ISO code if it names a country in Locale.getISOCountries(), else null. */
    private static String known(String nameCode) {
        if (nameCode == null) {
            return null;
        }
        String code = nameCode.trim().toUpperCase(Locale.ROOT);
        return Arrays.asList(Locale.getISOCountries()).contains(code) ? code : null;
    }
}
