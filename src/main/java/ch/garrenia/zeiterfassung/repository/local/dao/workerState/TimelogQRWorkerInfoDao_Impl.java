/*
 * Reads time-log QR records joined with their worker info from the local Room database and maps
 * each result row into a TimelogQRWorkerInfo. Each method first binds its arguments into a pooled
 * RoomSQLiteQuery, then hands a Callable to CoroutinesRoom. With execute, that Callable runs once
 * for a suspend call; with createFlow, it reruns whenever timelog_qr_worker_data or worker_info
 * change. All six queries select the same eleven columns in the same order, so every row loop
 * reads by fixed index 0 to 10 and passes the values to the constructor in that order. The shared
 * converters instance turns UUIDs to and from their stored string form, and results are ordered by
 * timelog_qr_worker_data id, highest first.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.workerState;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import ch.garrenia.zeiterfassung.repository.local.LocalDatabase;
import ch.garrenia.zeiterfassung.repository.local.dbviews.workerState.TimelogQRWorkerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds only a database handle and one converter instance, both final, so no method keeps state
 * from one call to the next.
 */
@SuppressWarnings("unchecked")
public final class TimelogQRWorkerInfoDao_Impl implements TimelogQRWorkerInfoDao {
  /**
   * The database every query runs against; its table invalidation also drives the Flow variants
   * below.
   */
  private final RoomDatabase db;

  /**
   * One converter instance is reused by every method, both to bind a UUID argument and to turn the
   * uuid column back into a UUID.
   */
  private final LocalDatabase.Converters converters = new LocalDatabase.Converters();

  /**
   * The caller supplies the database, and nothing is queried until one of the methods below is
   * called.
   */
  public TimelogQRWorkerInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  /**
   * Suspend-style read of every time-log record; the Continuation is the calling coroutine's
   * completion, and the returned Object is whatever CoroutinesRoom.execute hands back for that
   * suspend call.
   */
  @Override
  public Object getAllTimelogQRWorkerInfos(
      Continuation<? super List<TimelogQRWorkerInfo>> $completion) {
    // The LEFT OUTER JOIN keeps time-log rows whose worker_info_id matches no worker_info row; in
    // those rows the three worker_info columns come back NULL. The aliases fix the column
    // positions that the loop below reads by index, so reordering this select list breaks the
    // mapping.
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id ORDER BY timelog_qr_worker_data_id DESC";
    // The query has no placeholders, so the statement is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.execute uses this signal to cancel the database work when the calling
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false means the read is not wrapped in a transaction; the Callable runs once, and
    // its list resumes the caller.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        // Runs the statement as bound; the finally block below closes the cursor whether the
        // mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presizing to the row count avoids regrowth; an empty table yields an empty list, never
          // null.
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // stops after the last.
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            // Column 0 is worker_info.id, read as a primitive long to match the constructor's long
            // parameter.
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            final String _tmp;
            // The uuid text is checked for NULL before reading, so the converter receives null
            // instead of a value read from a NULL column.
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            // The converter turns the stored text back into a UUID; what comes out for a null
            // input depends on the converter.
            _tmpUuid = converters.toUUId(_tmp);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            // Column 3 is the time-log row's own id, which is also the sort key of the query.
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            // started_at is read as a primitive long with no NULL check, while ended_at below is a
            // nullable Long.
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            // A NULL ended_at stays null in the item rather than turning into 0; the ended
            // coordinates below follow the same rule.
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            // The argument order matches the column order 0 to 10 of the select list.
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement is released back to Room's pool here, because
          // this statement serves exactly one run.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow variant of the full listing; it emits the whole list again each time either watched table
   * changes, rather than a delta.
   */
  @Override
  public Flow<List<TimelogQRWorkerInfo>> getAllTimelogQRWorkerInfosObservable() {
    // The query is identical to the suspend listing, so both return the same rows in the same
    // order.
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id ORDER BY timelog_qr_worker_data_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // These table names decide invalidation: a write to timelog_qr_worker_data or worker_info
    // reruns call() and emits a fresh list.
    return CoroutinesRoom.createFlow(db, false, new String[]{"timelog_qr_worker_data","worker_info"}, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        // Each rerun opens a new cursor on the same statement, keeping the arguments bound when
        // the Flow was created.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpUuid = converters.toUUId(_tmp);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            // The mapping is the same as in the suspend listing, column for column.
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must survive for later reruns.
          _cursor.close();
        }
      }

      // Releasing the statement is tied to garbage collection of this Callable because the Flow
      // may run call() any number of times; releasing it in the finally block would return it to
      // the pool before the next emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspend listing limited to the records whose worker has the given UUID.
   */
  @Override
  public Object getAllTimelogQRWorkerInfosByUUID(final UUID uuid,
      Continuation<? super List<TimelogQRWorkerInfo>> $completion) {
    // WHERE worker_info.uuid = ? drops time-log rows with no matching worker, since a NULL column
    // never equals the argument, so this query behaves like an inner join.
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id WHERE worker_info.uuid = ? ORDER BY timelog_qr_worker_data_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, and this query has a single one.
    int _argIndex = 1;
    // The UUID is converted with the same converter used when reading. If that gives null,
    // bindNull makes the comparison NULL for every row and the query returns an empty list.
    final String _tmp = converters.fromUUID(uuid);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            // Named _tmp_1 because _tmp already holds the bound argument in the enclosing method.
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            // The returned uuid is converted back the same way, so each item's UUID should equal
            // the argument whenever the converter round-trips.
            _tmpUuid = converters.toUUId(_tmp_1);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            // Every item is built with the same eleven-argument constructor as in the other
            // methods.
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after its single run, as in the unfiltered suspend listing.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow form of the UUID lookup; the argument is bound once, so every rerun filters by the same
   * UUID.
   */
  @Override
  public Flow<List<TimelogQRWorkerInfo>> getAllTimelogQRWorkerInfosObservableByUUID(
      final UUID uuid) {
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id WHERE worker_info.uuid = ? ORDER BY timelog_qr_worker_data_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The conversion happens once, when the Flow is created, not on each rerun.
    final String _tmp = converters.fromUUID(uuid);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Because worker_info is watched too, changing a worker's uuid can add rows to or drop rows
    // from the next emission.
    return CoroutinesRoom.createFlow(db, false, new String[]{"timelog_qr_worker_data","worker_info"}, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            // A matched row always has a non-NULL uuid here, because the WHERE clause compares it
            // to the argument.
            _tmpUuid = converters.toUUId(_tmp_1);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement stays bound for the next.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Release happens on garbage collection, as in the unfiltered Flow, since reruns reuse
        // this statement.
        _statement.release();
      }
    });
  }

