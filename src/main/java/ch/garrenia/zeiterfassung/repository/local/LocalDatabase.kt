/*
 * Declares the Room database that holds five tables and two views at schema version 4, and hands
 * out one generated DAO per table or view. The companion object builds the steps that upgrade
 * older files: 1→2 adds geofence columns, 2→3 rebuilds report and checklist with cascading
 * customer foreign keys, and 3→4 adds the worker and QR timelog tables plus a view joining them.
 * Converters turns Calendar and UUID fields into Long and String columns, and every entity and DAO
 * uses it.
 */
package ch.garrenia.zeiterfassung.repository.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ch.garrenia.zeiterfassung.repository.local.dao.quality.ChecklistDao
import ch.garrenia.zeiterfassung.repository.local.dao.quality.CustomerDao
import ch.garrenia.zeiterfassung.repository.local.dao.quality.OverviewReportDao
import ch.garrenia.zeiterfassung.repository.local.dao.quality.ReportDao
import ch.garrenia.zeiterfassung.repository.local.dao.workerState.TimelogQRWorkerDataDao
import ch.garrenia.zeiterfassung.repository.local.dao.workerState.TimelogQRWorkerInfoDao
import ch.garrenia.zeiterfassung.repository.local.dao.workerState.WorkerInfoDao
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import ch.garrenia.zeiterfassung.repository.local.dbviews.workerState.TimelogQRWorkerInfo
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.TimelogQRWorkerData
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.WorkerInfo
import java.util.Calendar
import java.util.UUID

/**
 * The version has to equal the highest end version among the migrations, or Room cannot find a
 * path to open older files. With exportSchema false, no schema JSON is written at build time.
 */
@Database(
    entities = [Customer::class, Checklist::class, Report::class, WorkerInfo::class, TimelogQRWorkerData::class],
    views = [OverviewReport::class, TimelogQRWorkerInfo::class],
    version = 4,
    exportSchema = false,
)
/**
 * Registering the converters on the database makes them apply to every entity, view and DAO, so no
 * per-field annotation is needed.
 */
@TypeConverters(LocalDatabase.Converters::class)
abstract class LocalDatabase : RoomDatabase() {

    /**
     * Customer
     */
    abstract fun qualityCustomerDao(): CustomerDao

    /**
     * Checklist
     */
    abstract fun qualityChecklistDao(): ChecklistDao

    /**
     * Overview Reports
     */
    abstract fun qualityOverviewReportDao(): OverviewReportDao

    /**
     * Reports
     */
    abstract fun qualityReportDao(): ReportDao

    /**
     * Worker Info
     */
    abstract fun workerInfoDao(): WorkerInfoDao


    abstract fun timelogQRWorkerDataDao(): TimelogQRWorkerDataDao


    abstract fun timelogQRWorkerInfoDao(): TimelogQRWorkerInfoDao

