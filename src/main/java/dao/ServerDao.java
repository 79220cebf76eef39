/*
 * Writes and reads the "servers" table, which holds two server lists in one table. The insert
 * adapter and the shared statements bind their values afresh on each use and match rows by ip.
 * getServersByType selects one list and sorts it by that list's own position column, reading the
 * rows through a ServerQueryCallable built per call. updateType moves a row between lists inside a
 * transaction.
 */
package dao;

import com.example.tap2free.data.local.converter.SignalConverter;
import com.example.tap2free.data.local.converter.StatusConvector;
import com.example.tap2free.data.pojo.Server;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;
import rx.operators.SubscribeDispatcher;
import sources.CallableSource;

/**
 * The DAO of the "servers" table. Type 0 rows belong to the default protocol's list, type 1 to
 * the other protocol's, type 2 to both; rows are matched by ip.
 */
public final class ServerDao {

    public final RoomDatabase db;
    public final EntityInsertionAdapter<Server> insertAdapter;
    public final SharedSQLiteStatement updateSignalStatement;
    public final SharedSQLiteStatement updatePingStatement;
    public final SharedSQLiteStatement updatePositionStatement;
    public final SharedSQLiteStatement updatePositionSsStatement;
    public final SharedSQLiteStatement resetTypeStatement;
    public final SharedSQLiteStatement updateTypeStatement;

    public ServerDao(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE, with ip as the table's primary key, means inserting a server whose ip
        // is already stored replaces the old row wholesale.
        this.insertAdapter = new EntityInsertionAdapter<Server>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `servers` (`name`,`country`,`flag_url`,`ip`,`config`,`ping`,`status`,`signal`,`map_url`,`type`,`local`,`position`,`position_ss`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Server server) {
                bindText(statement, 1, server.getName());
                bindText(statement, 2, server.getCountry());
                bindText(statement, 3, server.getFlagUrl());
                // ip goes through bindString rather than bindText because the column is NOT NULL;
                // a null ip is not turned into a NULL binding here.
                statement.bindString(4, server.getIp());
                bindText(statement, 5, server.getConfig());
                statement.bindDouble(6, server.getPing());
                // Status and signal are stored as text through their converters; a null object
                // stays a NULL column, and the read path parses the text back with the matching
                // fromString.
                bindText(statement, 7, server.getStatus() == null ? null : StatusConvector.fromObject(server.getStatus()));
                bindText(statement, 8, server.getSignal() == null ? null : SignalConverter.fromObject(server.getSignal()));
                bindText(statement, 9, server.getMapUrl());
                statement.bindLong(10, server.getType());
                statement.bindLong(11, server.getLocal());
                statement.bindLong(12, server.getPosition());
                statement.bindLong(13, server.getPositionSS());
            }
        };
        this.updateSignalStatement = statement(db, "UPDATE servers SET signal = ? WHERE ip = ?");
        this.updatePingStatement = statement(db, "UPDATE servers SET ping = ? WHERE ip = ?");
        this.updatePositionStatement = statement(db, "UPDATE servers SET position = ? WHERE ip = ?");
        this.updatePositionSsStatement = statement(db, "UPDATE servers SET position_ss = ? WHERE ip = ?");
        // Drops the rows of one protocol's list before a freshly fetched list is merged in.
        this.resetTypeStatement = statement(db, "DELETE FROM servers WHERE type = ?");
        this.updateTypeStatement = statement(db, "UPDATE servers SET type = ? WHERE ip = ?");
    }

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement between
     * acquire and release.
     */
    private static SharedSQLiteStatement statement(RoomDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            protected String createQuery() {
                return sql;
            }
        };
    }

    /**
     * A null value binds SQL NULL and any other value binds the string, so nullable text columns
     * round-trip.
     */
    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The rows of one type and the shared rows (type 2), in that type's list order; run once when
     * subscribed.
     */
    public Single getServersByType(int type) {
        // The first argument and the fixed 2 select the type's rows plus the shared ones; the last
        // two choose the sort column. For type 1, the first CASE is NULL on every row and the
        // second yields position_ss, so rows sort by position_ss; for type 0 they sort by
        // position. Any other type leaves both CASEs NULL, so the order is unspecified.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "Select * FROM servers WHERE type=? OR type=? ORDER BY\nCASE WHEN ? = 0 THEN position END ASC,\nCASE WHEN ? = 1 THEN position_ss END ASC", 4);
        query.bindLong(1, type);
        query.bindLong(2, 2);
        query.bindLong(3, type);
        query.bindLong(4, type);
        // Kind 0 tells the callable to release the pooled query after its single run, so each call
        // here must acquire a fresh query.
        return new SubscribeDispatcher(1, new CallableSource(5, new ServerQueryCallable(this, query, 0)));
    }

    public void updateType(int type, String ip) {
        // Room's check that this blocking write is not made inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateTypeStatement.acquire();
        statement.bindLong(1, type);
        statement.bindString(2, ip);
        // The outer finally returns the statement to its shared slot even if the transaction
        // throws. Without it, later updateType calls would find the slot taken and compile a new
        // statement each time.
        try {
            db.beginTransaction();
            try {
                // An ip with no row updates nothing and raises no error.
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateTypeStatement.release(statement);
        }
    }
}
