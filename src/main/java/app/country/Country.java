/*
 * Builds one selectable country-and-language entry for a picker. The constructor stores the flag
 * drawable, the name and the codes, then derives a fixed region index string from the language
 * code and the country code. It marks the entry selected when the entry matches both the passed
 * selected country code and the language returned by CountryManager.getLanguage2(). The lookup is
 * a two-level choice: first on the language (en, ar, fr or sw, plus one am case), then on the
 * country, and every unmatched pair falls back to "2". Callers read the index through getOperId()
 * and the language through getLanguage().
 */
package app.country;

import androidx.annotation.DrawableRes;

public final class Country {
    @DrawableRes
    public final int flagResId;
    public final String countryCode;
    public final String languageCode;
    public final String displayName;
    /**
     * The only field that is not final: the constructor gives it a first value, and any holder of
     * the object may reassign it afterwards.
     */
    public boolean selected;
    /**
     * Final, so every path through the constructor must assign it exactly once. That is why each
     * inner switch ends in a default and the language chain ends in an else; a new branch that
     * forgets to assign it will not compile.
     */
    public final String regionIndex;

    /**
     * countryCode must never be null, because both a switch on a null String and
     * countryCode.equals throw NullPointerException. languageCode must be non-null whenever
     * countryCode equals selectedCountryCode, because languageCode.equals is called then.
     * Otherwise a null languageCode just takes the final else and gets "2".
     */
    public Country(int flagResId, String displayName, String countryCode, String languageCode, String selectedCountryCode) {
        this.flagResId = flagResId;
        this.displayName = displayName;
        this.countryCode = countryCode;
        this.languageCode = languageCode;

            // Example: languageCode "en" with countryCode "ke" lands on the first case and yields
            // "1". The same country under "sw" yields "4", so the index depends on the pair, not
            // on the country alone.
            if ("en".equals(languageCode)) {
                switch (countryCode) {
                    case "ke":
                        regionIndex = "1";
                        break;
                    case "za":
                        regionIndex = "5";
                        break;
                    case "tz":
                        regionIndex = "7";
                        break;
                    case "gh":
                        regionIndex = "8";
                        break;
                    case "ug":
                        regionIndex = "9";
                        break;
                    case "et":
                        regionIndex = "10";
                        break;
                    case "zm":
                        regionIndex = "11";
                        break;
                    case "zw":
                        regionIndex = "12";
                        break;
                    case "lr":
                        regionIndex = "13";
                        break;
                    case "ss":
                        regionIndex = "14";
                        break;
                    case "mw":
                        regionIndex = "15";
                        break;
                    case "sl":
                        regionIndex = "16";
                        break;
                    case "gm":
                        regionIndex = "17";
                        break;
                    case "bw":
                        regionIndex = "51";
                        break;
                    case "rw":
                        regionIndex = "49";
                        break;
                    case "na":
                        regionIndex = "53";
                        break;
                    case "er":
                        regionIndex = "52";
                        break;
                    case "ls":
                        regionIndex = "54";
                        break;
                    case "sz":
                        regionIndex = "56";
                        break;
                    case "mu":
                        regionIndex = "57";
                        break;
                    case "sc":
                        regionIndex = "55";
                        break;
                    default:
                        // Any English entry whose country is not listed above, such as "ng", falls
                        // back to the shared value "2".
                        regionIndex = "2";
                        break;

                }

            } else if ("ar".equals(languageCode)) {
                // Country codes repeat across languages with different results: "ma" gives "25"
                // here but "26" under "fr", and "tn" gives "33" here but "34" under "fr".
                switch (countryCode) {
                    case "ma":
                        regionIndex = "25";
                        break;
                    case "dz":
                        regionIndex = "21";
                        break;
                    case "eg":
                        regionIndex = "3";
                        break;
                    case "tn":
                        regionIndex = "33";
                        break;
                    case "ly":
                        regionIndex = "32";
                        break;
                    case "ae":
                        regionIndex = "37";
                        break;
                    case "sa":
                        regionIndex = "18";
                        break;
                    case "sd":
                        regionIndex = "44";
                        break;
                    case "so":
                        regionIndex = "45";
                        break;
                    case "dj":
                        regionIndex = "47";
                        break;
                    case "mr":
                        regionIndex = "46";
                        break;
                    default:
                        regionIndex = "2";
                        break;
                }

            } else if ("fr".equals(languageCode)) {
                switch (countryCode) {
                    case "ci":
                        regionIndex = "19";
                        break;
                    case "cm":
                        regionIndex = "20";
                        break;
                    case "ma":
                        regionIndex = "26";
                        break;
                    case "cd":
                        regionIndex = "27";
                        break;
                    case "bj":
                        regionIndex = "31";
                        break;
                    case "tn":
                        regionIndex = "34";
                        break;
                    case "ml":
                        regionIndex = "35";
                        break;
                    case "ne":
                        regionIndex = "36";
                        break;
                    // The same country code "rw" maps to three different values: "49" under "en",
                    // "38" here and "39" under "sw".
                    case "rw":
                        regionIndex = "38";
                        break;
                    case "bf":
                        regionIndex = "30";
                        break;
                    case "tg":
                        regionIndex = "43";
                        break;
                    case "td":
                        regionIndex = "42";
                        break;
                    case "gn":
                        regionIndex = "24";
                        break;
                    case "sn":
                        regionIndex = "23";
                        break;
                    case "ga":
                        regionIndex = "48";
                        break;
                    case "mg":
                        regionIndex = "41";
                        break;
                    case "bi":
                        regionIndex = "40";
                        break;
                    case "cg":
                        regionIndex = "50";
                        break;
                    case "cf":
                        regionIndex = "58";
                        break;
                    case "gq":
                        regionIndex = "59";
                        break;
                    case "com":
                        regionIndex = "60";
                        break;

                    default:
                        regionIndex = "2";
                        break;
                }

            } else if ("sw".equals(languageCode)) {
                switch (countryCode) {
                    case "ke":
                        regionIndex = "4";
                        break;
                    case "tz":
                        // One of the few pairs whose value does not change with the language: "tz"
                        // gives "7" under both "en" and "sw".
                        regionIndex = "7";
                        break;
                    case "ug":
                        regionIndex = "29";
                        break;
                    case "cd":
                        regionIndex = "28";
                        break;
                    case "rw":
                        regionIndex = "39";
                        break;
                    default:
                        regionIndex = "2";
                        break;
                }

            } else if ("am".equals(languageCode) && countryCode.equals("et")) {
                regionIndex = "10";
            } else {
                regionIndex = "2";
            }

            // The labelled block lets the matching case set selected to true and break out,
            // skipping the assignment to false below. Every other path, whether a country mismatch
            // or a language mismatch, falls through to false.
            language:
            {
                if (countryCode.equals(selectedCountryCode)) {
                    // The language is compared with what CountryManager.getLanguage2() returns at
                    // construction time, so an entry built earlier keeps the flag computed then.
                    if (languageCode.equals(CountryManager.getLanguage2())) {
                        this.selected = true;
                        break language;
                    }
                }
                this.selected = false;
            }
        }

    public String getLanguage() {
        return languageCode;
    }

    /**
     * Returns the index derived in the constructor, for example "57" for the pair "en" and "mu".
     */
    public String getOperId() {
        return regionIndex;
    }
}
