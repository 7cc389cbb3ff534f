/*
 * Keeps the app's country and language choice as three pieces: a lazily built static list of
 * Country entries, the choice saved under the "country" and "language" preference keys, and a
 * cached currentCountry. getSelectedCountry resolves the choice from the cache first. If that is
 * empty it tries the saved keys through findCountry, and then the build code through
 * getCountriesForCode. saveSelection writes the keys and re-marks the list. switchCountry handles
 * a user change: it reads the old country-language topic before saving and registers the new one
 * after. Side helpers derive a language id, a region id, dialing codes, the app locale and a
 * SIM-based country guess through MccCountryMap.
 */
package app.country;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.core.app.LocaleListHelper;
import androidx.core.os.ReportHelpers;

import app.res2.DrawableIds;
import app.res2.StringResources;

import callback.AccountCallback;
import callback.AccountTaskListener;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.netease.plugin.datacollection.service.DataCollectionCustomService;
import com.transsion.push.PushManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.AppInfoProvider;
import app.config.FeatureFlags;

public final class CountryManager {

    /**
     * Holds the saved choice under "country" (default "none") and "language" (default "en"); every
     * reader in this class falls back to those same defaults.
     */
    public static final SharedPreferences prefs = PreferenceUtils.getPreferences("com.africanews.android.country.CountryManager");
    /**
     * Filled on first use by loadCountries, which clears and refills it under its own lock.
     * findCountry takes the same lock, so its search never runs against a half-built list; the
     * other loops rely only on copy-on-write iteration snapshots.
     */
    public static final CopyOnWriteArrayList<Country> countries = new CopyOnWriteArrayList<>();
    public static final List<String> priorityCodes = Arrays.asList("eg", "ng", "sa", "ma", "dz");
    /**
     * The sentinel "none" means SIM detection has not run yet; detectCountryFromSim then replaces
     * it with a code or null, and later calls return either value as it stands.
     */
    public static String detectedCountry = "none";
    /** The build's own country code (this build is the "ke" one, see the R package); it picks the country list and the first-run prompts. */
    public static String currentCode = "ke";

    /**
     * Cache of the resolved selection; saveSelection resets it to the entry matching the saved
     * pair, or to null when no entry matches.
     */
    public static Country currentCountry;

