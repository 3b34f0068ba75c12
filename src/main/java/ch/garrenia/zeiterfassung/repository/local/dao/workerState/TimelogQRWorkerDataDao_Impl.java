/*
 * Stores, changes and reads rows of the timelog_qr_worker_data table through Room for the
 * TimelogQRWorkerDataDao interface. The constructor builds one prepared-statement object per write
 * kind: an insert that ignores conflicts, an insert that aborts on them, a delete by id, an update
 * by id, and a delete of all rows. Every write hands its work to CoroutinesRoom.execute inside its
 * own transaction, and every read maps cursor rows back into TimelogQRWorkerData through its
 * nine-argument constructor. Two reads return a Flow that runs the query again whenever Room
 * reports a change to the table, so writes made here reach those observers.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.workerState;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ch.garrenia.zeiterfassung.repository.local.entity.workerState.TimelogQRWorkerData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements each DAO operation with Room's adapter and cursor helpers. Each method that returns
 * Object is a Kotlin suspend function seen from Java: the result is delivered through the
 * Continuation, and the Object returned is the value that CoroutinesRoom.execute passes back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelogQRWorkerDataDao_Impl implements TimelogQRWorkerDataDao {
  // Database that all adapters and statements are bound to; it also opens the transactions and
  // runs the queries.
  private final RoomDatabase __db;

  // Used by all three plain insert overloads; a conflicting row is skipped instead of failing the
  // call.
  private final EntityInsertionAdapter<TimelogQRWorkerData> __insertionAdapterOfTimelogQRWorkerData;

  // Used only by the WithAbort overloads; a conflicting row raises an error, which rolls back the
  // batch.
  private final EntityInsertionAdapter<TimelogQRWorkerData> __insertionAdapterOfTimelogQRWorkerDataWithAbort;

  // Deletes by primary key only, so only the id of the entity passed in matters.
  private final EntityDeletionOrUpdateAdapter<TimelogQRWorkerData> __deletionAdapterOfTimelogQRWorkerData;

  // Writes every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<TimelogQRWorkerData> __updateAdapterOfTimelogQRWorkerData;

  // Reusable DELETE with no arguments, taken and given back on each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTimelogQRWorkerData;

  // All five adapters are created here once and reused by every call, so each SQL text is fixed
  // for the life of this object.
  public TimelogQRWorkerDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Column order in the SQL below must match the bind indexes 1 to 9 in bind; if either changes
    // alone, values land in the wrong columns.
    this.__insertionAdapterOfTimelogQRWorkerData = new EntityInsertionAdapter<TimelogQRWorkerData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that has no id yet is not stored with id
        // 0; any other id, such as 7, is written as given. OR IGNORE makes a conflicting row a
        // no-op, which insertAndReturnId reports as -1.
        return "INSERT OR IGNORE INTO `timelog_qr_worker_data` (`id`,`worker_info_id`,`qr_text`,`started_at`,`started_latitude`,`started_longitude`,`ended_at`,`ended_latitude`,`ended_longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimelogQRWorkerData entity) {
        // id, worker_info_id and started_at are bound as plain longs with no null check, so these
        // three values are always written.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkerInfoId());
        // Each nullable field gets an explicit bindNull when absent, because a statement object
        // keeps earlier bindings between uses.
        if (entity.getQrText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQrText());
        }
        // started_at has no null branch, while ended_at below does: a row can be open, with no end
        // time or end position yet.
        statement.bindLong(4, entity.getStartedAt());
        if (entity.getStartedLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getStartedLatitude());
        }
        if (entity.getStartedLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getStartedLongitude());
        }
        // A missing end time is stored as SQL NULL; the read methods turn it back into a null
        // Long.
        if (entity.getEndedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEndedAt());
        }
        if (entity.getEndedLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getEndedLatitude());
        }
        if (entity.getEndedLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getEndedLongitude());
        }
      }
    };
    // Same columns, binding and nullif handling as the ignoring insert above; only the conflict
    // rule in the SQL differs.
    this.__insertionAdapterOfTimelogQRWorkerDataWithAbort = new EntityInsertionAdapter<TimelogQRWorkerData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row throw instead of being skipped; the caller's
        // transaction is then never marked successful, so rows already inserted in the same call
        // are rolled back too.
        return "INSERT OR ABORT INTO `timelog_qr_worker_data` (`id`,`worker_info_id`,`qr_text`,`started_at`,`started_latitude`,`started_longitude`,`ended_at`,`ended_latitude`,`ended_longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimelogQRWorkerData entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkerInfoId());
        if (entity.getQrText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQrText());
        }
        statement.bindLong(4, entity.getStartedAt());
        if (entity.getStartedLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getStartedLatitude());
        }
        if (entity.getStartedLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getStartedLongitude());
        }
        if (entity.getEndedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEndedAt());
        }
        if (entity.getEndedLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getEndedLatitude());
        }
        if (entity.getEndedLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getEndedLongitude());
        }
      }
    };
    // Adapter for row deletes, keyed by id alone.
    this.__deletionAdapterOfTimelogQRWorkerData = new EntityDeletionOrUpdateAdapter<TimelogQRWorkerData>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key decides which row goes; the other fields of the entity passed in
        // are ignored.
        return "DELETE FROM `timelog_qr_worker_data` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimelogQRWorkerData entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Adapter for whole-row updates, keyed by id.
    this.__updateAdapterOfTimelogQRWorkerData = new EntityDeletionOrUpdateAdapter<TimelogQRWorkerData>(__db) {
      @Override
      public String createQuery() {
        // id is both set and used in WHERE with the same value, so the key never changes. OR
        // REPLACE means that if the new values break a uniqueness rule, the conflicting rows are
        // removed rather than the update failing.
        return "UPDATE OR REPLACE `timelog_qr_worker_data` SET `id` = ?,`worker_info_id` = ?,`qr_text` = ?,`started_at` = ?,`started_latitude` = ?,`started_longitude` = ?,`ended_at` = ?,`ended_latitude` = ?,`ended_longitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TimelogQRWorkerData entity) {
        // Parameters 1 to 9 feed the SET list in column order; parameter 10 feeds the WHERE
        // clause.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getWorkerInfoId());
        if (entity.getQrText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQrText());
        }
        statement.bindLong(4, entity.getStartedAt());
        if (entity.getStartedLatitude() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getStartedLatitude());
        }
        if (entity.getStartedLongitude() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getStartedLongitude());
        }
        if (entity.getEndedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEndedAt());
        }
        if (entity.getEndedLatitude() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getEndedLatitude());
        }
        if (entity.getEndedLongitude() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getEndedLongitude());
        }
        // Binds the id a second time for the WHERE match; without it the update would match no
        // row.
        statement.bindLong(10, entity.getId());
      }
    };
    // Statement shared across calls to delete every row; acquire and release around each use keep
    // it from being bound by two callers at once.
    this.__preparedStmtOfDeleteAllTimelogQRWorkerData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timelog_qr_worker_data";
        return _query;
      }
    };
  }

  // Inserts one record and returns its new row id, or -1 when OR IGNORE skipped it because of a
  // conflict.
  @Override
  public Object insertTimelogQRWorkerData(final TimelogQRWorkerData timelogQRWorkerData,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Begin, mark successful, end in finally: if the insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfTimelogQRWorkerData.insertAndReturnId(timelogQRWorkerData);
          // Must run before endTransaction; without it the finally block would roll the insert
          // back even on success.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on both the success and the error path, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Array form: returns one id per input element in the same order, with -1 for each element
  // skipped by a conflict. An empty array yields an empty array.
  @Override
  public Object insertTimelogQRWorkerData(final TimelogQRWorkerData[] timelogQRWorkerData,
      final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          final Long[] _result = __insertionAdapterOfTimelogQRWorkerData.insertAndReturnIdsArrayBox(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the ignoring insert; the returned list keeps the collection's iteration
  // order, one id per element.
  @Override
  public Object insertTimelogQRWorkerData(final Collection<TimelogQRWorkerData> timelogQRWorkerData,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfTimelogQRWorkerData.insertAndReturnIdsList(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All-or-nothing batch insert: if any element conflicts, the exception escapes before the
  // transaction is marked successful, so none of the elements stay in the table.
  @Override
  public Object insertTimelogQRWorkerDataWithAbort(final TimelogQRWorkerData[] timelogQRWorkerData,
      final Continuation<? super Long[]> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long[]>() {
      @Override
      public Long[] call() throws Exception {
        __db.beginTransaction();
        try {
          // With OR ABORT a conflict on, for example, the second of three rows throws here, and
          // the first row is rolled back with it.
          final Long[] _result = __insertionAdapterOfTimelogQRWorkerDataWithAbort.insertAndReturnIdsArrayBox(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the aborting insert, with the same all-or-nothing result as the array form.
  @Override
  public Object insertTimelogQRWorkerDataWithAbort(
      final Collection<TimelogQRWorkerData> timelogQRWorkerData,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfTimelogQRWorkerDataWithAbort.insertAndReturnIdsList(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the row whose id equals the entity's id and returns how many rows were removed: 1 when
  // it existed, 0 when not.
  @Override
  public Object deleteTimelogQRWorkerData(final TimelogQRWorkerData timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Running count of affected rows, returned as the Integer result.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle runs the DELETE once and reports the rows it changed.
          _total +=__deletionAdapterOfTimelogQRWorkerData.handle(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes each element's row in one transaction; handleMultiple adds up the rows removed, so
  // deleting three entities of which one is absent gives 2.
  @Override
  public Object deleteTimelogQRWorkerData(final TimelogQRWorkerData[] timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTimelogQRWorkerData.handleMultiple(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the batch delete, with the same summed count and a single transaction.
  @Override
  public Object deleteTimelogQRWorkerData(final Collection<TimelogQRWorkerData> timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__deletionAdapterOfTimelogQRWorkerData.handleMultiple(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overwrites the stored row having the entity's id and returns 1 if such a row existed, else 0;
  // no row is created when the id is absent.
  @Override
  public Object updateTimelogQRWorkerData(final TimelogQRWorkerData timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // A return of 0 here means no row had that id; the call still succeeds.
          _total +=__updateAdapterOfTimelogQRWorkerData.handle(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates every element in one transaction and returns the total rows changed across all of
  // them.
  @Override
  public Object updateTimelogQRWorkerData(final TimelogQRWorkerData[] timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTimelogQRWorkerData.handleMultiple(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Collection form of the batch update, returning the summed row count.
  @Override
  public Object updateTimelogQRWorkerData(final Collection<TimelogQRWorkerData> timelogQRWorkerData,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfTimelogQRWorkerData.handleMultiple(timelogQRWorkerData);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Empties the table in a transaction; returns Unit because the number of rows removed is not
  // reported.
  @Override
  public Object deleteAllTimelogQRWorkerData(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement before the transaction starts, so release in the outer
        // finally hands it back even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTimelogQRWorkerData.acquire();
        try {
          // The inner try closes the transaction; the outer try returns the statement. The two
          // must stay nested in this order.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Gives the statement back for reuse by the next deleteAll call.
          __preparedStmtOfDeleteAllTimelogQRWorkerData.release(_stmt);
        }
      }
    }, $completion);
  }

  // One-shot read of the whole table, in whatever order SQLite returns rows, since the query has
  // no ORDER BY.
  @Override
  public Object getAllTimelogQRWorkerData(
      final Continuation<? super List<TimelogQRWorkerData>> $completion) {
    // Columns are named in a fixed order, which lets the loop below read them by position 0 to 8
    // instead of looking up indexes by name.
    final String _sql = "SELECT `timelog_qr_worker_data`.`id` AS `id`, `timelog_qr_worker_data`.`worker_info_id` AS `worker_info_id`, `timelog_qr_worker_data`.`qr_text` AS `qr_text`, `timelog_qr_worker_data`.`started_at` AS `started_at`, `timelog_qr_worker_data`.`started_latitude` AS `started_latitude`, `timelog_qr_worker_data`.`started_longitude` AS `started_longitude`, `timelog_qr_worker_data`.`ended_at` AS `ended_at`, `timelog_qr_worker_data`.`ended_latitude` AS `ended_latitude`, `timelog_qr_worker_data`.`ended_longitude` AS `ended_longitude` FROM timelog_qr_worker_data";
    // The 0 is the number of bind arguments; this query takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimelogQRWorkerData>>() {
      @Override
      public List<TimelogQRWorkerData> call() throws Exception {
        // false for the transaction flag is right for a single read; the null argument means no
        // cancellation signal is passed at this level.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list to the number of rows; an empty table yields an empty list,
          // never null.
          final List<TimelogQRWorkerData> _result = new ArrayList<TimelogQRWorkerData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TimelogQRWorkerData _item;
            final long _tmpId;
            // Indexes 0 to 8 follow the SELECT list above; reordering that list without changing
            // these reads would mix up fields.
            _tmpId = _cursor.getLong(0);
            final long _tmpWorkerInfoId;
            _tmpWorkerInfoId = _cursor.getLong(1);
            final String _tmpQrText;
            // Nullable columns are checked with isNull first, because getDouble or getLong on NULL
            // would give 0 rather than null.
            if (_cursor.isNull(2)) {
              _tmpQrText = null;
            } else {
              _tmpQrText = _cursor.getString(2);
            }
            final long _tmpStartedAt;
            // started_at is read without a null check, matching the non-null long it was bound
            // from.
            _tmpStartedAt = _cursor.getLong(3);
            final Double _tmpStartedLatitude;
            if (_cursor.isNull(4)) {
              _tmpStartedLatitude = null;
            } else {
              _tmpStartedLatitude = _cursor.getDouble(4);
            }
            final Double _tmpStartedLongitude;
            if (_cursor.isNull(5)) {
              _tmpStartedLongitude = null;
            } else {
              _tmpStartedLongitude = _cursor.getDouble(5);
            }
            // A NULL ended_at becomes a null Long.
            final Long _tmpEndedAt;
            if (_cursor.isNull(6)) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getLong(6);
            }
            final Double _tmpEndedLatitude;
            if (_cursor.isNull(7)) {
              _tmpEndedLatitude = null;
            } else {
              _tmpEndedLatitude = _cursor.getDouble(7);
            }
            final Double _tmpEndedLongitude;
            if (_cursor.isNull(8)) {
              _tmpEndedLongitude = null;
            } else {
              _tmpEndedLongitude = _cursor.getDouble(8);
            }
            // Constructor argument order must match the nine columns: id, worker id, QR text,
            // start time and position, end time and position.
            _item = new TimelogQRWorkerData(_tmpId,_tmpWorkerInfoId,_tmpQrText,_tmpStartedAt,_tmpStartedLatitude,_tmpStartedLongitude,_tmpEndedAt,_tmpEndedLatitude,_tmpEndedLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor and returns the query object, since this callable runs only once.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same query as getAllTimelogQRWorkerData, but as a Flow that emits a new full list each time
  // timelog_qr_worker_data changes.
  @Override
  public Flow<List<TimelogQRWorkerData>> getAllTimelogQRWorkerDataObservable() {
    final String _sql = "SELECT `timelog_qr_worker_data`.`id` AS `id`, `timelog_qr_worker_data`.`worker_info_id` AS `worker_info_id`, `timelog_qr_worker_data`.`qr_text` AS `qr_text`, `timelog_qr_worker_data`.`started_at` AS `started_at`, `timelog_qr_worker_data`.`started_latitude` AS `started_latitude`, `timelog_qr_worker_data`.`started_longitude` AS `started_longitude`, `timelog_qr_worker_data`.`ended_at` AS `ended_at`, `timelog_qr_worker_data`.`ended_latitude` AS `ended_latitude`, `timelog_qr_worker_data`.`ended_longitude` AS `ended_longitude` FROM timelog_qr_worker_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name in this array is what Room watches; a write to that table through this
    // database triggers a new run of call.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"timelog_qr_worker_data"}, new Callable<List<TimelogQRWorkerData>>() {
      @Override
      public List<TimelogQRWorkerData> call() throws Exception {
        // call may run many times, once per change, so the query object is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TimelogQRWorkerData> _result = new ArrayList<TimelogQRWorkerData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TimelogQRWorkerData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(0);
            final long _tmpWorkerInfoId;
            _tmpWorkerInfoId = _cursor.getLong(1);
            final String _tmpQrText;
            if (_cursor.isNull(2)) {
              _tmpQrText = null;
            } else {
              _tmpQrText = _cursor.getString(2);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(3);
            final Double _tmpStartedLatitude;
            if (_cursor.isNull(4)) {
              _tmpStartedLatitude = null;
            } else {
              _tmpStartedLatitude = _cursor.getDouble(4);
            }
            final Double _tmpStartedLongitude;
            if (_cursor.isNull(5)) {
              _tmpStartedLongitude = null;
            } else {
              _tmpStartedLongitude = _cursor.getDouble(5);
            }
            final Long _tmpEndedAt;
            if (_cursor.isNull(6)) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getLong(6);
            }
            final Double _tmpEndedLatitude;
            if (_cursor.isNull(7)) {
              _tmpEndedLatitude = null;
            } else {
              _tmpEndedLatitude = _cursor.getDouble(7);
            }
            final Double _tmpEndedLongitude;
            if (_cursor.isNull(8)) {
              _tmpEndedLongitude = null;
            } else {
              _tmpEndedLongitude = _cursor.getDouble(8);
            }
            _item = new TimelogQRWorkerData(_tmpId,_tmpWorkerInfoId,_tmpQrText,_tmpStartedAt,_tmpStartedLatitude,_tmpStartedLongitude,_tmpEndedAt,_tmpEndedLatitude,_tmpEndedLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused by each run of call, so it is released only when this callable is
      // finalized, not after any single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the rows with the given id; returns an empty list when there is none.
  @Override
  public Object getTimelogQRWorkerDataById(final long id,
      final Continuation<? super List<TimelogQRWorkerData>> $completion) {
    // SELECT * gives no fixed column order, so indexes are looked up by name below.
    final String _sql = "SELECT * FROM timelog_qr_worker_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TimelogQRWorkerData>>() {
      @Override
      public List<TimelogQRWorkerData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if a column is missing from the result, instead of
          // reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_info_id");
          final int _cursorIndexOfQrText = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_text");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfStartedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_latitude");
          final int _cursorIndexOfStartedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_longitude");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfEndedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_latitude");
          final int _cursorIndexOfEndedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_longitude");
          // Each matching row becomes one list entry; no row gives an empty list.
          final List<TimelogQRWorkerData> _result = new ArrayList<TimelogQRWorkerData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TimelogQRWorkerData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkerInfoId;
            _tmpWorkerInfoId = _cursor.getLong(_cursorIndexOfWorkerInfoId);
            final String _tmpQrText;
            if (_cursor.isNull(_cursorIndexOfQrText)) {
              _tmpQrText = null;
            } else {
              _tmpQrText = _cursor.getString(_cursorIndexOfQrText);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Double _tmpStartedLatitude;
            if (_cursor.isNull(_cursorIndexOfStartedLatitude)) {
              _tmpStartedLatitude = null;
            } else {
              _tmpStartedLatitude = _cursor.getDouble(_cursorIndexOfStartedLatitude);
            }
            final Double _tmpStartedLongitude;
            if (_cursor.isNull(_cursorIndexOfStartedLongitude)) {
              _tmpStartedLongitude = null;
            } else {
              _tmpStartedLongitude = _cursor.getDouble(_cursorIndexOfStartedLongitude);
            }
            final Long _tmpEndedAt;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
            }
            final Double _tmpEndedLatitude;
            if (_cursor.isNull(_cursorIndexOfEndedLatitude)) {
              _tmpEndedLatitude = null;
            } else {
              _tmpEndedLatitude = _cursor.getDouble(_cursorIndexOfEndedLatitude);
            }
            final Double _tmpEndedLongitude;
            if (_cursor.isNull(_cursorIndexOfEndedLongitude)) {
              _tmpEndedLongitude = null;
            } else {
              _tmpEndedLongitude = _cursor.getDouble(_cursorIndexOfEndedLongitude);
            }
            _item = new TimelogQRWorkerData(_tmpId,_tmpWorkerInfoId,_tmpQrText,_tmpStartedAt,_tmpStartedLatitude,_tmpStartedLongitude,_tmpEndedAt,_tmpEndedLatitude,_tmpEndedLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Flow form of the id lookup; the id is bound once here and every later run of call reuses that
  // binding.
  @Override
  public Flow<List<TimelogQRWorkerData>> getTimelogQRWorkerDataByIdObservable(final long id) {
    final String _sql = "SELECT * FROM timelog_qr_worker_data WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Any change to timelog_qr_worker_data reruns the lookup, even when the change touched another
    // id.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"timelog_qr_worker_data"}, new Callable<List<TimelogQRWorkerData>>() {
      @Override
      public List<TimelogQRWorkerData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_info_id");
          final int _cursorIndexOfQrText = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_text");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfStartedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_latitude");
          final int _cursorIndexOfStartedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_longitude");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfEndedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_latitude");
          final int _cursorIndexOfEndedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_longitude");
          final List<TimelogQRWorkerData> _result = new ArrayList<TimelogQRWorkerData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TimelogQRWorkerData _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkerInfoId;
            _tmpWorkerInfoId = _cursor.getLong(_cursorIndexOfWorkerInfoId);
            final String _tmpQrText;
            if (_cursor.isNull(_cursorIndexOfQrText)) {
              _tmpQrText = null;
            } else {
              _tmpQrText = _cursor.getString(_cursorIndexOfQrText);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Double _tmpStartedLatitude;
            if (_cursor.isNull(_cursorIndexOfStartedLatitude)) {
              _tmpStartedLatitude = null;
            } else {
              _tmpStartedLatitude = _cursor.getDouble(_cursorIndexOfStartedLatitude);
            }
            final Double _tmpStartedLongitude;
            if (_cursor.isNull(_cursorIndexOfStartedLongitude)) {
              _tmpStartedLongitude = null;
            } else {
              _tmpStartedLongitude = _cursor.getDouble(_cursorIndexOfStartedLongitude);
            }
            final Long _tmpEndedAt;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
            }
            final Double _tmpEndedLatitude;
            if (_cursor.isNull(_cursorIndexOfEndedLatitude)) {
              _tmpEndedLatitude = null;
            } else {
              _tmpEndedLatitude = _cursor.getDouble(_cursorIndexOfEndedLatitude);
            }
            final Double _tmpEndedLongitude;
            if (_cursor.isNull(_cursorIndexOfEndedLongitude)) {
              _tmpEndedLongitude = null;
            } else {
              _tmpEndedLongitude = _cursor.getDouble(_cursorIndexOfEndedLongitude);
            }
            _item = new TimelogQRWorkerData(_tmpId,_tmpWorkerInfoId,_tmpQrText,_tmpStartedAt,_tmpStartedLatitude,_tmpStartedLongitude,_tmpEndedAt,_tmpEndedLatitude,_tmpEndedLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when this callable is finalized, because every new emission reuses the bound
      // query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a row by SQLite's rowid, for example the value returned by an insert above, and
  // returns the record or null.
  @Override
  public Object getTimelogQRWorkerDataByRowId(final long rowId,
      final Continuation<? super TimelogQRWorkerData> $completion) {
    // rowid is SQLite's own row key, not the id column, so this matches what insertAndReturnId
    // hands back.
    final String _sql = "SELECT * FROM timelog_qr_worker_data WHERE rowid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, rowId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TimelogQRWorkerData>() {
      @Override
      public TimelogQRWorkerData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWorkerInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "worker_info_id");
          final int _cursorIndexOfQrText = CursorUtil.getColumnIndexOrThrow(_cursor, "qr_text");
          final int _cursorIndexOfStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "started_at");
          final int _cursorIndexOfStartedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_latitude");
          final int _cursorIndexOfStartedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "started_longitude");
          final int _cursorIndexOfEndedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_at");
          final int _cursorIndexOfEndedLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_latitude");
          final int _cursorIndexOfEndedLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_longitude");
          final TimelogQRWorkerData _result;
          // Only the first row is read; moveToFirst is false on an empty result, which leads to
          // the null branch.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpWorkerInfoId;
            _tmpWorkerInfoId = _cursor.getLong(_cursorIndexOfWorkerInfoId);
            final String _tmpQrText;
            if (_cursor.isNull(_cursorIndexOfQrText)) {
              _tmpQrText = null;
            } else {
              _tmpQrText = _cursor.getString(_cursorIndexOfQrText);
            }
            final long _tmpStartedAt;
            _tmpStartedAt = _cursor.getLong(_cursorIndexOfStartedAt);
            final Double _tmpStartedLatitude;
            if (_cursor.isNull(_cursorIndexOfStartedLatitude)) {
              _tmpStartedLatitude = null;
            } else {
              _tmpStartedLatitude = _cursor.getDouble(_cursorIndexOfStartedLatitude);
            }
            final Double _tmpStartedLongitude;
            if (_cursor.isNull(_cursorIndexOfStartedLongitude)) {
              _tmpStartedLongitude = null;
            } else {
              _tmpStartedLongitude = _cursor.getDouble(_cursorIndexOfStartedLongitude);
            }
            final Long _tmpEndedAt;
            if (_cursor.isNull(_cursorIndexOfEndedAt)) {
              _tmpEndedAt = null;
            } else {
              _tmpEndedAt = _cursor.getLong(_cursorIndexOfEndedAt);
            }
            final Double _tmpEndedLatitude;
            if (_cursor.isNull(_cursorIndexOfEndedLatitude)) {
              _tmpEndedLatitude = null;
            } else {
              _tmpEndedLatitude = _cursor.getDouble(_cursorIndexOfEndedLatitude);
            }
            final Double _tmpEndedLongitude;
            if (_cursor.isNull(_cursorIndexOfEndedLongitude)) {
              _tmpEndedLongitude = null;
            } else {
              _tmpEndedLongitude = _cursor.getDouble(_cursorIndexOfEndedLongitude);
            }
            _result = new TimelogQRWorkerData(_tmpId,_tmpWorkerInfoId,_tmpQrText,_tmpStartedAt,_tmpStartedLatitude,_tmpStartedLongitude,_tmpEndedAt,_tmpEndedLatitude,_tmpEndedLongitude);
          } else {
            // No row has this rowid, so the Continuation receives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after this single run, like the other one-shot reads.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps to a long, Double, Long or String, so no type converters are needed, and the
  // list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
