/*
 * Routes the first-run country screen's clicks by the kind fixed at construction: kinds 0 and 1
 * launch the activity's resultLauncher with no input, and every other kind calls openNavigation.
 */
package country;

import android.view.View;

import com.example.tap2free.feature.country.CountryActivity;

/**
 * Clicks of the first-run country screen: 0 (change link) and 1 (country row) open the country
 * list, 2 (skip) and 3 (continue) go on to the main screen.
 */
public final class CountryClickListener implements View.OnClickListener {
    public final CountryActivity activity;
    public final int kind;

    public CountryClickListener(CountryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Any kind besides 0 and 1, not only 2 and 3, falls to the default and goes on to
        // navigation.
        switch (this.kind) {
            case 0:
            case 1:
                this.activity.resultLauncher.launch(null);
                break;
            default:
                this.activity.openNavigation();
                break;
        }
    }
}
