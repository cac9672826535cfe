// Stand-in for CountryPickerListener of the country picker library (com.mukesh.countrypicker).
package com.mukesh.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
