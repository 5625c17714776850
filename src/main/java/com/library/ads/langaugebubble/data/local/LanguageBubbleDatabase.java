/*
 * Room database holding the games table, reached through gameDao. Companion.getDatabase builds it
 * once per process under the file name "language_bubble_db" and caches it in the volatile instance
 * field with double-checked locking.
 */
package com.library.ads.langaugebubble.data.local;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DayStreakSource;

public abstract class LanguageBubbleDatabase extends RoomDatabase {
   /**
    * Volatile, so a database published inside the lock is fully visible to threads that read it
    * without locking.
    */
   public static volatile LanguageBubbleDatabase instance;
   public static final LanguageBubbleDatabase.Companion companion = new LanguageBubbleDatabase.Companion((DefaultConstructorMarker)null);

   public static final LanguageBubbleDatabase getInstance() {
      return instance;
   }

   public static final void setInstance(LanguageBubbleDatabase database) {
      instance = database;
   }

   public abstract DayStreakSource gameDao();

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the cached instance without locking. Otherwise it checks again inside the lock and
       * builds and caches a new one only if no other thread has.
       */
      public final LanguageBubbleDatabase getDatabase(Context context) {
         context.getClass();
         LanguageBubbleDatabase database = LanguageBubbleDatabase.getInstance();
         if (database == null) {
            LanguageBubbleDatabase created;
            synchronized(this) {
               created = LanguageBubbleDatabase.getInstance();
               if (created == null) {
                  // The application context keeps the cached database from holding on to an
                  // activity.
                  Context applicationContext = context.getApplicationContext();
                  applicationContext.getClass();
                  // When no migration path exists, Room drops and recreates its tables, losing
                  // stored games; false leaves tables outside Room's schema in place.
                  created = (LanguageBubbleDatabase)Room.databaseBuilder(applicationContext, LanguageBubbleDatabase.class, "language_bubble_db").fallbackToDestructiveMigration(false).build();
                  LanguageBubbleDatabase.setInstance(created);
               }
            }

            return created;
         } else {
            return database;
         }
      }
   }
}
