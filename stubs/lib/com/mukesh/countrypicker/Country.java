// Stand-in for Country of the country picker library (com.mukesh.countrypicker): ISO countries from Locale, dial codes from libphonenumber.
package com.mukesh.countrypicker;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Country {

    // One plain placeholder flag for every country (no flag art here).
    private static final int FLAG_PLACEHOLDER = android.R.color.darker_gray;

    private static List<Country> allCountries;

    private String code;
    private String name;
    private String dialCode;
    private int flag;

    private Country(String code, String name, String dialCode, int flag) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** "+" and the country calling code, e.g. "+91". */
    public String getDialCode() {
        return dialCode;
    }

    public int getFlag() {
        return flag;
    }

    /** Every ISO country that has a calling code, sorted by name. */
    public static synchronized List<Country> getAllCountries() {
        if (allCountries == null) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            List<Country> countries = new ArrayList<>();
            for (String iso : Locale.getISOCountries()) {
                if (phoneUtil.getSupportedRegions().contains(iso)) {
                    int callingCode = phoneUtil.getCountryCodeForRegion(iso);
                    String name = new Locale("", iso).getDisplayCountry();
                    countries.add(new Country(iso, name, "+" + callingCode, FLAG_PLACEHOLDER));
                }
            }
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    return a.name.compareToIgnoreCase(b.name);
                }
            });
            allCountries = Collections.unmodifiableList(countries);
        }
        return allCountries;
    }

    /** The country of the SIM card, or null when there is none or it is unknown. */
    public static Country getCountryFromSIM(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String simCountry = telephonyManager.getSimCountryIso();
        if (simCountry == null || simCountry.isEmpty()) {
            return null;
        }
        for (Country country : getAllCountries()) {
            if (country.code.equalsIgnoreCase(simCountry)) {
                return country;
            }
        }
        return null;
    }
}
