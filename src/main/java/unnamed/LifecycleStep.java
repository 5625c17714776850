/*
 * Base for a step identified by a type id, label and description. Subclasses implement six hooks
 * and prepare, each handed a SqliteConnection, and prepare reports its outcome as a Result. The
 * three identifying fields are set once in the constructor and read through final getters.
 */
package unnamed;

import androidx.room.RoomOpenDelegateMarker;

public abstract class LifecycleStep implements RoomOpenDelegateMarker {
   public final int typeId;
   public final String label;
   public final String description;

   public abstract void onEnter(SqliteConnection db);

   public abstract void onExit(SqliteConnection db);

   public abstract void onResume(SqliteConnection db);

   public abstract void onPause(SqliteConnection db);

   public abstract void onStop(SqliteConnection db);

   public abstract void onDestroy(SqliteConnection db);

   public abstract Result prepare(SqliteConnection db);

   public final int getTypeId() {
      return this.typeId;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getDescription() {
      return this.description;
   }

   public LifecycleStep(int typeId, String label, String description) {
      this.typeId = typeId;
      this.label = label;
      this.description = description;
   }

   /**
    * Outcome of prepare: a success flag with a message.
    */
   public static final class Result {
      public final boolean success;
      public final String message;

      public Result(boolean success, String message) {
         this.success = success;
         this.message = message;
      }
   }
}
