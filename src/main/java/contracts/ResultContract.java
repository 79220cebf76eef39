/*
 * Launches the country list and reads the chosen country back; kind and input are kept or passed
 * but never used.
 */
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.example.tap2free.feature.countries.CountriesActivity;

/**
 * Activity result contracts; kind 2, the only one registered, picks a country from
 * CountriesActivity and yields it, or null when the list was closed without a pick.
 */
public final class ResultContract extends ActivityResultContract<Object, Object> {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        return new Intent(context, CountriesActivity.class);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // A cancel or missing data gives null, so callers must handle the case where nothing was
        // chosen.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        // If the ARG_COUNTRY extra is absent, the result is null as well.
        return intent.getParcelableExtra("ARG_COUNTRY");
    }
}