    // update the app locale
    public static void applyLocale(boolean isArabic) {
        // Starts from the system locale, not the app's current one, so passing false undoes an
        // earlier switch to Arabic; the chosen locale becomes the JVM default as well as the
        // resources configuration.
        Context context = BaseApp.getContext();
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale appLoc = Resources.getSystem().getConfiguration().locale;
        if (isArabic) {
            appLoc = new Locale("ar");
        }
        Locale.setDefault(appLoc);
        Configuration config = new Configuration();
        // setLocale is used from API 24 on; older releases only have the public locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(appLoc);
        } else {
            config.locale = appLoc;
        }
        resources.updateConfiguration(config, dm);
        context.createConfigurationContext(config);
    }

    /**
     * Picks the list entry for a country code and uses the language only to break ties. Tunisia
     * has an "ar" and an "fr" entry: ("tn","fr") returns the French one, while ("tn","en") falls
     * back to the first, Arabic one because exactly two matched. An unknown code gives null, and
     * three or more matches with no language match also give null.
     */
    public static Country findCountry(String code, String lang) {

        CopyOnWriteArrayList<Country> countries = getCountries();
        List<Country> found = new ArrayList<>();
        // Same lock that loadCountries holds while rebuilding, so the search waits for a complete
        // list.
        synchronized (CountryManager.countries) {
            for (Country country : countries) {
                if (TextUtils.equals(code, country.countryCode)) {
                    found.add(country);
                }
            }
        }
        if (found.size() == 0) {
            return null;
        }
        if (found.size() == 1) {
            return found.get(0);
        }
        for (Country country : found) {
            if (TextUtils.equals(country.languageCode, lang)) {
                return country;
            }
        }
        if (found.size() == 2) {
            return found.get(0);
        } else {
            return null;
        }
    }

    /**
     * Maps the current language to a numeric id string: "ar" gives "2", "fr" gives "4", and every
     * other value, including "en", "sw" and "am", gives "1".
     */
    public static String getLanguageId() {
        String language2 = getLanguage2();
        if ("en".equals(language2)) {
            return ("1");
        }
        if ("ar".equals(language2)) {
            return ("2");
        }
        if ("sw".equals(language2)) {
            return ("1");
        }
        if ("fr".equals(language2)) {
            return ("4");
        }
        if ("am".equals(language2)) {
            return ("1");
        }
        return "1";
    }

    /**
     * Returns the shared static list itself, loading it from resources the first time it is found
     * empty, so callers see later rebuilds too.
     */
    public static CopyOnWriteArrayList<Country> getCountries() {
        CopyOnWriteArrayList<Country> countries = CountryManager.countries;
        if (countries.size() == 0) {
            loadCountries(BaseApp.getContext());
        }
        return countries;
    }

    /**
     * A multi-country build code returns every entry. Otherwise it returns the entries whose
     * country code is a prefix of the given code, so "tn" yields both Tunisia entries.
     */
    public static List<Country> getCountriesForCode(@NonNull String code) {
        if (isSpecialFlavor()) {
            return getCountries();
        }
        List<Country> countries = new ArrayList<>();
        for (Country country : getCountries()) {
            if (code.startsWith(country.countryCode)) {
                countries.add(country);
            }
        }
        return countries;
    }

    /**
     * Returns the saved code first; if none is saved, the code of the resolved selection, which
     * getSelectedCountry also persists. Still "none" when nothing resolves.
     */
    @Deprecated
    public static String getCountryCode() {
        String code = prefs.getString("country", "none");
        if ("none".equals(code)) {
            Country country = getSelectedCountry();
            if (country != null) {
                code = country.countryCode;
            }
        }
        return code;
    }

    /**
     * Resolution order: the cached entry, then the saved pair via findCountry, then the build
     * code, which only auto-selects when it narrows the list to exactly one entry. With the
     * default build code "ke", getCountriesForCode returns the whole list, so a first run with
     * nothing saved resolves to null until a pair is saved.
     */
    public static Country getSelectedCountry() {
        Country selectedCountry = currentCountry;
        if (selectedCountry != null) {
            return selectedCountry;
        }
        SharedPreferences prefs = CountryManager.prefs;
        String code = prefs.getString("country", "none");
        String lang = prefs.getString("language", "en");
        if ("none".equals(code)) {
            List<Country> countries = getCountriesForCode(currentCode);
            if (countries != null && countries.size() == 1) {
                currentCountry = countries.get(0);
            }
        } else {
            // A saved pair that no longer matches any entry leaves the cache null.
            currentCountry = findCountry(code, lang);
        }
        // Saving the found entry back also refreshes every entry's selected flag.
        if (currentCountry != null) {
            saveSelection(currentCountry.countryCode, currentCountry.languageCode);
        }
        return currentCountry;
    }

    /** The manager itself; all its state is static, so any instance reads the same. */
    public static CountryManager getInstance() {
        return new CountryManager();
    }

    /** True when a country the app serves is selected, or resolves from the saved choice. */
    public static boolean isSupported() {
        return getSelectedCountry() != null;
    }

    /**
     * Raw saved value with no fallback to the resolved selection, so it stays "none" until a
     * choice is saved.
     */
    public static String getSavedCountryCode() {
        return prefs.getString("country", "none");
    }

    /**
     * Prefers the cached entry's language; without a cache it reads the saved key, defaulting to
     * "en", and never triggers resolution.
     */
    public static String getLanguage2() {
        Country selectedCountry = currentCountry;
        if (selectedCountry != null) {
            return selectedCountry.languageCode;
        }
        return prefs.getString("language", "en");
    }

    /**
     * getLanguage, getLanguageCode and getLanguage2 all return the same value; these forwarding
     * methods add no logic of their own.
     */
    public static String getLanguage() {
        return getLanguage2();
    }

    public static String getLanguageCode() {
        return getLanguage2();
    }

    /**
     * Forwarding aliases: getCountry, getOperId, getCountries(String), setCountry and setRtl each
     * delegate to one method unchanged.
     */
    public static String getCountry() {
        return getCountryCode();
    }

    public static String getOperId() {
        return getCountryId();
    }

    public static List<Country> getCountries(String code) {
        return getCountriesForCode(code);
    }

    /** Multi-country builds offer every country (see isSpecialFlavor). */
    public static boolean isMultiCountry() {
        return isSpecialFlavor();
    }

    public static void setCountry(String countryCode, String language) {
        switchCountry(countryCode, language);
    }

    public static void setRtl(boolean isArabic) {
        applyLocale(isArabic);
    }

    /**
     * Computes only once per process. The first call swaps the "none" sentinel for null, then
     * keeps the SIM's country only if the app's list has an entry with that code. For example, MCC
     * 639 maps to "ke", which is listed, while 234 maps to "gb", which is not and leaves null.
     */
    public static String detectCountryFromSim() {
        if (!"none".equalsIgnoreCase(detectedCountry)) {
            return detectedCountry;
        }
        detectedCountry = null;
        int mcc = getSimMcc();
        String country = mcc != -1 ? MccCountryMap.mccToCountry.get(mcc) : null;
        if (!TextUtils.isEmpty(country)) {
            for (Country c : getCountries()) {
                if (country.equalsIgnoreCase(c.countryCode)) {
                    detectedCountry = country;
                    break;
                }
            }
        }
        // An analytics event is sent on every call that computes, carrying the raw MCC (-1 when
        // none was read) and the detected code, which may be null.
        Report.Builder builder = new Report.Builder();
        builder.eventName = "action_mcc_detected";
        builder.deviceInfo = Build.BRAND + "_" + Build.VERSION.SDK_INT;
        builder.value = String.valueOf(mcc);
        builder.language = CountryManager.getDeviceLanguage();
        builder.country = detectedCountry;
        ReportHelpers.submit(builder);
        return detectedCountry;
    }

    /**
     * Takes the first three digits of the operator id while the SIM is ready, so "63902" gives
     * 639. Returns -1 when there is no telephony service, the SIM isn't ready, the id is shorter
     * than three characters or the digits don't parse.
     */
    public static int getSimMcc() {
        TelephonyManager manager = (TelephonyManager) BaseApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String networkOperator = manager.getNetworkOperator();
            if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() >= 3) {
                try {
                    String mccStr = networkOperator.substring(0, 3);
                    return Integer.parseInt(mccStr);
                } catch (Exception ignore) {
                }
            }
        }
        return -1;
    }

    /**
     * Region index of the resolved selection, or "2" when nothing resolves.
     */
    public static String getCountryId() {
        String countryId;
        Country country = getSelectedCountry();
        if (null != country) {
            countryId = country.regionIndex;
        } else {
            countryId = "2";
        }
        return countryId;
    }

    /**
     * Uses the first entry of the user's locale list on API 24 and up, otherwise the JVM default
     * locale; only the language part is returned, such as "fr".
     */
    public static String getDeviceLanguage() {
        Locale current = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleListHelper.first(LocaleList.getDefault()) : Locale.getDefault();
        return current.getLanguage();
    }

    /**
     * Rebuilds the list from scratch under its lock, so calling it again replaces the entries
     * rather than appending. Each entry carries its flag, display name, country code, language and
     * the saved country code, read once before the adds. Order matters to findCountry, which falls
     * back to the first of two matches.
     */
    public static void loadCountries(Context context) {
        synchronized (countries) {
            countries.clear();
            String ct = prefs.getString("country", "none");
            countries.add(new Country(DrawableIds.flag_gh, context.getString(StringResources.ghana_english), "gh", "en", ct));
            countries.add(new Country(DrawableIds.flag_ng, context.getString(StringResources.ng_english), "ng", "en", ct));
            countries.add(new Country(DrawableIds.flag_ke, BaseApp.getContext().getString(StringResources.kenya), "ke", "en", ct));
            countries.add(new Country(DrawableIds.flag_ug, context.getString(StringResources.uganda), "ug", "en", ct));
            countries.add(new Country(DrawableIds.flag_sierraleone, context.getString(StringResources.sierra_leone), "sl", "en", ct));
            countries.add(new Country(DrawableIds.flag_cote_divoire, BaseApp.getContext().getString(StringResources.cote_divoire), "ci", "fr", ct));
            countries.add(new Country(DrawableIds.flag_senegal, BaseApp.getContext().getString(StringResources.senegal), "sn", "fr", ct));
            countries.add(new Country(DrawableIds.flag_burkina_faso, BaseApp.getContext().getString(StringResources.burkina_faso), "bf", "fr", ct));
            countries.add(new Country(DrawableIds.flag_cameroon, BaseApp.getContext().getString(StringResources.cameroun), "cm", "fr", ct));
            countries.add(new Country(DrawableIds.flag_niger, BaseApp.getContext().getString(StringResources.niger), "ne", "fr", ct));
            countries.add(new Country(DrawableIds.flag_mali, BaseApp.getContext().getString(StringResources.mali), "ml", "fr", ct));
            countries.add(new Country(DrawableIds.flag_drcongo, context.getString(StringResources.dr_congo), "cd", "fr", ct));
            countries.add(new Country(DrawableIds.flag_congo, context.getString(StringResources.congo), "cg", "fr", ct));
            countries.add(new Country(DrawableIds.flag_guinea, context.getString(StringResources.guinea), "gn", "fr", ct));
            countries.add(new Country(DrawableIds.flag_benin, context.getString(StringResources.benin), "bj", "fr", ct));
            countries.add(new Country(DrawableIds.flag_tanzania, context.getString(StringResources.tanzania), "tz", "sw", ct));
            countries.add(new Country(DrawableIds.flag_zambia, context.getString(StringResources.zambia), "zm", "en", ct));
            countries.add(new Country(DrawableIds.flag_togo, context.getString(StringResources.togo), "tg", "fr", ct));
            countries.add(new Country(DrawableIds.flag_ethiopia, context.getString(StringResources.ethiopia), "et", "am", ct));
            countries.add(new Country(DrawableIds.flag_rwanda, context.getString(StringResources.rwanda), "rw", "fr", ct));
            countries.add(new Country(DrawableIds.flag_liberia, context.getString(StringResources.liberia_english), "lr", "en", ct));
            countries.add(new Country(DrawableIds.flag_zimbabwe, context.getString(StringResources.zimbabwe_english), "zw", "en", ct));
            countries.add(new Country(DrawableIds.flag_gabon, context.getString(StringResources.gabon), "ga", "fr", ct));
            countries.add(new Country(DrawableIds.flag_chad, context.getString(StringResources.tchad), "td", "fr", ct));
            countries.add(new Country(DrawableIds.flag_gambia, context.getString(StringResources.gambia_english), "gm", "en", ct));
            countries.add(new Country(DrawableIds.flag_malawi, context.getString(StringResources.malawi_english), "mw", "en", ct));
            countries.add(new Country(DrawableIds.flag_eg, context.getString(StringResources.egypt_arabic), "eg", "ar", ct));
            countries.add(new Country(DrawableIds.flag_algeria, context.getString(StringResources.algeria), "dz", "ar", ct));
            countries.add(new Country(DrawableIds.flag_morocco, context.getString(StringResources.morocco), "ma", "ar", ct));
            countries.add(new Country(DrawableIds.flag_suadi_arabia, context.getString(StringResources.suadi_arabia), "sa", "ar", ct));
            countries.add(new Country(DrawableIds.flag_tunisia, context.getString(StringResources.tunisia), "tn", "ar", ct));
            // Second Tunisia entry with the same code but French; findCountry needs the language
            // to tell the two apart.
            countries.add(new Country(DrawableIds.flag_tunisia, context.getString(StringResources.tunisia_fr), "tn", "fr", ct));
            countries.add(new Country(DrawableIds.flag_libya, context.getString(StringResources.libya), "ly", "ar", ct));
            countries.add(new Country(DrawableIds.flag_uea, context.getString(StringResources.uea), "ae", "ar", ct));
            countries.add(new Country(DrawableIds.flag_southsudan, context.getString(StringResources.south_sudan), "ss", "en", ct));
            countries.add(new Country(DrawableIds.flag_burundi, context.getString(StringResources.burundi), "bi", "fr", ct));
            countries.add(new Country(DrawableIds.flag_sudan, context.getString(StringResources.sudan), "sd", "ar", ct));
            countries.add(new Country(DrawableIds.flag_somalia, context.getString(StringResources.somalia), "so", "ar", ct));
            countries.add(new Country(DrawableIds.flag_mauritania, context.getString(StringResources.mauritania), "mr", "ar", ct));
            countries.add(new Country(DrawableIds.flag_djibouti, context.getString(StringResources.djibouti), "dj", "ar", ct));
            countries.add(new Country(DrawableIds.flag_za, context.getString(StringResources.south_africa), "za", "en", ct));
            countries.add(new Country(DrawableIds.flag_botswana, context.getString(StringResources.botswana_english), "bw", "en", ct));
            countries.add(new Country(DrawableIds.flag_eritrea, context.getString(StringResources.eritrea_english), "er", "en", ct));
            countries.add(new Country(DrawableIds.flag_namibia, context.getString(StringResources.namibia_english), "na", "en", ct));
            countries.add(new Country(DrawableIds.flag_lesotho, context.getString(StringResources.lesotho_english), "ls", "en", ct));
            countries.add(new Country(DrawableIds.flag_seychelles, context.getString(StringResources.seychelles_english), "sc", "en", ct));
            countries.add(new Country(DrawableIds.flag_swaziland, context.getString(StringResources.swaziland_english), "sz", "en", ct));
            countries.add(new Country(DrawableIds.flag_mauritius, context.getString(StringResources.mauritius_english), "mu", "en", ct));
            countries.add(new Country(DrawableIds.flag_centrafricaine, context.getString(StringResources.centrafricaine), "cf", "fr", ct));
            countries.add(new Country(DrawableIds.flag_equatorialguinea, context.getString(StringResources.equatorialguinea), "gq", "fr", ct));
            countries.add(new Country(DrawableIds.flag_comoros, context.getString(StringResources.comoros), "com", "fr", ct));
        }
    }

    /**
     * True for five build codes, compared without case; these builds offer the whole country list
     * instead of only the entries matching their code.
     */
    public static boolean isSpecialFlavor() {
        return "ke".equalsIgnoreCase(currentCode)
                || "gh".equalsIgnoreCase(currentCode)
                || "ngblog".equalsIgnoreCase(currentCode)
                || "common".equalsIgnoreCase(currentCode)
                || "normal".equalsIgnoreCase(currentCode);
    }

    /**
     * commit writes synchronously, so the new pair is stored before the list is re-marked. Every
     * entry's selected flag is recomputed, and only an exact match of both code and language is
     * marked.
     */
    public static void saveSelection(String cc, String ln) {
        prefs.edit().putString("country", cc).putString("language", ln).commit();
        // Cleared first so that a pair with no matching entry leaves no stale selection behind.
        currentCountry = null;
        CopyOnWriteArrayList<Country> countries = CountryManager.countries;
        if (countries.size() == 0) {
            loadCountries(BaseApp.getContext());
        }
        for (Country c : countries) {
            c.selected = c.countryCode.equals(cc) && c.languageCode.equals(ln);
            if (c.selected) {
                currentCountry = c;
            }
        }
    }

    /**
     * A null for either argument is ignored. Topics are named country-language, such as "ke-en",
     * with a "-test" variant.
     */
    public static void switchCountry(String countryCode, String countryLanguage) {
        if (countryCode == null || countryLanguage == null) {
            return;
        }
        // The old topic is only dropped when the pair differs from the saved one, and it must be
        // built here, before saveSelection below overwrites the keys. Both the plain and "-test"
        // forms are dropped on both push services, then a fresh Firebase token is requested for
        // the account callback.
        if (!countryCode.equals(prefs.getString("country", "none")) || !countryLanguage.equals(prefs.getString("language", "en"))) {
            String oldTopic = prefs.getString("country", "none") + "-" + prefs.getString("language", "en");
            FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(oldTopic + "-test");
            PushManager.getInstance().unsubscribeFromTopic(oldTopic, null);
            PushManager.getInstance().unsubscribeFromTopic(oldTopic + "-test", null);

            AccountCallback callback = new AccountCallback(AccountManager.getInstance());
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AccountTaskListener(callback));
        }

        // save the new country
        CountryManager.saveSelection(countryCode, countryLanguage);

        // success reset
        PreferenceUtils.getDefaultPreferences().edit().putBoolean("subscribe_success_transsion", false).commit();

        // The new topic carries "-test" only in the test environment; by this point the
        // preferences already hold the new pair.
        AccountManager.getInstance().updateCountryTopic(countryCode + "-" + countryLanguage + (!FeatureFlags.isTestEnv ? "" : "-test"));

        // The app key is reset only when both services are registered; otherwise this step is
        // skipped silently.
        DataCollectionCustomService infoService = ServiceLocator.getService(DataCollectionCustomService.class);
        AppInfoProvider authService = ServiceLocator.getService(AppInfoProvider.class);
        if (null != infoService && null != authService) {
            infoService.resetAppkey(authService.getAppKey());
        }

        // Recorded as the same country-language string, such as "ng-en".
        FirebaseAnalytics.getInstance(BaseApp.getContext()).setUserProperty("country", countryCode + "-" + countryLanguage);
    }

    /**
     * Uses getCountryCode, so an unsaved choice falls back to the resolved selection. It covers
     * fewer countries than getDialingCodeDigits, so "dz" gives "" here but "213" there; any
     * unlisted code, including "none", gives an empty string.
     */
    public static String getDialingCode() {
        String code = getCountryCode();
        switch (code) {
            case "ng":
                return "+234";
            case "gh":
                return "+233";
            case "sl":
                return "+232";
            case "ke":
                return "+254";
            case "ug":
                return "+256";
            case "cm":
                return "+237";
            case "ci":
                return "+225";
            case "sn":
                return "+221";
            case "ml":
                return "+223";
            case "ne":
                return "+227";
            case "bf":
                return "+226";
            case "cd":
                return "+243";
            case "gn":
                return "+224";
            case "bj":
                return "+229";
            default:
                return "";
        }
    }

    /**
     * Reads only the saved code, with no fallback, and returns digits without the plus sign, so
     * "ng" gives "234"; an unlisted code or "none" gives "".
     */
    public static String getDialingCodeDigits() {
        String code = getSavedCountryCode();
        switch (code) {
            case "ng":
                return "234";
            case "gh":
                return "233";
            case "sl":
                return "232";
            case "ke":
                return "254";
            case "ug":
                return "256";
            case "cm":
                return "237";
            case "ci":
                return "225";
            case "sn":
                return "221";
            case "ml":
                return "223";
            case "bf":
                return "226";
            case "cd":
                return "243";
            case "bj":
                return "229";
            case "dz":
                return "213";
            case "eg":
                return "20";
            case "ma":
                return "212";
            case "sa":
                return "966";
            case "tn":
                return "216";
            case "ly":
                return "218";
            case "ae":
                return "971";
            case "dj":
                return "253";
            case "so":
                return "252";
            case "sd":
                return "249";
            case "mr":
                return "222";
            case "et":
                return "251";
            case "ss":
                return "211";
            case "za":
                return "27";
            case "zw":
                return "263";
            case "mw":
                return "265";
            case "zm":
                return "260";
            case "lr":
                return "231";
            case "tz":
                return "255";
            case "ga":
                return "241";
            case "gm":
                return "220";
            case "rw":
                return "250";

            default:
                return "";
        }
    }
}
