/*
 * Checks that LocaleManager.getLanguageFromCountry maps a country code to the app's language for
 * it in either letter case ("vn", "GB"), and that it returns null for a code it has no language
 * for.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {

    @Test
    public void countryMapsToItsLanguageOnlyWhenTheAppSupportsIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("vi", LocaleManager.getLanguageFromCountry(context, "vn"));
        assertEquals("en", LocaleManager.getLanguageFromCountry(context, "GB"));
        assertEquals("pt", LocaleManager.getLanguageFromCountry(context, "br"));
        assertNull(LocaleManager.getLanguageFromCountry(context, "xx"));
    }
}
