package dao;

import com.example.tap2free.data.local.converter.SignalConverter;
import com.example.tap2free.data.local.converter.StatusConvector;
import com.example.tap2free.data.pojo.Server;

import insertion.InsertAdapter;
import reactive.SignalSingle;
import room.Database;
import room.QueryStatement;
import room.SharedStatement;
import rx.operators.SubscribeDispatcher;
import sources.CallableSource;
import sqlite.SqlStatement;

/**
 * The DAO of the "servers" table. Type 0 rows belong to the default protocol's list, type 1 to
 * the other protocol's, type 2 to both; rows are matched by ip.
 */
public final class ServerDatabase {

    public final Database db;
    public final InsertAdapter insertAdapter;
    public final SharedStatement updateSignalStatement;
    public final SharedStatement updatePingStatement;
    public final SharedStatement updatePositionStatement;
    public final SharedStatement updatePositionSsStatement;
    public final SharedStatement resetTypeStatement;
    public final SharedStatement updateTypeStatement;

    public ServerDatabase(Database db) {
        this.db = db;
        this.insertAdapter = new InsertAdapter(db, "INSERT OR REPLACE INTO `servers` (`name`,`country`,`flag_url`,`ip`,`config`,`ping`,`status`,`signal`,`map_url`,`type`,`local`,`position`,`position_ss`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)") {
            @Override
            public void bind(SqlStatement statement, Object entity) {
                Server server = (Server) entity;
                bindText(statement, 1, server.getName());
                bindText(statement, 2, server.getCountry());
                bindText(statement, 3, server.getFlagUrl());
                statement.bindString(4, server.getIp());
                bindText(statement, 5, server.getConfig());
                statement.bindDouble(6, server.getPing());
                bindText(statement, 7, server.getStatus() == null ? null : StatusConvector.fromObject(server.getStatus()));
                bindText(statement, 8, server.getSignal() == null ? null : SignalConverter.fromObject(server.getSignal()));
                bindText(statement, 9, server.getMapUrl());
                statement.bindLong(10, server.getType());
                statement.bindLong(11, server.getLocal());
                statement.bindLong(12, server.getPosition());
                statement.bindLong(13, server.getPositionSS());
            }
        };
        this.updateSignalStatement = new SharedStatement(db, "UPDATE servers SET signal = ? WHERE ip = ?");
        this.updatePingStatement = new SharedStatement(db, "UPDATE servers SET ping = ? WHERE ip = ?");
        this.updatePositionStatement = new SharedStatement(db, "UPDATE servers SET position = ? WHERE ip = ?");
        this.updatePositionSsStatement = new SharedStatement(db, "UPDATE servers SET position_ss = ? WHERE ip = ?");
        // Drops the rows of one protocol's list before a freshly fetched list is merged in.
        this.resetTypeStatement = new SharedStatement(db, "DELETE FROM servers WHERE type = ?");
        this.updateTypeStatement = new SharedStatement(db, "UPDATE servers SET type = ? WHERE ip = ?");
    }

    public static void bindText(SqlStatement statement, int index, String value) {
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
    public SignalSingle getServersByType(int type) {
        QueryStatement query = QueryStatement.acquire(4,
                "Select * FROM servers WHERE type=? OR type=? ORDER BY\nCASE WHEN ? = 0 THEN position END ASC,\nCASE WHEN ? = 1 THEN position_ss END ASC");
        query.bindLong(1, type);
        query.bindLong(2, 2);
        query.bindLong(3, type);
        query.bindLong(4, type);
        return new SubscribeDispatcher(1, new CallableSource(5, new ServerQueryCallable(this, query, 0)));
    }

    public void updateType(int type, String ip) {
        db.assertNotSuspendingTransaction();
        SqlStatement statement = updateTypeStatement.acquire();
        statement.bindLong(1, type);
        statement.bindString(2, ip);
        try {
            db.beginTransaction();
            try {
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
