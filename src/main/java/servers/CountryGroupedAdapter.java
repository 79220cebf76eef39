/*
 * Adapter over one flat list of Country and Server objects, where the item's class alone picks the
 * row type, layout and binding. A country row counts its free and pro servers and, on click,
 * passes this adapter and its current position to an ExpandClickListener. A server row shows flag,
 * name, ping, signal and tier, and gives its server to a ClickHandler. Items must stay in display
 * order, because list positions are adapter positions.
 */
package servers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.servers.ClickHandler;
import app.servers.CountryServerAdapter;
import app.servers.ExpandClickListener;
import app.servers.ServerFilterCallback;
import app.servers.ServerRowIconViewHolder;
import app.servers.CountryViewHolder;
import app.vpn.util.DeviceUtils;

import com.example.tap2free.R;
import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Status;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Server list grouped by country, used on television. ServerListFragment.updateServers fills
 * items: a country row for each country with two or more servers, followed by its servers while
 * it is expanded, and a server row for each one-server country.
 */
public final class CountryGroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int TYPE_COUNTRY = 1;
    private static final int TYPE_SERVER = 2;

    public final ServerFilterCallback presenter;
    public final boolean showPing;
    public final HashMap countryMap = new HashMap();
    public final ArrayList items = new ArrayList();

    public CountryGroupedAdapter(ServerFilterCallback presenter, boolean showPing) {
        this.presenter = presenter;
        this.showPing = showPing;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a Country is treated as a server row, so any other object would
        // fail the Server cast when bound.
        return items.get(position) instanceof Country ? TYPE_COUNTRY : TYPE_SERVER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_COUNTRY) {
            // Both layouts share the row, flag and title ids; attachToRoot is false because
            // RecyclerView attaches the view itself.
            View view = inflater.inflate(R.layout.item_country_group, parent, false);
            CountryViewHolder countryHolder = new CountryViewHolder(view);
            countryHolder.container = view.findViewById(R.id.llRow);
            countryHolder.flagIcon = view.findViewById(R.id.ivCountryFlag);
            countryHolder.nameText = view.findViewById(R.id.tvRowTitle);
            countryHolder.freeCountText = view.findViewById(R.id.tvFreeCount);
            countryHolder.proCountText = view.findViewById(R.id.tvProCount);
            countryHolder.arrowIcon = view.findViewById(R.id.ivArrow);
            // Child views are looked up once per holder here, so binding a recycled row needs no
            // findViewById.
            return countryHolder;
        }
        View view = inflater.inflate(R.layout.item_server, parent, false);
        ServerRowIconViewHolder serverHolder = new ServerRowIconViewHolder(view);
        serverHolder.container = view.findViewById(R.id.llRow);
        serverHolder.flagIcon = view.findViewById(R.id.ivCountryFlag);
        serverHolder.nameView = view.findViewById(R.id.tvRowTitle);
        serverHolder.pingView = view.findViewById(R.id.tvServerPing);
        serverHolder.signalIcon = view.findViewById(R.id.ivServerSignal);
        serverHolder.proIcon = view.findViewById(R.id.ivServerStatus);
        return serverHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Country) {
            Country country = (Country) item;
            CountryViewHolder countryHolder = (CountryViewHolder) holder;
            // Counts are rebuilt on every bind; a server whose status is neither PRO nor FREE is
            // counted in neither, e.g. PRO, FREE, FREE gives free 2 and pro 1.
            int free = 0;
            int pro = 0;
            for (Server server : country.getServers()) {
                if (server.getStatus() == Status.PRO) {
                    pro++;
                } else if (server.getStatus() == Status.FREE) {
                    free++;
                }
            }
            // Picasso loads asynchronously and replaces any earlier request for this view, so a
            // recycled row does not end up with an old flag.
            Picasso.get().load(country.getFlagUrl()).into(countryHolder.flagIcon);
            countryHolder.nameText.setText(country.getName());
            // Both visibilities are set on every bind, so a recycled row never keeps a badge from
            // its previous country.
            countryHolder.freeCountText.setVisibility(free != 0 ? View.VISIBLE : View.GONE);
            countryHolder.freeCountText.setText(String.valueOf(free));
            countryHolder.proCountText.setVisibility(pro != 0 ? View.VISIBLE : View.GONE);
            countryHolder.proCountText.setText(String.valueOf(pro));
            countryHolder.arrowIcon.setImageResource(country.isExpanded() ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            // Rows move when a country above expands, so the position is read at click time; the
            // row is then rebound for its arrow.
            countryHolder.container.setOnClickListener(view -> {
                int current = holder.getBindingAdapterPosition();
                new ExpandClickListener(this, current, 1).onClick(view);
                notifyItemChanged(current);
            });
            return;
        }
        Server server = (Server) item;
        ServerRowIconViewHolder serverHolder = (ServerRowIconViewHolder) holder;
        Picasso.get().load(server.getFlagUrl()).into(serverHolder.flagIcon);
        serverHolder.nameView.setText(server.getName());
        // The (int) cast drops any fraction, so a ping of 45.8 shows as "45".
        CountryServerAdapter.bindPing(serverHolder.pingView, String.valueOf((int) server.getPing()), showPing);
        DeviceUtils.setSignalIcon(serverHolder.signalIcon, server.getSignal());
        // Unlike the country counts, every status other than PRO gets the free icon, including any
        // third status.
        serverHolder.proIcon.setImageResource(server.getStatus() == Status.PRO ? R.drawable.ic_plus : R.drawable.ic_free);
        // The server is captured at bind time; a recycled row gets a new handler on its next bind.
        serverHolder.container.setOnClickListener(new ClickHandler(1, this, server));
    }

    @Override
    public int getItemCount() {
        // Counts country and server rows alike.
        return items.size();
    }
}
