/*
 * Toggles the expanded state of the row at a fixed position and tells the adapter what changed.
 * kind chooses between a country list, a flat list that interleaves countries with their servers,
 * and a FAQ list. The position used is the one captured at construction, not the holder's current
 * adapter position.
 */
package app.servers;

import app.adapters.FaqAdapter;
import androidx.recyclerview.widget.RecyclerView;
import servers.CountryGroupedAdapter;

import android.view.View;

import com.example.tap2free.data.pojo.Country;
import com.example.tap2free.data.pojo.FaqQuestion;
import com.example.tap2free.data.pojo.Server;

import java.util.ArrayList;
import java.util.List;

public final class ExpandClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final int position;

    public ExpandClickListener(RecyclerView.Adapter holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                ArrayList countries = ((CountryServerAdapter)this.holder).countries;
                int position = this.position;
                boolean expanded = !((Country)countries.get(position)).isExpanded();
                ((Country)countries.get(position)).setExpanded(expanded);
                ((CountryServerAdapter)this.holder).notifyDataSetChanged();
                break;
            }
            case 1: {
                ArrayList items = ((CountryGroupedAdapter)this.holder).items;
                int position = this.position;
                Object entry = items.get(position);
                // A server row in the flat list is ignored; only country rows expand or collapse.
                if (entry instanceof Country) {
                    Country country = (Country)entry;
                    if (country.isExpanded()) {
                        // Collapsing assumes the country's servers sit right after it and that
                        // their count is unchanged. For a country at 3 with 2 servers, index 4 is
                        // removed twice, dropping the old rows 4 and 5, and then range (4, 2) is
                        // reported.
                        int start = position + 1;
                        int count = country.getServers().size();

                        for(int i = 0; i < count; ++i) {
                            items.remove(start);
                        }

                        ((CountryGroupedAdapter)this.holder).notifyItemRangeRemoved(start, count);
                        country.setExpanded(false);
                    } else {
                        int start = position + 1;
                        List<Server> servers = country.getServers();
                        // Expanding inserts the servers directly after the country, which is the
                        // layout the collapse branch relies on.
                        items.addAll(start, servers);
                        ((CountryGroupedAdapter)this.holder).notifyItemRangeInserted(start, servers.size());
                        country.setExpanded(true);
                    }
                }
                break;
            }
            default: {
                ArrayList questions = ((FaqAdapter)this.holder).items;
                int position = this.position;
                ((FaqQuestion)questions.get(position)).setExpanded(!((FaqQuestion)questions.get(position)).isExpanded());
                ((FaqAdapter)this.holder).notifyItemChanged(position);
            }
        }
    }
}
