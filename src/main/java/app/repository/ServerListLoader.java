/*
 * Carries out the server-list steps of ConfigRepository, picked by mode. Mode 0 turns the refresh
 * decision into a network load or a live database query. Mode 1 retries a failed load or switches
 * hosts. Any other mode stores a fetched list and returns the stored servers. As a Consumer it
 * writes one server's signal and ping to the row with its IP. Each write acquires a shared Room
 * statement, runs it in its own transaction and releases it in a finally block, so the statement
 * is returned even when the update throws.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableUnsubscribeOn;
import io.reactivex.BackpressureStrategy;

import android.os.Build;

import com.example.tap2free.App;
import com.example.tap2free.data.local.converter.SignalConverter;
import com.example.tap2free.data.pojo.Server;
import com.example.tap2free.data.pojo.Signal;
import com.example.tap2free.data.pojo.Status;

import helpers.MaybeMapper;
import helpers.TableObserverSource;

import io.reactivex.schedulers.Schedulers;


import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import app.ads.SettingsStore;

import dao.ServerDao;
import dao.ServerQueryCallable;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import app.reactive.schedulers.SchedulerPool;

import io.reactivex.internal.operators.maybe.MaybeFromCallable;

import io.reactivex.internal.functions.ObjectHelper;

import sources.CallableSource;

import rx.operators.SubscribeDispatcher;

import androidx.room.EntityInsertionAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ServerListLoader implements Function, Consumer {

    /**
     * Used only by apply: 0 is the refresh decision, 1 the error retry, and any other value the
     * list storage; accept ignores it.
     */
    public final int mode;

    public final ConfigRepository repository;

    public ServerListLoader(ConfigRepository configRepository, int mode) {
        this.mode = mode;
        this.repository = configRepository;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        // Signal and ping are written as two independent updates keyed by IP, each in its own
        // transaction, so a failing ping update does not undo the signal update.
        Server server = (Server) value;
        ConfigRepository repository = this.repository;
        repository.getClass();
        Signal signal = server.getSignal();
        String ip = server.getIp();
        ServerDao database = repository.database;
        RoomDatabase db = database.db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement signalStatement = database.updateSignalStatement;
        SupportSQLiteStatement sqlStatement = signalStatement.acquire();
        // The converted signal text or a null IP is bound as SQL NULL.
        String signalValue = SignalConverter.fromObject(signal);
        if (signalValue == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, signalValue);
        }
        if (ip == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, ip);
        }
        try {
            db.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            signalStatement.release(sqlStatement);
        }
        float ping = server.getPing();
        String pingIp = server.getIp();
        RoomDatabase pingDb = database.db;
        pingDb.assertNotSuspendingTransaction();
        SharedSQLiteStatement pingStatement = database.updatePingStatement;
        SupportSQLiteStatement pingSqlStatement = pingStatement.acquire();
        // The float ping is bound as a double.
        pingSqlStatement.bindDouble(1, ping);
        if (pingIp == null) {
            pingSqlStatement.bindNull(2);
        } else {
            pingSqlStatement.bindString(2, pingIp);
        }
        try {
            pingDb.beginTransaction();
            try {
                pingSqlStatement.executeUpdateDelete();
                pingDb.setTransactionSuccessful();
            } finally {
                pingDb.endTransaction();
            }
        } finally {
            pingStatement.release(pingSqlStatement);
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object value) {
        ConfigRepository repository = this.repository;
        switch (this.mode) {
            case 0:
                {
                    Boolean refreshDue = (Boolean) value;
                    repository.getClass();
                    Flowable operator;
                    // The Boolean comes from RefreshCheckCallable: true reloads from the network,
                    // false observes the stored list.
                    if (refreshDue) {
                        operator = repository.loadServers();
                    } else {
                        // type is 1 for the non-default protocol and 0 for the default one, and
                        // the query also takes type 2 rows. For type 1 it binds 1, 2, 1, 1, so
                        // rows of type 1 or 2 are ordered by position_ss and the position CASE is
                        // NULL for every row.
                        int type = !repository.settings.isDefaultProtocol() ? 1 : 0;
                        ServerDao database = repository.database;
                        database.getClass();
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                                "Select * FROM servers WHERE type=? OR type=? ORDER BY\nCASE WHEN ? = 0 THEN position END ASC,\nCASE WHEN ? = 1 THEN position_ss END ASC", 4);
                        long typeArg = type;
                        query.bindLong(1, typeArg);
                        query.bindLong(2, 2);
                        query.bindLong(3, typeArg);
                        query.bindLong(4, typeArg);
                        String[] tables = {"servers"};
                        ServerQueryCallable callable = new ServerQueryCallable(database, query, 1);
                        RoomDatabase db = database.db;
                        Executor executor = db.getQueryExecutor();
                        // A null query executor throws here before any stream is built.
                        if (executor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                            throw null;
                        }
                        Scheduler computation = SchedulerPool.computation;
                        Scheduler scheduler = Schedulers.from(executor);
                        MaybeFromCallable maybe = new MaybeFromCallable(callable);
                        TableObserverSource source = new TableObserverSource(4, tables, db);
                        int bufferSize = Flowable.bufferSize();
                        // The table-observation source over servers uses LATEST backpressure and
                        // is subscribed, unsubscribed and observed on the database executor. Each
                        // emission is flat-mapped through MaybeMapper to the query Maybe with
                        // unbounded concurrency.
                        Flowable subscribed = new FlowableCreate(source, BackpressureStrategy.LATEST).subscribeOn(scheduler);
                        Flowable observed = new FlowableUnsubscribeOn(subscribed, scheduler).observeOn(scheduler);
                        MaybeMapper mapper = new MaybeMapper(7, maybe);
                        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                        operator = new FlowableFlatMapMaybe(observed, mapper, false, Integer.MAX_VALUE);
                    }
                    return operator;
                }
            case 1:
                {
                    Throwable th = (Throwable) value;
                    repository.getClass();
                    Flowable result;
                    // Same rule as the other handlers: one plain retry, then a host switch while
                    // reserve URLs remain, then the original error.
                    if (!App.requestRetried) {
                        App.requestRetried = true;
                        // loadServers attaches a new mode 1 handler, so later failures come back
                        // here.
                        result = repository.loadServers();
                    } else if (repository.hasNextUrl()) {
                        repository.rebuildApi();
                        result = repository.loadServers();
                    } else {
                        result = Flowable.error(th);
                    }
                    return result;
                }
            default:
                {
                    List list = (List) value;
                    repository.getClass();
                    Iterator iterator = list.iterator();
                    SettingsStore settings;
                    ServerDao database;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Assigned before the break, so both are set after the loop even for an
                        // empty list.
                        settings = repository.settings;
                        database = repository.database;
                        if (!hasNext) {
                            break;
                        }
                        Server server = (Server) iterator.next();
                        settings.getClass();
                        if (App.versionName.split("dio").length != 2 && server.getStatus() == Status.PRO) {
                            server.setIp(server.getIp().charAt(1) + server.getIp() + server.getIp().charAt(1));
                        }
                        if (settings.isDefaultProtocol()) {
                            // indexOf uses equals and returns the first match. For [a, b, c] the
                            // positions are 0, 1, 2, but two equal entries both get the first
                            // one's index. The default protocol writes position and the other
                            // writes position_ss.
                            server.setPosition(list.indexOf(server));
                            int position = server.getPosition();
                            String ip = server.getIp();
                            RoomDatabase db = database.db;
                            db.assertNotSuspendingTransaction();
                            SharedSQLiteStatement positionStatement = database.updatePositionStatement;
                            SupportSQLiteStatement sqlStatement = positionStatement.acquire();
                            sqlStatement.bindLong(1, position);
                            if (ip == null) {
                                sqlStatement.bindNull(2);
                            } else {
                                sqlStatement.bindString(2, ip);
                            }
                            try {
                                db.beginTransaction();
                                try {
                                    sqlStatement.executeUpdateDelete();
                                    db.setTransactionSuccessful();
                                } finally {
                                    db.endTransaction();
                                }
                            } finally {
                                positionStatement.release(sqlStatement);
                            }
                            continue;
                        }
                        server.setPositionSS(list.indexOf(server));
                        int positionSS = server.getPositionSS();
                        String ip = server.getIp();
                        RoomDatabase db = database.db;
                        db.assertNotSuspendingTransaction();
                        SharedSQLiteStatement positionSsStatement = database.updatePositionSsStatement;
                        SupportSQLiteStatement sqlStatement = positionSsStatement.acquire();
                        sqlStatement.bindLong(1, positionSS);
                        if (ip == null) {
                            sqlStatement.bindNull(2);
                        } else {
                            sqlStatement.bindString(2, ip);
                        }
                        try {
                            db.beginTransaction();
                            try {
                                sqlStatement.executeUpdateDelete();
                                db.setTransactionSuccessful();
                            } finally {
                                db.endTransaction();
                            }
                        } finally {
                            positionSsStatement.release(sqlStatement);
                        }
                    }
                    // After the positions, resetTypeStatement runs, bound to the current protocol
                    // type.
                    int type = !settings.isDefaultProtocol() ? 1 : 0;
                    RoomDatabase db = database.db;
                    db.assertNotSuspendingTransaction();
                    SharedSQLiteStatement resetStatement = database.resetTypeStatement;
                    SupportSQLiteStatement resetSqlStatement = resetStatement.acquire();
                    resetSqlStatement.bindLong(1, type);
                    try {
                        db.beginTransaction();
                        try {
                            resetSqlStatement.executeUpdateDelete();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        resetStatement.release(resetSqlStatement);
                    }
                    // Rows still of type 2 are moved to 1 under the default protocol and to 0
                    // otherwise. Each fetched server's row is then marked type 2.
                    RoomSQLiteQuery firstQuery = RoomSQLiteQuery.acquire("Select * FROM servers WHERE type=?", 1);
                    long serverType = 2;
                    firstQuery.bindLong(1, serverType);
                    ServerQueryCallable firstCallable = new ServerQueryCallable(database, firstQuery, 0);
                    CallableSource firstSource = new CallableSource(5, firstCallable);
                    for (Server server : (List<Server>) new SubscribeDispatcher(1, firstSource).blockingGet()) {
                        database.updateType(settings.isDefaultProtocol() ? 1 : 0, server.getIp());
                    }
                    for (Server server : (List<Server>) list) {
                        database.updateType(2, server.getIp());
                    }
                    // Servers that were not stored before the update
                    ArrayList newServers = new ArrayList<>(list);
                    // After that marking, every fetched server already in the table has type 2, so
                    // removing those IPs from the copy leaves only servers not yet stored.
                    RoomSQLiteQuery secondQuery = RoomSQLiteQuery.acquire("Select * FROM servers WHERE type=?", 1);
                    secondQuery.bindLong(1, serverType);
                    ServerQueryCallable secondCallable = new ServerQueryCallable(database, secondQuery, 0);
                    CallableSource secondSource = new CallableSource(5, secondCallable);
                    for (Server server : (List<Server>) new SubscribeDispatcher(1, secondSource).blockingGet()) {
                        // Below API 24 removeIf is unavailable, so an explicit iterator removes
                        // entries whose IP equals the stored one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newServers.removeIf(new ServerFilter(0, server));
                            continue;
                        }
                        Iterator newServersIterator = newServers.iterator();
                        while (newServersIterator.hasNext()) {
                            if (((Server) newServersIterator.next()).getIp().equals(server.getIp())) {
                                newServersIterator.remove();
                            }
                        }
                    }
                    for (Server server : (ArrayList<Server>) newServers) {
                        // New servers get the current protocol type before insertion: 1 for the
                        // non-default protocol, 0 for the default one.
                        server.setType(!settings.isDefaultProtocol() ? 1 : 0);
                    }
                    RoomDatabase insertDb = database.db;
                    insertDb.assertNotSuspendingTransaction();
                    // All new servers are inserted in one transaction through the Room insertion
                    // adapter.
                    insertDb.beginTransaction();
                    try {
                        EntityInsertionAdapter<Server> insertAdapter = database.insertAdapter;
                        insertAdapter.getClass();
                        insertAdapter.insert(newServers);
                        insertDb.setTransactionSuccessful();
                    } finally {
                        insertDb.endTransaction();
                    }
                    long time = new Date().getTime();
                    boolean isDefaultProtocol = settings.isDefaultProtocol();
                    // Records this protocol's load time, which RefreshCheckCallable compares
                    // against one day.
                    repository.prefs.prefs.edit().putLong(!isDefaultProtocol ? "key_last_load_time_ss" : "key_last_load_time", time).apply();
                    // The stored rows of the current type are returned, not the fetched list, so
                    // positions and types come from the database.
                    return (List) database.getServersByType(!settings.isDefaultProtocol() ? 1 : 0).blockingGet();
                }
        }
    }
}
