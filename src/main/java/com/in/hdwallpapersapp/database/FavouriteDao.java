/*
 * Room DAO over tableFavourite. It inserts by replacing rows whose key conflicts, lists favourites
 * newest first by time, counts rows with a given id to test for presence, and deletes by id.
 */
package com.in.hdwallpapersapp.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavouriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavourite(Favourite favourite);
    @Query("Select * from tableFavourite order by time desc")
    List<Favourite> getFavouriteList();
    @Query("Select count(*) from tableFavourite where id=:id")
    int checkFavourite(long id);
    @Query("Delete from tableFavourite where id=:id")
    void delFavourite(long id);
}
