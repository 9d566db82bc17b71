/*
 * Carries out the image_video_table operations on a RoomDatabase. Each write binds an entity's id
 * and three nullable image strings into a prepared statement and runs inside its own transaction,
 * so a failing statement leaves the table unchanged. getAllImages wraps one reusable query in a
 * LiveData. That LiveData recomputes on the query executor whenever the invalidation tracker
 * reports a change to image_video_table, and turns each cursor row back into an entity.
 */
package com.selteza.areaofficer_level_wise.Annoations.StaticQuestions.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ImageVideoDao_Impl implements ImageVideoDao {
  /**
   * Supplies the transactions, the query executor and the invalidation tracker for every method
   * below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfImageVideoEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfImageVideoEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfImageVideoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImages;

  public ImageVideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting id 3 when a row with id 3 already exists overwrites that
    // row's image columns instead of failing.
    this.__insertionAdapterOfImageVideoEntity = new EntityInsertionAdapter<ImageVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `image_video_table`(`id`,`image1`,`image2`,`image3`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageVideoEntity value) {
        // Bind positions are 1-based: 1 is id and 2 to 4 are image1 to image3. A null image is
        // bound explicitly as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getImage1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage3());
        }
      }
    };
    this.__deletionAdapterOfImageVideoEntity = new EntityDeletionOrUpdateAdapter<ImageVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `image_video_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageVideoEntity value) {
        // Only the id is bound, so a model whose id matches no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice, at position 1 for SET and at position 5 for WHERE, so the row keeps
    // its key. An update of id 5 rewrites the images of row 5, and nothing changes when no row has
    // id 5.
    this.__updateAdapterOfImageVideoEntity = new EntityDeletionOrUpdateAdapter<ImageVideoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `image_video_table` SET `id` = ?,`image1` = ?,`image2` = ?,`image3` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageVideoEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getImage1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImage1());
        }
        if (value.getImage2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage2());
        }
        if (value.getImage3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage3());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    // This statement is compiled once and reused; deleteAllImages acquires and releases it around
    // each run.
    this.__preparedStmtOfDeleteAllImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM image_video_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(ImageVideoEntity model) {
    // setTransactionSuccessful is reached only if the adapter call returns, so an exception makes
    // endTransaction roll the write back. Delete, update and deleteAllImages follow the same
    // pattern.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageVideoEntity.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ImageVideoEntity model) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfImageVideoEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ImageVideoEntity model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfImageVideoEntity.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllImages() {
    // The release happens in the finally block after endTransaction, so the statement is returned
    // for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllImages.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ImageVideoEntity>> getAllImages() {
    final String _sql = "SELECT * FROM image_video_table ORDER BY id ASC";
    // The query has zero bind arguments. The same RoomSQLiteQuery object serves every compute call
    // and goes back to its pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ImageVideoEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ImageVideoEntity> compute() {
        // The observer is created and registered on the first compute only, and the null check
        // stops recomputes from adding duplicates. It is added weakly, so the tracker does not
        // keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("image_video_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the data stale, so compute runs again and observers get a fresh list after
              // any write to the table.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfImage1 = _cursor.getColumnIndexOrThrow("image1");
          final int _cursorIndexOfImage2 = _cursor.getColumnIndexOrThrow("image2");
          final int _cursorIndexOfImage3 = _cursor.getColumnIndexOrThrow("image3");
          // The list is pre-sized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<ImageVideoEntity> _result = new ArrayList<ImageVideoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImageVideoEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpImage1;
            // Each image column is checked with isNull, so SQL NULL becomes a null field on the
            // entity.
            if (_cursor.isNull(_cursorIndexOfImage1)) {
              _tmpImage1 = null;
            } else {
              _tmpImage1 = _cursor.getString(_cursorIndexOfImage1);
            }
            final String _tmpImage2;
            if (_cursor.isNull(_cursorIndexOfImage2)) {
              _tmpImage2 = null;
            } else {
              _tmpImage2 = _cursor.getString(_cursorIndexOfImage2);
            }
            final String _tmpImage3;
            if (_cursor.isNull(_cursorIndexOfImage3)) {
              _tmpImage3 = null;
            } else {
              _tmpImage3 = _cursor.getString(_cursorIndexOfImage3);
            }
            _item = new ImageVideoEntity(_tmpId,_tmpImage1,_tmpImage2,_tmpImage3);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when this object is garbage-collected, because every
        // recompute until then reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
