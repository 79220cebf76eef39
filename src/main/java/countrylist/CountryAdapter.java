/*
 * Shows one row per VpnCountry constant, in declaration order. onCreateViewHolder inflates
 * item_country into a Holder. onBindViewHolder fills that holder's flag and name from the constant
 * at the row's position and wires the row's click to the listener the owner passed in.
 */
package countrylist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.R;

import app.vpn.util.VpnCountry;

/**
 * Lists every country with its flag and name; a tap hands the country to the listener.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.Holder> {
    public final Consumer<VpnCountry> listener;

    public CountryAdapter(Consumer<VpnCountry> listener) {
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // The row count equals the enum size, so positions 0 to size-1 index values() directly
        // with no bounds check needed.
        return VpnCountry.values().length;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        VpnCountry country = VpnCountry.values()[position];
        holder.flag.setImageResource(country.flagResId);
        holder.name.setText(country.nameResId);
        // The listener is set again on every bind because holders are recycled; the lambda
        // captures this bind's country, so a reused row reports the country it now shows.
        holder.itemView.setOnClickListener(view -> this.listener.accept(country));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;

        public Holder(View view) {
            super(view);
            this.flag = view.findViewById(R.id.ivCountryFlag);
            this.name = view.findViewById(R.id.tvRowTitle);
        }
    }
}
