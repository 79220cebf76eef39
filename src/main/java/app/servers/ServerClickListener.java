/*
 * Forwards a click on a server row to the adapter's callback as onServerClick, using the server
 * captured at construction; kind is stored, but every value takes the same path.
 */
package app.servers;

import android.view.View;

import com.example.tap2free.data.pojo.Server;

public final class ServerClickListener implements View.OnClickListener {

    public final CountryServerAdapter adapter;

    public final Server server;
    public final int kind;

    public ServerClickListener(CountryServerAdapter adapter, Server server, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.server = server;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                adapter.callback.onServerClick(server);
                break;
        }
    }
}
