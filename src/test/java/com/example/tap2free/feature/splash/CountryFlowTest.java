package com.example.tap2free.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.Host;
import com.example.tap2free.R;
import com.example.tap2free.feature.countries.CountriesActivity;
import com.example.tap2free.feature.country.CountryActivity;
import com.example.tap2free.feature.navigation.NavigationActivity;

import common.IteratorException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 5, J3: in the one-country build a first start asks for the country, stores the pick and goes on. */
@RunWith(RobolectricTestRunner.class)
public class CountryFlowTest {

    @After
    public void resetMode() {
        IteratorException.mode = 1;
    }

    @Test
    public void firstStartPicksCountryThenOpensNavigation() throws Exception {
        Application app = Host.start();
        IteratorException.mode = 3;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Host.runUntilNextActivity(splash, 10000);
        assertEquals(CountryActivity.class.getName(), next.getComponent().getClassName());

        CountryActivity country = Robolectric.buildActivity(CountryActivity.class, next).setup().get();
        country.findViewById(R.id.llCountrySelect).performClick();
        Intent listIntent = shadowOf(country).getNextStartedActivityForResult().intent;
        assertEquals(CountriesActivity.class.getName(), listIntent.getComponent().getClassName());

        CountriesActivity list = Robolectric.buildActivity(CountriesActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvCountries);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(list.isFinishing());
        shadowOf(country).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        SharedPreferences settings = app.getSharedPreferences("preference_setting", 0);
        assertEquals("SINGAPORE", settings.getString("KEY_DEFAULT_COUNTRY", null));
        assertEquals(app.getString(R.string.country_singapore), ((TextView) country.findViewById(R.id.tvCountryName)).getText().toString());
        for (long end = System.currentTimeMillis() + 10000; !settings.contains("SINGAPORE") && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(settings.contains("SINGAPORE"));

        country.findViewById(R.id.btnCountryContinue).performClick();
        assertEquals(NavigationActivity.class.getName(), shadowOf(country).getNextStartedActivity().getComponent().getClassName());
        assertTrue(country.isFinishing());
        assertEquals(false, app.getSharedPreferences("servers_preference", 0).getBoolean("key_first_start", true));
    }
}
