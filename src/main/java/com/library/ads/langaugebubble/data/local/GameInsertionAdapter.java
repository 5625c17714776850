/*
 * Binds a Game's id, word count and end time to positions 1 to 3 of its INSERT into games, in the
 * column order the query lists.
 */
package com.library.ads.langaugebubble.data.local;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.library.ads.langaugebubble.data.local.entity.Game;

@SuppressWarnings({"unchecked","deprecation","all"})
public final class GameInsertionAdapter extends EntityInsertAdapter {
   public void bind(SQLiteStatement statement, Game game) {
      statement.getClass();
      game.getClass();
      statement.bindLong(1, game.getId());
      statement.bindLong(2, game.getWordCount());
      statement.bindLong(3, game.getEndTime());
   }

   @Override
   public String createQuery() {
      // nullif turns id 0 into NULL so SQLite assigns the next autoincrement id; OR ABORT makes a
      // clashing nonzero id fail the statement.
      return "INSERT OR ABORT INTO `games` (`id`,`word_count`,`end_time`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public void bind(SQLiteStatement statement, Object entity) {
      this.bind(statement, (Game)entity);
   }
}
