/*
 * Shows countries in a RecyclerView, one row per Country. A country with more than one server gets
 * an expandable group row with FREE and PRO counts, and when expanded it gets one inflated child
 * row per server. A country with a single server gets a plain server row. Rows show the flag,
 * loaded with Picasso, plus the name, signal, status icon and ping text. Clicks go to
 * ExpandClickListener and ServerClickListener, each given this adapter. selectedIp, taken once
 * from the server passed to the constructor, decides which child row shows the selected marker,
 * and the static helpers split combined "Country, City" names.
 */
package app.servers;

import com.example.tap2free.R;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tap2free.App;
import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;

import com.squareup.picasso.Picasso;

import app.vpn.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/***
 * The CountryServerAdapter class is an adapter for the RecyclerView.
 */
public final class CountryServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_SERVER = 2;

    public final ServerFilterCallback callback;
    public final boolean showPing;
    public final ArrayList<Country> countries = new ArrayList<>();
    public final boolean showAllServers;
    public final String selectedIp;

    public final HashMap countryMap = new HashMap<>();

    public CountryServerAdapter(final ServerFilterCallback serverFilterCallback, final boolean showPing, final Server selectedServer) {
        this.callback = serverFilterCallback;
        this.showPing = showPing;
        // Always true, so the selection checks below reduce to selectedIp != null regardless of
        // App.vpnConnected.
        this.showAllServers = true;
        // Only the IP is kept, so a selected row is found by IP equality, not by object identity.
        this.selectedIp = selectedServer != null ? selectedServer.getIp() : null;
    }

    /**
     * Strips the country from a server name in place. Example: name "Germany, Frankfurt" with
     * country "Germany" becomes "Frankfurt". The country text is removed literally.
     */
    public static void normalizeName(Server server) {
        // When the name contains the country, the "Country," prefix is removed; if the country
        // appears without a comma after it, nothing is removed and the name is only trimmed.
        if (server.getCountry() != null && server.getName().contains(server.getCountry())) {
            String title = server.getName();
            if (server.getCountry() != null) {
                title = title.replace(server.getCountry() + ",", "");
            }
            title = title.trim();
            server.setName(title);
        } else {
            // Otherwise the second comma-separated part is kept, so "Germany, Frankfurt" becomes
            // "Frankfurt". A name without a comma throws ArrayIndexOutOfBoundsException, which is
            // logged and leaves the name unchanged.
            try {
                server.setName(server.getName().split(",")[1].trim());
            } catch (Exception e) {
                Log.e("log", "cutServerCountry: " + e);
            }
        }
    }

    /**
     * Returns the server's country or, when that is null, the trimmed text before the first comma
     * of the name: "Germany, Frankfurt" gives "Germany", and a name without a comma is returned
     * whole. A failure while splitting, such as a null name, is logged and yields an empty string.
     */
    public static String getCountryName(Server server) {
        String country;
        if (server.getCountry() == null) {
            try {
                country = server.getName().split(",")[0].trim();
            } catch (Exception e) {
                Log.e("log", "cutServerCountry: " + e);
                country = "";
            }
        } else {
            country = server.getCountry();
        }
        return country;
    }

    @Override
    public int getItemViewType(int position) {
        // More than one server gives a group row; otherwise a plain row is used, and binding it
        // reads servers.get(0), so each country needs at least one server.
        Country country = countries.get(position);
        return country.getServers().size() > 1 ? TYPE_COUNTRY : TYPE_SERVER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_COUNTRY) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_group, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        }
        // View fields are looked up once per holder so binding does not repeat findViewById; the
        // row type decides the holder class and the ids used.
        if (viewType == TYPE_COUNTRY) {
            CountryViewHolder countryHolder = new CountryViewHolder(view);
            countryHolder.container = view.findViewById(R.id.llRow);
            countryHolder.flagIcon = view.findViewById(R.id.ivCountryFlag);
            countryHolder.nameText = view.findViewById(R.id.tvRowTitle);
            countryHolder.freeCountText = view.findViewById(R.id.tvFreeCount);
            countryHolder.proCountText = view.findViewById(R.id.tvProCount);
            countryHolder.expandLayout = view.findViewById(R.id.llExpand);
            countryHolder.arrowIcon = view.findViewById(R.id.ivArrow);
            return countryHolder;
        }
        ServerViewHolder serverHolder = new ServerViewHolder(view);
        serverHolder.container = view.findViewById(R.id.llRow);
        serverHolder.flagIcon = view.findViewById(R.id.ivCountryFlag);
        serverHolder.statusIcon = view.findViewById(R.id.ivServerStatus);
        serverHolder.signalIcon = view.findViewById(R.id.ivServerSignal);
        serverHolder.titleText = view.findViewById(R.id.tvRowTitle);
        serverHolder.subtitleText = view.findViewById(R.id.tvServerPing);
        return serverHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Country country = countries.get(position);
        if (holder.getItemViewType() == TYPE_COUNTRY) {
            CountryViewHolder countryHolder = (CountryViewHolder) holder;

            // Only PRO and FREE are counted, so any other status adds to neither badge. For
            // example, statuses FREE, FREE, PRO show "2" and "1".
            int free = 0, pro = 0;
            for (Server server : country.getServers()) {
                switch (server.getStatus()) {
                    case PRO:
                        pro++;
                        break;
                    case FREE:
                        free++;
                        break;
                }
            }

            Picasso.get().load(country.getFlagUrl()).into(countryHolder.flagIcon);
            countryHolder.nameText.setText(country.getName());
            // A zero count hides its badge with GONE so it takes no space.
            if (free != 0) {
                countryHolder.freeCountText.setVisibility(View.VISIBLE);
                countryHolder.freeCountText.setText(String.valueOf(free));
            } else {
                countryHolder.freeCountText.setVisibility(View.GONE);
            }
            if (pro != 0) {
                countryHolder.proCountText.setVisibility(View.VISIBLE);
                countryHolder.proCountText.setText(String.valueOf(pro));
            } else {
                countryHolder.proCountText.setVisibility(View.GONE);
            }

            // The listener captures the adapter position at bind time.
            countryHolder.container.setOnClickListener(new ExpandClickListener(this, position, 0));

            int arrowIconResId = country.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down;
            countryHolder.arrowIcon.setImageResource(arrowIconResId);

            if (country.isExpanded()) {
                List<Server> serverList = country.getServers();

                LayoutInflater inflater = LayoutInflater.from(countryHolder.expandLayout.getContext());
                // Old children are removed first because a recycled holder keeps the rows it
                // already had; without this step, each rebind would append another copy of the
                // list.
                countryHolder.expandLayout.removeAllViews();

                for (Server server : serverList) {
                    View view = inflater.inflate(R.layout.item_country_server, null, false);
                    view.setOnClickListener(new ServerClickListener(this, server, 1));

                    ImageView signalView = view.findViewById(R.id.ivServerSignal);
                    DeviceUtils.setSignalIcon(signalView, server.getSignal());
                    ((TextView) view.findViewById(R.id.tvServerName)).setText(server.getName());
                    bindPing(view.findViewById(R.id.tvServerPing), String.valueOf((int) server.getPing()), showPing);

                    ImageView proIcon = view.findViewById(R.id.ivServerStatus);
                    Status status = server.getStatus();
                    Objects.requireNonNull(status);
                    int proIconRes = status == Status.PRO ? R.drawable.ic_plus : R.drawable.ic_free;
                    proIcon.setImageResource(proIconRes);

                    // When selectedIp is null, the marker image is not set here at all.
                    if ((App.vpnConnected || showAllServers) && selectedIp != null) {
                        boolean isSelected = server.getIp().equals(selectedIp);
                        ImageView ivBig = view.findViewById(R.id.ivServerMarker);
                        ivBig.setImageResource(isSelected ? R.drawable.ic_marker_selected : R.drawable.ic_marker_unselected);
                    }

                    countryHolder.expandLayout.addView(view);
                }
            } else {
                // Collapsing drops the inflated child rows.
                countryHolder.expandLayout.removeAllViews();
                List<Server> servers = new ArrayList<>(country.getServers());

                if ((App.vpnConnected || showAllServers) && selectedIp != null) {
                    Iterator<Server> iterator = servers.iterator();
                    while (iterator.hasNext()) {
                        Server server = iterator.next();
                        if (!server.getIp().equals(selectedIp)) {
                            iterator.remove();
                        }
                    }
                }

            }
        } else {
            ServerViewHolder serverHolder = (ServerViewHolder) holder;
            // A plain row shows the country's first server, which getItemViewType makes its only
            // one.
            Server server = country.getServers().get(0);

            String serverNameAndCountry = server.getName();

            serverHolder.titleText.setText(serverNameAndCountry);
            bindPing(serverHolder.subtitleText, String.valueOf((int) server.getPing()), showPing);

            DeviceUtils.setSignalIcon(serverHolder.signalIcon, server.getSignal());

            Status status = server.getStatus();
            Objects.requireNonNull(status);
            int proIconResId = status == Status.PRO ? R.drawable.ic_plus : R.drawable.ic_free;
            serverHolder.statusIcon.setImageResource(proIconResId);

            Picasso.get().load(server.getFlagUrl()).into(serverHolder.flagIcon);

            // Created with type 0 for a top-level row, while child rows of an expanded group use
            // type 1.
            serverHolder.container.setOnClickListener(new ServerClickListener(this, server, 0));
            serverHolder.statusIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The text is set even when the view is hidden, so it stays current if visibility changes
     * later; for example, "42" becomes "42ms".
     */
    public static void bindPing(TextView textView, String value, boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        textView.setText(value + "ms");
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
