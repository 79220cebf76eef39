/*
 * Shows the selectable countries in a list. The adapter reports a tap to accept, which posts that
 * country as a fragment result and pops back. The close button pops back without posting a result.
 */
package countries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vpn.util.VpnCountry;

import com.example.tap2free.R;

import countrylist.CountryAdapter;

/**
 * The countries list opened from the settings screen. A tap hands the chosen country back to the
 * settings screen as this fragment's result and returns to it.
 */
public final class CountriesFragment extends Fragment implements Consumer<VpnCountry> {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_countries, container, false);
        RecyclerView list = view.findViewById(R.id.rvCountries);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new CountryAdapter(this));
        view.findViewById(R.id.btnCountriesClose).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }

    @Override
    public final void accept(VpnCountry country) {
        Bundle result = new Bundle();
        // The settings screen has to read the country with this exact key, under the matching
        // request key on the next line.
        result.putParcelable("com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_COUNTRY", country);
        getParentFragmentManager().setFragmentResult("com.example.tap2free.feature.settings.countries.CountriesFragment.KEY_RESULT", result);
        // The fragment manager keeps the result until a listener under that key is started, so
        // popping right after still delivers it.
        getParentFragmentManager().popBackStack();
    }
}
