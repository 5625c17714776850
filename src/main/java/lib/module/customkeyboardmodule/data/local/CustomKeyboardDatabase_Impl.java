package lib.module.customkeyboardmodule.data.local;

import androidx.room.G_2;
import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k4.o_2;

import keyboarddao.DownloadedThemeDao;
import keyboarddao.DownloadedThemeDaoImpl;
import keyboarddao.KeyboardDao;
import keyboarddao.LocalThemeDao;
import keyboarddao.MessageTemplateDaoImpl;
import keyboarddao.ThemeDaoImpl;

/**
 * Schema of three tables. Each DAO is created on first request and then reused.
 */
public final class CustomKeyboardDatabase_Impl extends CustomKeyboardDatabase {
  public volatile LocalThemeDao _localThemeDao;

  public volatile KeyboardDao _keyboardDao;

  public volatile DownloadedThemeDao _downloadedThemeDao;

  @Override
  public G_2 createOpenDelegate() {
    // The first string must equal the identity_hash written into room_master_table below. The
    // leading 1 sits beside them.
    final G_2 _openDelegate = new G_2(1, "5e5c7805125d254449f1b87a66ec182f", "7c42f3e5ec09fa508bdc3bfebedd470c") {
      @Override
      public void a(final o4.b_2 db) {
        // IF NOT EXISTS keeps these statements harmless when a table is already present. Column
        // names and types must match the expected schema checked in j.
        o4.a_2.a(db, "CREATE TABLE IF NOT EXISTS `theme_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyboard_background_color` TEXT NOT NULL, `key_text_color` TEXT NOT NULL, `key_background_color` TEXT NOT NULL, `key_type` TEXT NOT NULL, `preview_uri` TEXT NOT NULL)");
        o4.a_2.a(db, "CREATE TABLE IF NOT EXISTS `message_template_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)");
        o4.a_2.a(db, "CREATE TABLE IF NOT EXISTS `downloaded_theme_entity` (`id` INTEGER NOT NULL, `key_text_color` TEXT NOT NULL, `key_background_stroke_color` TEXT NOT NULL, `key_background_stroke_width_dp` INTEGER NOT NULL, `key_background_type` TEXT NOT NULL, `key_background_color_1` TEXT NOT NULL, `key_background_color_2` TEXT NOT NULL, `key_background_radius_dp` INTEGER NOT NULL, `preview_url` TEXT NOT NULL, `keyboard_background_url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Row id 42 is fixed. INSERT OR REPLACE keeps a single row holding the current hash.
        o4.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        o4.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e5c7805125d254449f1b87a66ec182f')");
      }

      @Override
      public void b(final o4.b_2 db) {
        // Drops only the three entity tables. room_master_table is left in place.
        o4.a_2.a(db, "DROP TABLE IF EXISTS `theme_table`");
        o4.a_2.a(db, "DROP TABLE IF EXISTS `message_template_table`");
        o4.a_2.a(db, "DROP TABLE IF EXISTS `downloaded_theme_entity`");
      }

      @Override
      public void f(final o4.b_2 db) {
      }

      @Override
      public void g(final o4.b_2 db) {
        // Sets up change tracking each time this callback receives the database.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void i(final o4.b_2 db) {
        k4.b_2.a(db);
      }

      @Override
      public void h(final o4.b_2 db) {
      }

      @Override
      public G_2.a_2 j(final o4.b_2 db) {
        // Builds the expected columns for each table and compares them with what the database
        // reports. Checking stops at the first table that differs, so later tables go unchecked.
        final HashMap<String, o_2.a_2> _columnsThemeTable = new HashMap<String, o_2.a_2>(6);
        _columnsThemeTable.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsThemeTable.put("keyboard_background_color", new o_2.a_2("keyboard_background_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_text_color", new o_2.a_2("key_text_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_background_color", new o_2.a_2("key_background_color", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("key_type", new o_2.a_2("key_type", "TEXT", true, 0, null, 1));
        _columnsThemeTable.put("preview_uri", new o_2.a_2("preview_uri", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysThemeTable = new HashSet<>(0);
        final HashSet _indicesThemeTable = new HashSet<>(0);
        final o_2 _infoThemeTable = new o_2("theme_table", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
        final o_2 _existingThemeTable = o_2.a(db, "theme_table");
        if (!_infoThemeTable.equals(_existingThemeTable)) {
          // The failure message names the table and entity class and prints both schemas for
          // diffing.
          return new G_2.a_2(false, "theme_table(lib.module.customkeyboardmodule.data.local.entitiy.ThemeEntity).\n"
                  + " Expected:\n" + _infoThemeTable + "\n"
                  + " Found:\n" + _existingThemeTable);
        }
        final HashMap<String, o_2.a_2> _columnsMessageTemplateTable = new HashMap<String, o_2.a_2>(2);
        _columnsMessageTemplateTable.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMessageTemplateTable.put("message", new o_2.a_2("message", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessageTemplateTable = new HashSet<>(0);
        final HashSet _indicesMessageTemplateTable = new HashSet<>(0);
        final o_2 _infoMessageTemplateTable = new o_2("message_template_table", _columnsMessageTemplateTable, _foreignKeysMessageTemplateTable, _indicesMessageTemplateTable);
        final o_2 _existingMessageTemplateTable = o_2.a(db, "message_template_table");
        if (!_infoMessageTemplateTable.equals(_existingMessageTemplateTable)) {
          return new G_2.a_2(false, "message_template_table(lib.module.customkeyboardmodule.data.local.entitiy.MessageTemplateEntity).\n"
                  + " Expected:\n" + _infoMessageTemplateTable + "\n"
                  + " Found:\n" + _existingMessageTemplateTable);
        }
        final HashMap<String, o_2.a_2> _columnsDownloadedThemeEntity = new HashMap<String, o_2.a_2>(10);
        _columnsDownloadedThemeEntity.put("id", new o_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDownloadedThemeEntity.put("key_text_color", new o_2.a_2("key_text_color", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_stroke_color", new o_2.a_2("key_background_stroke_color", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_stroke_width_dp", new o_2.a_2("key_background_stroke_width_dp", "INTEGER", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_type", new o_2.a_2("key_background_type", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_color_1", new o_2.a_2("key_background_color_1", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_color_2", new o_2.a_2("key_background_color_2", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("key_background_radius_dp", new o_2.a_2("key_background_radius_dp", "INTEGER", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("preview_url", new o_2.a_2("preview_url", "TEXT", true, 0, null, 1));
        _columnsDownloadedThemeEntity.put("keyboard_background_url", new o_2.a_2("keyboard_background_url", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysDownloadedThemeEntity = new HashSet<>(0);
        final HashSet _indicesDownloadedThemeEntity = new HashSet<>(0);
        final o_2 _infoDownloadedThemeEntity = new o_2("downloaded_theme_entity", _columnsDownloadedThemeEntity, _foreignKeysDownloadedThemeEntity, _indicesDownloadedThemeEntity);
        final o_2 _existingDownloadedThemeEntity = o_2.a(db, "downloaded_theme_entity");
        if (!_infoDownloadedThemeEntity.equals(_existingDownloadedThemeEntity)) {
          return new G_2.a_2(false, "downloaded_theme_entity(lib.module.customkeyboardmodule.data.local.entitiy.DownloadedThemeEntity).\n"
                  + " Expected:\n" + _infoDownloadedThemeEntity + "\n"
                  + " Found:\n" + _existingDownloadedThemeEntity);
        }
        // Reached only when all three tables match their expected shape.
        return new G_2.a_2(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracked table names must match the created tables exactly. There are no shadow tables or
    // views, so both maps are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "theme_table","message_template_table","downloaded_theme_entity");
  }

  @Override
  public Map getRequiredTypeConverters() {
    final Map _typeConvertersMap = new HashMap<>();
    // Keys are the DAO interfaces. KeyboardDao pairs with MessageTemplateDaoImpl, the same class
    // keyboardDao() builds.
    _typeConvertersMap.put(LocalThemeDao.class, ThemeDaoImpl.getTypeConverter());
    _typeConvertersMap.put(KeyboardDao.class, MessageTemplateDaoImpl.getTypeConverter());
    _typeConvertersMap.put(DownloadedThemeDao.class, DownloadedThemeDaoImpl.getTypeConverter());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations; the returned list is always empty.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public LocalThemeDao localThemeDao() {
    // Double-checked lazy creation on a volatile field. The lock is the database instance, which
    // all three DAO getters share.
    if (_localThemeDao != null) {
      return _localThemeDao;
    } else {
      synchronized(this) {
        if(_localThemeDao == null) {
          _localThemeDao = new ThemeDaoImpl(this);
        }
        return _localThemeDao;
      }
    }
  }

  @Override
  public DownloadedThemeDao downloadedThemeDao() {
    // Same pattern: a fast unlocked read, then a re-check under the shared lock.
    if (_downloadedThemeDao != null) {
      return _downloadedThemeDao;
    } else {
      synchronized(this) {
        if(_downloadedThemeDao == null) {
          _downloadedThemeDao = new DownloadedThemeDaoImpl(this);
        }
        return _downloadedThemeDao;
      }
    }
  }

  @Override
  public KeyboardDao keyboardDao() {
    // The check under the lock stops two threads from each building a MessageTemplateDaoImpl.
    if (_keyboardDao != null) {
      return _keyboardDao;
    } else {
      synchronized(this) {
        if(_keyboardDao == null) {
          _keyboardDao = new MessageTemplateDaoImpl(this);
        }
        return _keyboardDao;
      }
    }
  }
}
