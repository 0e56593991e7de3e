/*
 * Stores the chosen language and applies it to resources. The choice is kept under
 * LANGUAGE_SELECTED in a private preferences file named after the package. updateResources turns a
 * tag such as "pt-BR" or "auto" into a Locale, makes it the JVM default and returns a context
 * configured for it. showDialog lists the supported languages; on a new choice it calls
 * setNewLocale and then restartToApplyLanguage, which after a delay either kills the app through
 * BaseActivity or broadcasts KILL_ALL_ACTIVITY so open screens recreate. The two Observable
 * methods find a country code from the SIM or network, or over HTTP.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.base.BaseActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LocaleManager {
    public static final String change_language = "change_language";

    /**
     * The fallback is the device locale as language or language-country: language en with country
     * US gives "en-US", and a locale without a country gives just "en". Nothing is written back
     * when the fallback is used.
     */
    public static String getLanguage(Context context) {
        return context.getSharedPreferences(Constants.DEFAULT_PACKAGE_NAME + ".lang", Context.MODE_PRIVATE)
                .getString("LANGUAGE_SELECTED",
                        Locale.getDefault().getLanguage() + (TextUtils.isEmpty(Locale.getDefault().getCountry()) ? "" : "-" + Locale.getDefault().getCountry()));
    }

    /**
     * Splits each CountryCodes entry on "_" into language and country and skips entries without an
     * underscore. Returns the language of the first entry whose country matches case-insensitively
     * and whose language is in key_language_support, or null when none does.
     */
    public static String getLanguageFromCountry(Context context, String country) {
        String[] listCountry = context.getResources().getStringArray(R.array.CountryCodes);
        List<String> listLanguageSupport = Arrays.asList(context.getResources().getStringArray(R.array.key_language_support));
        for (String countryCode : listCountry) {
            String[] arrayLanguageAndCountry = countryCode.split("_");
            if (arrayLanguageAndCountry.length > 1) {
                if (arrayLanguageAndCountry[1].equalsIgnoreCase(country) && listLanguageSupport.contains(arrayLanguageAndCountry[0]))
                    return arrayLanguageAndCountry[0];
            }
        }
        return null;
    }

    @SuppressLint("ApplySharedPref")
    private static void persistLanguage(Context context, String language) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.DEFAULT_PACKAGE_NAME + ".lang", Context.MODE_PRIVATE).edit();
        editor.putString("LANGUAGE_SELECTED", language);
        editor.apply();
    }

    private static void restartToApplyLanguage(Context context) {
        restartToApplyLanguage(context, false);
    }

    /**
     * Shows a progress dialog, then runs the restart step and dismisses the dialog after 1 second
     * when needKill is true, or after 2 seconds otherwise. With needKill the context must be a
     * BaseActivity, because it is cast to one.
     */
    private static void restartToApplyLanguage(Context context, boolean needKill) {
        Utils.showProgress(context, R.string.msg_loading);

        // new Handler() binds to the calling thread's Looper, so the caller must be on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            if (needKill) {
                ((BaseActivity) context).killOnRestartApp();
            } else {
                Intent intentKill = new Intent(Constants.KILL_ALL_ACTIVITY);
                intentKill.putExtra(Constants.RE_CREATE_ACTIVITY, true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intentKill);
            }
            Utils.dismissProgress();
        }, needKill ? 1000 : 2000);
    }

    public static Context setLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public static Context setNewLocale(Context context, String language) {
        persistLanguage(context, language);
        return updateResources(context, language);
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }

    /**
     * "auto" takes the system locale; "zh" and "zh-rCN" give simplified Chinese and "zh-rTW" gives
     * traditional. "pt-BR" splits into language pt and country BR, and "fr" gives a language-only
     * locale. language must not be null.
     */
    private static Context updateResources(Context context, String language) {
        Locale locale;
        if (language.equals("auto")) {
            locale = Resources.getSystem().getConfiguration().locale;
        } else if (language.equals("zh-rCN") || language.equals("zh")) { // Chinese fix
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.equals("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        } else {
            String[] arrayLanguageAndCountry = language.split("-");
            if (arrayLanguageAndCountry.length > 1) {
                locale = new Locale(arrayLanguageAndCountry[0], arrayLanguageAndCountry[1]);
            } else {
                locale = new Locale(arrayLanguageAndCountry[0]);
            }
        }

        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // From API 17 the shared Resources stay unchanged and callers must use the returned
        // context; before that, the shared Resources are updated in place and the same context is
        // returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            context = context.createConfigurationContext(config);
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }

    public static void showDialog(final Context context, String country) {
        showDialog(context, country, false);
    }

    /**
     * The items end up as Auto first, then English, then the country's language if it is supported
     * and is not English, then all other supported languages sorted by display name. The current
     * choice is preselected by matching its display name, ignoring case; if nothing matches, Auto
     * at index 0 stays selected.
     */
    public static void showDialog(final Context context, String country, boolean needKill) {
        String[] languageSupport = context.getResources().getStringArray(R.array.key_language_support);
        List<String> listLanguageSupport = new ArrayList<>();
        String currentLanguage = context.getString(R.string.auto);
        String languageFromCountry = getLanguageFromCountry(context, country);
        boolean supportAppLanguage = false;

        for (String languageTag : languageSupport) {
            String[] arrayLanguageAndCountry = languageTag.split("-");
            Locale locale;
            if (arrayLanguageAndCountry.length > 1) {
                locale = new Locale(arrayLanguageAndCountry[0], arrayLanguageAndCountry[1]);
            } else {
                locale = new Locale(languageTag);
            }
            if (languageTag.equalsIgnoreCase(getLanguage(context))) {
                currentLanguage = locale.getDisplayName(locale);
            }

            // English and the country's language are left out here because they are inserted at
            // fixed positions below.
            if (!languageTag.equalsIgnoreCase("en")) {
                // The country's language is held out of the sorted part and flagged, so it can be
                // placed near the top instead.
                if (languageTag.equalsIgnoreCase(languageFromCountry)) supportAppLanguage = true;
                else listLanguageSupport.add(toDisplayCase(locale.getDisplayName(locale)));
            }
        }

        // Sorting runs before the fixed entries are inserted at the front, so those entries stay
        // above the alphabetical part.
        Collections.sort(listLanguageSupport);

        if (languageFromCountry != null && !languageFromCountry.equalsIgnoreCase("en") && supportAppLanguage) {
            listLanguageSupport.add(0, toDisplayCase(new Locale(languageFromCountry).getDisplayName(new Locale(languageFromCountry))));
        }

        // Each insert at index 0 pushes earlier entries down, so after these two lines Auto is
        // first and English second.
        listLanguageSupport.add(0, toDisplayCase(new Locale("en").getDisplayName(new Locale("en"))));
        listLanguageSupport.add(0, toDisplayCase(context.getString(R.string.auto)));

        int indexDefault = 0;
        for (int i = 0; i < listLanguageSupport.size(); i++) {
            if (listLanguageSupport.get(i).equalsIgnoreCase(currentLanguage)) {
                indexDefault = i;
                break;
            }
        }

        getLanguage(context);
        int finalIndexDefault = indexDefault;
        new MaterialDialog.Builder(context)
                .title(R.string.tt_select_language)
                .items(listLanguageSupport)
                .itemsCallbackSingleChoice(indexDefault, (dialog, view1, which, text) -> {
                    return true; // allow selection
                })
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                    // Pressing OK with the preselected item still chosen does nothing.
                    if (dialog.getSelectedIndex() != finalIndexDefault) {
                        if (dialog.getSelectedIndex() == 0) {
                            LocaleManager.setNewLocale(context, "auto");
                            LocaleManager.restartToApplyLanguage(context, needKill);
                        } else {
                            // The chosen label is mapped back to a tag by comparing it, ignoring
                            // case, with each supported tag's display name. toDisplayCase changed
                            // only letter case, so the match holds. If no tag matches, nothing is
                            // saved.
                            String selectedLanguage = listLanguageSupport.get(dialog.getSelectedIndex());
                            for (String languageTag : languageSupport) {
                                String[] arrayLanguageAndCountry = languageTag.split("-");
                                Locale locale;
                                if (arrayLanguageAndCountry.length > 1) {
                                    locale = new Locale(arrayLanguageAndCountry[0], arrayLanguageAndCountry[1]);
                                } else {
                                    locale = new Locale(languageTag);
                                }
                                if (selectedLanguage.equalsIgnoreCase(locale.getDisplayName(locale))) {
                                    LocaleManager.setNewLocale(context, languageTag);
                                    LocaleManager.restartToApplyLanguage(context, needKill);
                                    break;
                                }
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Uppercases the first character and each character after a space, apostrophe, hyphen or
     * slash, and lowercases the rest. For example, "português (brasil)" becomes "Português
     * (brasil)", because a parenthesis is not a delimiter.
     */
    public static String toDisplayCase(String s) {
        final String ACTIONABLE_DELIMITERS = " '-/";
        StringBuilder sb = new StringBuilder();
        boolean capNext = true;
        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);
            sb.append(c);
            capNext = (ACTIONABLE_DELIMITERS.indexOf(c) >= 0);
        }
        return sb.toString();
    }

    /**
     * Emits the SIM country code in lower case when it has two letters. Otherwise, unless the
     * phone is CDMA, it tries the network country code the same way. It can complete without
     * emitting anything, and emits an empty string if the lookup throws. The work runs only when
     * the Observable is subscribed.
     */
    public static Observable<String> getCountryBySim(final Context context) {
        return Observable.create(e -> {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String countryCodeValue = manager.getSimCountryIso();
                if (countryCodeValue != null && countryCodeValue.length() == 2) {
                    e.onNext(countryCodeValue.toLowerCase(Locale.US));
                } else if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    countryCodeValue = manager.getNetworkCountryIso();
                    if (countryCodeValue != null && countryCodeValue.length() == 2) {
                        e.onNext(countryCodeValue.toLowerCase(Locale.US));
                    }
                }
            } catch (Exception exception) {
                e.onNext("");
            }
            e.onComplete();
        });
    }

    /**
     * Fetches the body of a fixed HTTP address through NetworkCall and emits it in lower case. If
     * the request throws, it emits an empty string and completes.
     */
    public static Observable<String> getCountryByIp() {
        return Observable.create(emitter -> {
            try {
                String ip = NetworkCall.getInstance().doGet("http://gsp1.apple.com/pep/gcc");
                emitter.onNext(ip.toLowerCase());
                emitter.onComplete();
            } catch (Exception ignored) {
            }
            emitter.onNext("");
            emitter.onComplete();
        });
    }
}
