/*
 * Abstract Room database whose only declared accessor hands out the server DAO.
 */
package com.example.tap2free.data.local;

import androidx.room.RoomDatabase;

import dao.ServerDao;

public abstract class VpnDB extends RoomDatabase {

    public abstract ServerDao serverDao();
}
