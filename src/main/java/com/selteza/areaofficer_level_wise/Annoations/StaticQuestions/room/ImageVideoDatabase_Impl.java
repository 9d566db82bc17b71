/*
 * Builds the SQLite open helper behind ImageVideoDatabase. On first creation it makes
 * image_video_table and the master table, on every open it wires up the invalidation tracker, and
 * on migration it checks the live schema against the expected one. Registered RoomDatabase
 * callbacks, including the one in ImageVideoDatabase, are forwarded from create and open. It also
 * hands out one lazily created DAO and can empty the table and compact the file.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class ImageVideoDatabase_Impl extends ImageVideoDatabase {
  /**
   * volatile ensures that the unlocked fast-path read in ImageVideoDao sees a fully built instance
   * published by another thread.
   */
  private volatile ImageVideoDao _imageVideoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a NOT NULL integer primary key, so each id appears once. The three image columns
        // are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_video_table` (`id` INTEGER NOT NULL, `image1` TEXT, `image2` TEXT, `image3` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"207508e06cc77d0e9cf2a95e8f79c2fa\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `image_video_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before user callbacks run,
        // so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema is id as INTEGER, not null, at primary-key position 1, and image1 to
        // image3 as nullable TEXT outside the key, with no foreign keys or indices. Any difference
        // from what TableInfo.read finds, such as a missing column, throws IllegalStateException
        // listing both schemas.
        final HashMap<String, TableInfo.Column> _columnsImageVideoTable = new HashMap<String, TableInfo.Column>(4);
        _columnsImageVideoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsImageVideoTable.put("image1", new TableInfo.Column("image1", "TEXT", false, 0));
        _columnsImageVideoTable.put("image2", new TableInfo.Column("image2", "TEXT", false, 0));
        _columnsImageVideoTable.put("image3", new TableInfo.Column("image3", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageVideoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageVideoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageVideoTable = new TableInfo("image_video_table", _columnsImageVideoTable, _foreignKeysImageVideoTable, _indicesImageVideoTable);
        final TableInfo _existingImageVideoTable = TableInfo.read(_db, "image_video_table");
        if (! _infoImageVideoTable.equals(_existingImageVideoTable)) {
          throw new IllegalStateException("Migration didn't properly handle image_video_table(com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room.ImageVideoEntity).\n"
                  + " Expected:\n" + _infoImageVideoTable + "\n"
                  + " Found:\n" + _existingImageVideoTable);
        }
      }
    }, "207508e06cc77d0e9cf2a95e8f79c2fa", "d00547b2e99fce635787bb361ad3c6f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only image_video_table is tracked, and it is the table the getAllImages observer in
    // ImageVideoDao_Impl listens to.
    return new InvalidationTracker(this, "image_video_table");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread. Rows are deleted in a transaction. Afterwards a full
    // WAL checkpoint writes the log back, and VACUUM shrinks the file only when no outer
    // transaction is open, since SQLite rejects VACUUM inside one.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `image_video_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ImageVideoDao ImageVideoDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from each creating one.
    if (_imageVideoDao != null) {
      return _imageVideoDao;
    } else {
      synchronized(this) {
        if(_imageVideoDao == null) {
          _imageVideoDao = new ImageVideoDao_Impl(this);
        }
        return _imageVideoDao;
      }
    }
  }
}
