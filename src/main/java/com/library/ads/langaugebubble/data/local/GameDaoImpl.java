/*
 * Data access for the games table behind DayStreakSource, run through Room's suspending helper.
 * Each query passes its SQL to DBUtil.performSuspending as a read-only call outside a transaction.
 * A static helper then prepares the statement, reads column 0 of the first or each row, and closes
 * the statement in a finally block. recordDay is the only write and runs inside a transaction
 * through the insertion adapter. currentStreak has no SQL of its own.
 */
package com.library.ads.langaugebubble.data.local;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.library.ads.langaugebubble.data.local.entity.Game;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DayStreakSource;

@SuppressWarnings({"unchecked","deprecation","all"})
public final class GameDaoImpl implements DayStreakSource {
   public static final Companion companion = new Companion((DefaultConstructorMarker)null);
   public final RoomDatabase __db;
   // Builds and binds the INSERT used by recordDay.
   public final EntityInsertAdapter __insertionAdapterOfGame;

   public GameDaoImpl(RoomDatabase database) {
      database.getClass();
      this.__db = database;
      this.__insertionAdapterOfGame = new GameInsertionAdapter();
   }

   // Returns 0 when no row comes back; COALESCE already maps the NULL maximum of an empty table to
   // 0.
   public static int bestScore$lambda$4(String sql, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(sql);
      try {
         return statement.step() ? (int)statement.getLong(0) : 0;
      } finally {
         statement.close();
      }
   }

   // Each row is one distinct day number; an empty table gives an empty list.
   public static List loadDayStamps$lambda$5(String sql, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(sql);
      List days;
      try {
         days = new ArrayList();
         while (statement.step()) {
            days.add(Long.valueOf(statement.getLong(0)));
         }
      } finally {
         statement.close();
      }

      return days;
   }

   public static int gameCount$lambda$1(String sql, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(sql);
      try {
         return statement.step() ? (int)statement.getLong(0) : 0;
      } finally {
         statement.close();
      }
   }

   // Returns the new row id; an id of 0 reaches SQLite as NULL, so the autoincrement key assigns
   // one.
   public static long recordDay$lambda$0(GameDaoImpl dao, Game game, SQLiteConnection connection) {
      connection.getClass();
      return dao.__insertionAdapterOfGame.insertAndReturnId(connection, game);
   }

   // EXISTS returns 1 or 0, so any nonzero value means at least one game is stored.
   public static boolean hasAnyGame$lambda$2(String sql, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(sql);
      boolean exists;
      try {
         boolean hasRow = statement.step();
         exists = false;
         if (hasRow && (int)statement.getLong(0) != 0) {
            exists = true;
         }
      } finally {
         statement.close();
      }

      return exists;
   }

   // COALESCE turns the NULL sum of an empty table into 0.
   public static int totalWordCount$lambda$3(String sql, SQLiteConnection connection) {
      connection.getClass();
      SQLiteStatement statement = connection.prepare(sql);
      try {
         return statement.step() ? (int)statement.getLong(0) : 0;
      } finally {
         statement.close();
      }
   }

   @Override
   public Object bestScore(Continuation continuation) {
      String sql = "SELECT COALESCE(MAX(word_count), 0) FROM games";
      // true, false: a read-only call with no transaction.
      return DBUtil.performSuspending(this.__db, true, false, connection -> bestScore$lambda$4(sql, (SQLiteConnection)connection), continuation);
   }

   @Override
   public Object loadDayStamps(Continuation continuation) {
      // Integer division of end_time by 86,400,000 gives the UTC day number, newest first: games
      // ending at 90,000,000 and 100,000,000 both give day 1 and appear once.
      String sql = "SELECT DISTINCT (end_time / 86400000) FROM games ORDER BY 1 DESC";
      return DBUtil.performSuspending(this.__db, true, false, connection -> loadDayStamps$lambda$5(sql, (SQLiteConnection)connection), continuation);
   }

   @Override
   public Object gameCount(Continuation continuation) {
      String sql = "SELECT COUNT(*) FROM games";
      return DBUtil.performSuspending(this.__db, true, false, connection -> gameCount$lambda$1(sql, (SQLiteConnection)connection), continuation);
   }

   @Override
   public Object currentStreak(Continuation continuation) {
      // Uses DayStreakSource's default method.
      return DayStreakSource.super.currentStreak(continuation);
   }

   @Override
   public Object recordDay(Game game, Continuation continuation) {
      // false, true: a write connection inside a transaction.
      return DBUtil.performSuspending(this.__db, false, true, connection -> recordDay$lambda$0(this, game, (SQLiteConnection)connection), continuation);
   }

   @Override
   public Object hasAnyGame(Continuation continuation) {
      String sql = "SELECT EXISTS(SELECT 1 FROM games)";
      return DBUtil.performSuspending(this.__db, true, false, connection -> hasAnyGame$lambda$2(sql, (SQLiteConnection)connection), continuation);
   }

   @Override
   public Object totalWordCount(Continuation continuation) {
      String sql = "SELECT COALESCE(SUM(word_count), 0) FROM games";
      return DBUtil.performSuspending(this.__db, true, false, connection -> totalWordCount$lambda$3(sql, (SQLiteConnection)connection), continuation);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Supplies the empty converter list that LanguageBubbleDatabase_Impl reports.
       */
      public final List emptyList() {
         return CollectionsKt.emptyList();
      }
   }
}
