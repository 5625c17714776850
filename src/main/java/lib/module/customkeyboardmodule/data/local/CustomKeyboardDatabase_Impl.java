/*
 * Defines the Room database for three tables (keyboard themes, message templates and downloaded
 * themes) and lazily builds one DAO for each. createOpenDelegate holds the schema steps: creating
 * the tables and a master row with the identity hash, dropping them, and, during validation,
 * comparing each live table with its expected layout. The invalidation tracker, clearAllTables and
 * the type-converter map list the same three tables or their DAOs. Adding a table therefore means
 * updating each of these lists along with the create, drop and validation code. The DAO getters
 * use the database instance itself as their lock.
 */
package lib.module.customkeyboardmodule.data.local;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;

import lib.module.customkeyboardmodule.data.local.dao.DownloadedThemeDao;
import lib.module.customkeyboardmodule.data.local.dao.DownloadedThemeDaoImpl;
import lib.module.customkeyboardmodule.data.local.dao.MessageTemplateDao;
import lib.module.customkeyboardmodule.data.local.dao.MessageTemplateDaoImpl;
import lib.module.customkeyboardmodule.data.local.dao.ThemeDao;
import lib.module.customkeyboardmodule.data.local.dao.ThemeDaoImpl;

public final class CustomKeyboardDatabase_Impl extends CustomKeyboardDatabase {
  /**
   * Cached DAO instances, filled on first use by the getters below; they are volatile so the
   * unlocked null check sees a fully published object.
   */
  public volatile ThemeDao _themeDao;

  public volatile MessageTemplateDao _messageTemplateDao;