  /**
   * Paged suspend listing of the records whose worker carries the given tag.
   */
  @Override
  public Object getAllTimelogQRWorkerInfosByTag(final String tag, final int limit, final int offset,
      Continuation<? super List<TimelogQRWorkerInfo>> $completion) {
    // SQLite reads LIMIT a, b as offset a followed by row count b, which is why offset goes to
    // placeholder 2 and limit to 3. For example, limit 20 and offset 40 skip the first 40 rows in
    // descending id order and return at most the next 20.
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id WHERE worker_info.tag = ? ORDER BY timelog_qr_worker_data_id DESC  LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null tag binds NULL; tag = NULL is never true, so the page comes back empty.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    // The int arguments widen to long for binding; in SQLite a negative row count means no upper
    // bound, and a zero count returns no rows.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The list is sized to the page's row count, at most limit when limit is positive.
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpUuid = converters.toUUId(_tmp);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              // Every returned row carries the requested tag, because the WHERE clause filters on
              // this column.
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement released after the single run, as in the other
          // suspend methods.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Flow form of the tag page. Tag, limit and offset are fixed when the Flow is created, so each
   * emission re-reads the same window, and records shift into or out of it as rows are inserted or
   * deleted.
   */
  @Override
  public Flow<List<TimelogQRWorkerInfo>> getAllTimelogQRWorkerInfosObservableByTag(
      final String tag, final int limit, final int offset) {
    // Apart from spacing before LIMIT, this is the same query as the suspend tag page, so both
    // give the same page for the same arguments.
    final String _sql = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id WHERE worker_info.tag = ? ORDER BY timelog_qr_worker_data_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    _argIndex = 2;
    // The same offset-then-count order as the suspend tag page applies here.
    _statement.bindLong(_argIndex, offset);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // A write to either table reruns the page query, even when the change falls outside the
    // current window.
    return CoroutinesRoom.createFlow(db, false, new String[]{"timelog_qr_worker_data","worker_info"}, new Callable<List<TimelogQRWorkerInfo>>() {
      @Override
      public List<TimelogQRWorkerInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<TimelogQRWorkerInfo> _result = new ArrayList<TimelogQRWorkerInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimelogQRWorkerInfo _item;
            final long _tmpWorker_info_id;
            _tmpWorker_info_id = _cursor.getLong(0);
            final UUID _tmpUuid;
            final String _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(1);
            }
            _tmpUuid = converters.toUUId(_tmp);
            final String _tmpTag;
            if (_cursor.isNull(2)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(2);
            }
            final long _tmpTimelog_qr_worker_data_id;
            _tmpTimelog_qr_worker_data_id = _cursor.getLong(3);
            final String _tmpQr_text;
            if (_cursor.isNull(4)) {
              _tmpQr_text = null;
            } else {
              _tmpQr_text = _cursor.getString(4);
            }
            final long _tmpStarted_at;
            _tmpStarted_at = _cursor.getLong(5);
            final Double _tmpStarted_latitude;
            if (_cursor.isNull(6)) {
              _tmpStarted_latitude = null;
            } else {
              _tmpStarted_latitude = _cursor.getDouble(6);
            }
            final Double _tmpStarted_longitude;
            if (_cursor.isNull(7)) {
              _tmpStarted_longitude = null;
            } else {
              _tmpStarted_longitude = _cursor.getDouble(7);
            }
            final Long _tmpEnded_at;
            if (_cursor.isNull(8)) {
              _tmpEnded_at = null;
            } else {
              _tmpEnded_at = _cursor.getLong(8);
            }
            final Double _tmpEnded_latitude;
            if (_cursor.isNull(9)) {
              _tmpEnded_latitude = null;
            } else {
              _tmpEnded_latitude = _cursor.getDouble(9);
            }
            final Double _tmpEnded_longitude;
            if (_cursor.isNull(10)) {
              _tmpEnded_longitude = null;
            } else {
              _tmpEnded_longitude = _cursor.getDouble(10);
            }
            // The constructor order matches the select list, as in every other method.
            _item = new TimelogQRWorkerInfo(_tmpWorker_info_id,_tmpUuid,_tmpTag,_tmpTimelog_qr_worker_data_id,_tmpQr_text,_tmpStarted_at,_tmpStarted_latitude,_tmpStarted_longitude,_tmpEnded_at,_tmpEnded_latitude,_tmpEnded_longitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement is not released here, since the Flow can run this Callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to Room's pool only once this Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Names the converter classes this DAO needs from the database; the list is empty, and the
   * converter used above is created directly in the field instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
