/*
 * Drives the drawer's FAQ screen under several locale qualifiers and reads back the questions that
 * its list shows. One test runs five steps that build on each other through the
 * "preference_setting" file: a first fetch, a same-day open served from the cache, a fetch again
 * once the stored time is a day old, then Russian and an unserved language. The open helper sets
 * the qualifiers and builds a fresh NavigationActivity, which Host runs through its startup. It
 * then taps the FAQ entry and pumps the main looper until key_faq_time changes, so the steps must
 * run in this order.
 */
package com.example.tap2free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.feature.navigation.NavigationActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 12 (J21): the drawer's FAQ shows the questions of the app's language, fetched once a day. */
@RunWith(RobolectricTestRunner.class)
public class FaqScreenTest {
    /**
     * The exact lists, in order, that open must read back for English and for Russian; List.equals
     * compares both text and position.
     */
    static final List<String> ENGLISH = Arrays.asList("What is a PRO server?", "Why does the session end after two hours?", "How do I choose a protocol?");
    static final List<String> RUSSIAN = Arrays.asList("Что такое PRO-сервер?", "Почему сессия заканчивается через два часа?", "Как выбрать протокол?");

    @Test
    public void showsTheLanguagesQuestionsCachedForTheDay() throws Exception {
        App app = (App) Host.start();
        App.requestRetried = false; // as in a fresh process: the one fallback request is not used yet
        SharedPreferences prefs = app.getSharedPreferences("preference_setting", 0);
        assertEquals(ENGLISH, open("en", prefs, 1));
        // The time of this fetch is kept, first to prove that the next open leaves it untouched
        // and then to age it by one day.
        long fetched = prefs.getLong("key_faq_time", 0);

        // A second open the same day shows the cached list and fetches nothing.
        prefs.edit().putString("key_faq", "[{\"question\":\"Cached\",\"answer\":\"-\"}]").commit();
        // The hand-written cache differs from the server's list, so a fetch here would show
        // ENGLISH instead of "Cached"; fetches 0 makes open wait its full second, leaving time for
        // a fetch that should not happen.
        assertEquals(Arrays.asList("Cached"), open("en", prefs, 0));
        assertEquals(fetched, prefs.getLong("key_faq_time", 0));

        // A new day fetches again.
        prefs.edit().putLong("key_faq_time", fetched - 24 * 3600 * 1000L).commit();
        // The stored time now lies 86,400,000 ms before the first fetch, and the assertion
        // requires that gap to count as stale.
        assertEquals(ENGLISH, open("en", prefs, 1));

        // Another language fetches its own; one the server lacks gets the English list.
        assertEquals(RUSSIAN, open("ru", prefs, 1));
        // The server has no German list, so the English one comes back.
        assertEquals(ENGLISH, open("de", prefs, 1));
        // The cache is stamped with the requested language ("de"), not with the English one whose
        // list was served.
        assertEquals("de", prefs.getString("key_faq_locale", ""));
    }

    /** Opens the FAQ from the drawer with the app in the given language; waits for `fetches` answers from the API. */
    static List<String> open(String language, SharedPreferences prefs, int fetches) throws Exception {
        // The qualifiers affect activities built afterwards, which is why the activity is built
        // only after this call.
        RuntimeEnvironment.setQualifiers(language);
        // A change from this value is the sign that a fetch has finished.
        long before = prefs.getLong("key_faq_time", 0);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Lets startup work and any services it starts run until nothing new has started for a
        // second.
        Host.runUntilNextActivity(activity, 1000);
        NavigationView nav = activity.findViewById(R.id.navView);
        nav.getMenu().performIdentifierAction(R.id.nav_faq, 0);
        // fetches only chooses between waiting and not waiting: above zero, the loop ends once
        // key_faq_time differs from before or after 10 s; at zero, it always runs the full second.
        for (long end = System.currentTimeMillis() + (fetches > 0 ? 10000 : 1000); System.currentTimeMillis() < end
                && (fetches == 0 || prefs.getLong("key_faq_time", 0) == before); ) {
            // idle runs the work posted to the main thread, while the sleep gives background
            // network threads real time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle delivers a result that was posted just as the loop ended, so the adapter
        // is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.faqRecyclerView);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads the bound view holder of each position, so every row must be laid out in the
            // activity's window.
            questions.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvQuestion)).getText().toString());
        }
        return questions;
    }
}
