/*
 * Turns a cursor over the "servers" table into Server objects, one per row. call() runs the query
 * through the DAO's database, copies every column by name and always closes the cursor. Whether it
 * also releases the pooled query depends on kind, so a kind 0 instance must be called at most
 * once.
 */
package dao;

import android.database.Cursor;

import com.example.tap2free.data.local.converter.SignalConverter;
import com.example.tap2free.data.local.converter.StatusConvector;
import com.example.tap2free.data.pojo.Server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * Runs a query on the "servers" table and reads the rows into servers. Kind 0 runs it once and
 * then releases the query; kind 1 keeps it for an observed query that runs on every change.
 */
public final class ServerQueryCallable implements Callable<List<Server>> {

    public final ServerDao database;
    public final RoomSQLiteQuery query;
    public final int kind;

    public ServerQueryCallable(ServerDao database, RoomSQLiteQuery query, int kind) {
        this.database = database;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public List<Server> call() {
        Cursor cursor = database.db.query(query);
        try {
            // Sizing the list from the cursor count avoids regrowth; an empty result gives an
            // empty list, never null.
            List<Server> servers = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Server server = new Server();
                // Columns are found by name, so the SELECT may list them in any order, but a
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                server.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                server.setCountry(cursor.getString(cursor.getColumnIndexOrThrow("country")));
                server.setFlagUrl(cursor.getString(cursor.getColumnIndexOrThrow("flag_url")));
                server.setIp(cursor.getString(cursor.getColumnIndexOrThrow("ip")));
                server.setConfig(cursor.getString(cursor.getColumnIndexOrThrow("config")));
                // ping is read with getFloat, which narrows the stored REAL to float precision.
                server.setPing(cursor.getFloat(cursor.getColumnIndexOrThrow("ping")));
                server.setStatus(StatusConvector.fromString(cursor.getString(cursor.getColumnIndexOrThrow("status"))));
                server.setSignal(SignalConverter.fromString(cursor.getString(cursor.getColumnIndexOrThrow("signal"))));
                server.setMapUrl(cursor.getString(cursor.getColumnIndexOrThrow("map_url")));
                server.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
                server.setLocal(cursor.getInt(cursor.getColumnIndexOrThrow("local")));
                server.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("position")));
                server.setPositionSS(cursor.getInt(cursor.getColumnIndexOrThrow("position_ss")));
                servers.add(server);
            }
            return servers;
        } finally {
            cursor.close();
            if (kind == 0) {
                query.release();
            }
        }
    }
}
