/*
 * Concrete Room database for schema version 1, whose only table is games. The open delegate
 * creates, drops and validates that table and records the identity hash in room_master_table.
 * onOpen starts the invalidation tracker that watches games. The DAO is built lazily, once per
 * database object, and the database declares no auto-migrations, auto-migration specs or type
 * converters.
 */
package com.library.ads.langaugebubble.data.local;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import unnamed.DayStreakSource;

@SuppressWarnings("unchecked")
public final class LanguageBubbleDatabase_Impl extends LanguageBubbleDatabase {
   /**
    * One GameDaoImpl per database object, created on the first gameDao call.
    */
   public final Lazy gameDao$delegate = LazyKt.lazy(() -> {
      return gameDao_delegate$lambda$0(LanguageBubbleDatabase_Impl.this);
   });

   public static GameDaoImpl gameDao_delegate$lambda$0(LanguageBubbleDatabase_Impl database) {
      return new GameDaoImpl(database);
   }

   public static final void initInvalidationTracker(LanguageBubbleDatabase_Impl database, SQLiteConnection connection) {
      database.internalInitInvalidationTracker(connection);
   }

   @Override
   public List createAutoMigrations(Map autoMigrationSpecs) {
      autoMigrationSpecs.getClass();
      return new ArrayList();
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      LinkedHashMap shadowTables = new LinkedHashMap();
      LinkedHashMap viewTables = new LinkedHashMap();
      // Only games is tracked for change notifications; there are no shadow or view tables.
      return new InvalidationTracker(this, shadowTables, viewTables, "games");
   }

   @Override
   public void clearAllTables() {
      // false: there are no foreign keys to handle while clearing.
      super.performClear(false, "games");
   }

   @Override
   public Set getRequiredAutoMigrationSpecClasses() {
      return new LinkedHashSet();
   }

   @Override
   public Map getRequiredTypeConverterClasses() {
      Map converters = new LinkedHashMap();
      // The DAO class maps to an empty list, so no type converters are required.
      converters.put(Reflection.getOrCreateKotlinClass(DayStreakSource.class), GameDaoImpl.companion.emptyList());
      return converters;
   }

   @Override
   public DayStreakSource gameDao() {
      return (DayStreakSource)this.gameDao$delegate.getValue();
   }

   @Override
   public RoomOpenDelegate createOpenDelegate() {
      // Version 1 with its identity hash and legacy hash, which Room compares with the hash stored
      // in room_master_table when opening an existing file.
      return new RoomOpenDelegate(1, "0a92327ab498de6acfe586631d802fb6", "55a4631c3206494fd9e2b5c234f9a977") {
         @Override
         public void createAllTables(SQLiteConnection connection) {
            connection.getClass();
            // id is AUTOINCREMENT, which GameInsertionAdapter relies on when it binds id 0 as
            // NULL.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `games` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_count` INTEGER NOT NULL, `end_time` INTEGER NOT NULL)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row, id 42, holding the current hash.
            SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a92327ab498de6acfe586631d802fb6')");
         }

         @Override
         public void dropAllTables(SQLiteConnection connection) {
            connection.getClass();
            // Only games is dropped; room_master_table stays.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `games`");
         }

         @Override
         public void onCreate(SQLiteConnection connection) {
            connection.getClass();
         }

         @Override
         public void onOpen(SQLiteConnection connection) {
            connection.getClass();
            // Runs on every open, so change tracking works against the live connection.
            LanguageBubbleDatabase_Impl.initInvalidationTracker(LanguageBubbleDatabase_Impl.this, connection);
         }

         @Override
         public void onPostMigrate(SQLiteConnection connection) {
            connection.getClass();
         }

         @Override
         public void onPreMigrate(SQLiteConnection connection) {
            connection.getClass();
            // Removes FTS sync triggers before a migration runs; this schema has no FTS tables.
            DBUtil.dropFtsSyncTriggers(connection);
         }

         @Override
         public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            connection.getClass();
            Map columns = new LinkedHashMap();
            // Arguments: name, type, NOT NULL, primary-key position (1 for id, 0 for the others)
            // and no default value.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String)null, 1));
            columns.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, (String)null, 1));
            columns.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, (String)null, 1));
            LinkedHashSet foreignKeys = new LinkedHashSet();
            LinkedHashSet indices = new LinkedHashSet();
            TableInfo expected = new TableInfo("games", columns, foreignKeys, indices);
            TableInfo found = TableInfo.read(connection, "games");
            // A mismatch returns false with the expected and found layouts in the message, and
            // Room then refuses to open the database.
            return !expected.equals(found) ? new RoomOpenDelegate.ValidationResult(false, "games(com.library.ads.langaugebubble.data.local.entity.Game).\n Expected:\n" + expected + "\n Found:\n" + found) : new RoomOpenDelegate.ValidationResult(true, (String)null);
         }
      };
   }
}
