package com.example.tap2free.data.local;

import room.Database;

import dao.ServerDatabase;

/**
 * Abstract Room database whose only DAO is ServerDao; VpnDB_Impl supplies the concrete class.
 */
public abstract class VpnDB extends Database {

    public abstract ServerDatabase serverDao();
}