    /**
     * Each call returns a new Migration instance. Room chains them by start and end version, so a
     * version 1 file runs 1→2, then 2→3, then 3→4 in that order.
     */
    companion object {
        /**
         * Migration from 1 to 2.
         * Adds geofence information (latitude, longitude, radius) to checklists and reports.
         */
        fun migration_1_2() = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // ADD COLUMN with no NOT NULL and no default fills existing rows with NULL, so the
                // matching entity fields must be nullable.
                database.execSQL("ALTER TABLE checklist ADD COLUMN latitude REAL")
                database.execSQL("ALTER TABLE checklist ADD COLUMN longitude REAL")
                database.execSQL("ALTER TABLE checklist ADD COLUMN radius INTEGER")

                database.execSQL("ALTER TABLE report ADD COLUMN latitude REAL")
                database.execSQL("ALTER TABLE report ADD COLUMN longitude REAL")
                database.execSQL("ALTER TABLE report ADD COLUMN radius INTEGER")
            }
        }

        /**
         * Migration from 2 to 3.
         * Recreates the report and checklist tables with ON DELETE CASCADE on the customer
         * foreign key.
         */
        fun migration_2_3() = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change a foreign key on an existing table, so the table is
                // rebuilt: create a copy with the new constraint, copy the rows, drop the old
                // table, then rename the copy.
                database.execSQL("CREATE TABLE report2 (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, checklist_id INTEGER NOT NULL, position INTEGER NOT NULL, name TEXT NOT NULL, updated_at INTEGER NOT NULL, latitude REAL, longitude REAL, radius INTEGER, tasks TEXT NOT NULL, customer_id INTEGER NOT NULL, FOREIGN KEY(`customer_id`) REFERENCES `customer`(`id`) ON UPDATE CASCADE ON DELETE CASCADE)")

                // Columns are copied by name, so report2 need not list its columns in the same
                // order as the current report table.
                database.execSQL("INSERT INTO report2 (id, checklist_id, position, name, updated_at, latitude, longitude, radius, tasks, customer_id) SELECT id, checklist_id, position, name, updated_at, latitude, longitude, radius, tasks, customer_id FROM report")

                // Dropping the old table frees the name report for the rename. It also drops that
                // table's indexes, which is why they are recreated afterwards.
                database.execSQL("DROP TABLE report")

                database.execSQL("ALTER TABLE report2 RENAME TO report")

                // The index names follow Room's index_<table>_<column> pattern, which must match
                // the entity's declared indices when Room validates the schema after migrating.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_report_id ON report (id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_report_customer_id ON report (customer_id)")

                // checklist

                database.execSQL("CREATE TABLE checklist2 (id INTEGER NOT NULL, position INTEGER NOT NULL, name TEXT NOT NULL, latitude REAL, longitude REAL, radius INTEGER, tasks TEXT NOT NULL, customer_id INTEGER NOT NULL, PRIMARY KEY(id), FOREIGN KEY(customer_id) REFERENCES customer(id) ON UPDATE CASCADE ON DELETE CASCADE)")

                // Copies by name, like the report copy, so the column order need not match
                // checklist's current columns.
                database.execSQL("INSERT INTO checklist2 (id, position, name, latitude, longitude, radius, tasks, customer_id) SELECT id, position, name, latitude, longitude, radius, tasks, customer_id FROM checklist")

                // Old checklist rows are already in checklist2 at this point, so nothing is lost
                // by dropping the table.
                database.execSQL("DROP TABLE checklist")

                database.execSQL("ALTER TABLE checklist2 RENAME TO checklist")

                // These indexes are recreated for the same reason as the report indexes, since the
                // drop removed them.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_checklist_id ON checklist (id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_checklist_customer_id ON checklist (customer_id)")
            }

        }

        /**
         * Migration from 3 to 4.
         * Adds the worker info and QR timelog tables and the view joining them.
         */
        fun migration_3_4() = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both new tables start empty, so no data copy is needed in this step.
                database.execSQL("CREATE TABLE worker_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, tag TEXT NOT NULL)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_worker_info_id ON worker_info (id)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_worker_info_uuid ON worker_info (uuid)")

                // Deleting or re-keying a worker_info row cascades to its timelog rows.
                database.execSQL("CREATE TABLE timelog_qr_worker_data (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, worker_info_id INTEGER NOT NULL, qr_text TEXT NOT NULL, started_at INTEGER NOT NULL, started_latitude REAL, started_longitude REAL, ended_at INTEGER, ended_latitude REAL, ended_longitude REAL, FOREIGN KEY(`worker_info_id`) REFERENCES `worker_info`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_timelog_qr_worker_data_id ON timelog_qr_worker_data (id)")
                database.execSQL("CREATE INDEX IF NOT EXISTS index_timelog_qr_worker_data_worker_info_id ON timelog_qr_worker_data (worker_info_id)")

                // The LEFT OUTER JOIN keeps timelog rows whose worker_info_id has no match, with
                // the worker columns NULL. Rows come newest id first. Room compares stored view
                // SQL with the view's declared query, so this text must match TimelogQRWorkerInfo.
                database.execSQL("CREATE VIEW `timelog_qr_worker_info` AS SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id ORDER BY timelog_qr_worker_data_id DESC")
            }
        }
    }

    class Converters {
        @TypeConverter
        fun fromCalendar(calendar: Calendar?): Long? {
            // The value is stored as epoch milliseconds, and a null Calendar becomes a null
            // column. For example, 1970-01-01T00:00Z is stored as 0.
            return calendar?.timeInMillis
        }

        @TypeConverter
        fun toCalendar(time: Long?): Calendar? = time?.let {
            // getInstance uses the device's current default zone and locale. Only the instant
            // survives a round trip, not the zone of the Calendar that was written.
            Calendar.getInstance().apply {
                timeInMillis = time
            }
        }

        @TypeConverter
        fun fromUUID(uuid: UUID?): String? = uuid?.toString()

        @TypeConverter
        fun toUUId(string: String?): UUID? = string?.let {
            // UUID.fromString throws IllegalArgumentException on malformed text, so a bad stored
            // value makes the read fail rather than return null.
            UUID.fromString(string)
        }
    }
}