  public volatile DownloadedThemeDao _downloadedThemeDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1; the first hash string must match the value stored in room_master_table by
    // createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "5e5c7805125d254449f1b87a66ec182f", "7c712f4f50223015ce6d18315aaa7ae4") {
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // theme_table and message_template_table use AUTOINCREMENT ids, while
        // downloaded_theme_entity below takes its id from the caller.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `theme_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyboard_background_color` TEXT NOT NULL, `key_text_color` TEXT NOT NULL, `key_background_color` TEXT NOT NULL, `key_type` TEXT NOT NULL, `preview_uri` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `message_template_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `downloaded_theme_entity` (`id` INTEGER NOT NULL, `key_text_color` TEXT NOT NULL, `key_background_stroke_color` TEXT NOT NULL, `key_background_stroke_width_dp` INTEGER NOT NULL, `key_background_type` TEXT NOT NULL, `key_background_color_1` TEXT NOT NULL, `key_background_color_2` TEXT NOT NULL, `key_background_radius_dp` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `keyboard_background_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The master table stores the identity hash in a single row with id 42; INSERT OR REPLACE
        // keeps it at one row even if this runs again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e5c7805125d254449f1b87a66ec182f')");
      }

      @Override
      public void dropAllTables(final SQLiteConnection db) {
        // Only the three entity tables are dropped; room_master_table is kept.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `theme_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `message_template_table`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `downloaded_theme_entity`");
      }

      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      @Override
      public void onOpen(final SQLiteConnection db) {
        // Starts change tracking on every open, so observers of the three tables are notified of
        // writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        // Removes FTS sync triggers before a migration runs; none of the tables here are FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        // Expected layout of theme_table: the fourth Column argument is the primary-key position,
        // 1 for id and 0 for every other column, and every column is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsThemeTable = new HashMap<String, TableInfo.Column>(6);
        _columnsThemeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsThemeTable.put("keyboard_background_color", new TableInfo.Column("keyboard_background_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_text_color", new TableInfo.Column("key_text_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_background_color", new TableInfo.Column("key_background_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_type", new TableInfo.Column("key_type", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("preview_uri", new TableInfo.Column("preview_uri", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected, so a live table that has any fails the equality
        // check below.
        final HashSet _foreignKeysThemeTable = new HashSet<>(0);
        final HashSet _indicesThemeTable = new HashSet<>(0);
        final TableInfo _infoThemeTable = new TableInfo("theme_table", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
        // Reads the actual columns, keys and indices of the table from the open connection for
        // comparison.
        final TableInfo _existingThemeTable = TableInfo.read(db, "theme_table");
        // The first mismatching table ends validation with an Expected/Found message; tables after
        // it are not checked.
        if (!_infoThemeTable.equals(_existingThemeTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "theme_table(lib.module.customkeyboardmodule.data.local.entitiy.ThemeEntity).\n"
                  + " Expected:\n" + _infoThemeTable + "\n"
                  + " Found:\n" + _existingThemeTable);
        }
        // message_template_table expects only an autoincrement id and a required message text.
        final HashMap<String, TableInfo.Column> _columnsMessageTemplateTable = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageTemplateTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageTemplateTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessageTemplateTable = new HashSet<>(0);
        final HashSet _indicesMessageTemplateTable = new HashSet<>(0);
        final TableInfo _infoMessageTemplateTable = new TableInfo("message_template_table", _columnsMessageTemplateTable, _foreignKeysMessageTemplateTable, _indicesMessageTemplateTable);
        final TableInfo _existingMessageTemplateTable = TableInfo.read(db, "message_template_table");
        if (!_infoMessageTemplateTable.equals(_existingMessageTemplateTable)) {
          return new RoomOpenDelegate.ValidationResult(false, "message_template_table(lib.module.customkeyboardmodule.data.local.entitiy.MessageTemplateEntity).\n"
                  + " Expected:\n" + _infoMessageTemplateTable + "\n"
                  + " Found:\n" + _existingMessageTemplateTable);
        }
        // Ten expected columns for downloaded_theme_entity; the stroke width and radius are
        // INTEGER, and the rest apart from id are TEXT.
        final HashMap<String, TableInfo.Column> _columnsDownloadedThemeEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadedThemeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadedThemeEntity.put("key_text_color", new TableInfo.Column("key_text_color", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_stroke_color", new TableInfo.Column("key_background_stroke_color", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_stroke_width_dp", new TableInfo.Column("key_background_stroke_width_dp", "INTEGER", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_type", new TableInfo.Column("key_background_type", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_color_1", new TableInfo.Column("key_background_color_1", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_color_2", new TableInfo.Column("key_background_color_2", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_radius_dp", new TableInfo.Column("key_background_radius_dp", "INTEGER", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("preview_url", new TableInfo.Column("preview_url", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("keyboard_background_url", new TableInfo.Column("keyboard_background_url", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDownloadedThemeEntity = new HashSet<>(0);
        final HashSet _indicesDownloadedThemeEntity = new HashSet<>(0);
        final TableInfo _infoDownloadedThemeEntity = new TableInfo("downloaded_theme_entity", _columnsDownloadedThemeEntity, _foreignKeysDownloadedThemeEntity, _indicesDownloadedThemeEntity);
        final TableInfo _existingDownloadedThemeEntity = TableInfo.read(db, "downloaded_theme_entity");
        if (!_infoDownloadedThemeEntity.equals(_existingDownloadedThemeEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "downloaded_theme_entity(lib.module.customkeyboardmodule.data.local.entitiy.DownloadedThemeEntity).\n"
                  + " Expected:\n" + _infoDownloadedThemeEntity + "\n"
                  + " Found:\n" + _existingDownloadedThemeEntity);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables or views, the tracker watches only the three table names passed below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme_table","message_template_table","downloaded_theme_entity");
  }

  @Override
  public void clearAllTables() {
    // Empties only the three entity tables, leaving the master row in place; the flag is false,
    // matching a schema with no foreign keys.
    super.performClear(false, "theme_table", "message_template_table", "downloaded_theme_entity");
  }

  @Override
  public Map getRequiredTypeConverterClasses() {
    final Map _typeConvertersMap = new HashMap<>();
    // Keys are the DAO interfaces; no DAO needs a type converter.
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(ThemeDao.class), new ArrayList<>());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(MessageTemplateDao.class), new ArrayList<>());
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(DownloadedThemeDao.class), new ArrayList<>());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecClasses() {
    // Empty because this database declares no auto-migration specs.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List createAutoMigrations(final Map autoMigrationSpecs) {
    // No auto migrations are generated, which fits a schema still at version 1.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public ThemeDao themeDao() {
    // Fast path: once the DAO is set, it is returned without locking.
    if (_themeDao != null) {
      return _themeDao;
    } else {
      // Locks on the database object and re-checks, so concurrent first calls share one
      // ThemeDaoImpl.
      synchronized(this) {
        if(_themeDao == null) {
          _themeDao = new ThemeDaoImpl(this);
        }
        return _themeDao;
      }
    }
  }

  @Override
  public DownloadedThemeDao downloadedThemeDao() {
    if (_downloadedThemeDao != null) {
      return _downloadedThemeDao;
    } else {
      // The same double-checked pattern, also locked on this, builds one DownloadedThemeDaoImpl.
      synchronized(this) {
        if(_downloadedThemeDao == null) {
          _downloadedThemeDao = new DownloadedThemeDaoImpl(this);
        }
        return _downloadedThemeDao;
      }
    }
  }

  @Override
  public MessageTemplateDao messageTemplateDao() {
    if (_messageTemplateDao != null) {
      return _messageTemplateDao;
    } else {
      // The re-check inside the lock keeps the message-template DAO a single instance when threads
      // race on first access.
      synchronized(this) {
        if(_messageTemplateDao == null) {
          _messageTemplateDao = new MessageTemplateDaoImpl(this);
        }
        return _messageTemplateDao;
      }
    }
  }
}
