/*
 * Defines the app's Room database: the entity list and type converters fix its schema at version
 * 4, abstract accessors expose one DAO per data area, and a companion builds one shared instance.
 * getInstance picks a file name from the app_name string resource and registers migrations that
 * carry a file from version 1 up to 4. It keeps the result in a static field, so later calls
 * return the same object. The delegating members give callers several names for each DAO, and
 * every one of them ends in an abstract accessor that Room implements.
 */
package com.melnerex.zalvarix.app_database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.AddressDao
import app.data.dao.MoveAddressResponseDao
import app.data.dao.AddressRepositoryProvider
import app.data.dao.BroadcastActivityDao
import app.data.dao.CategoryDao
import app.data.dao.ConciergeDao
import app.data.dao.CurrentProjectDao
import app.data.dao.DocumentCategoryDao
import app.data.dao.FranchiseListDao
import app.data.dao.IsUserExistDao
import app.data.dao.LocalDataSource
import app.data.dao.LocalStore
import app.data.dao.NotificationDao
import app.data.dao.DravoLorDao
import app.data.dao.RecentDocumentDao
import app.data.dao.ReminderDao
import app.data.dao.VendorListDao
import app.data.dao.VendorTypeDao
import app.json.AssignedConciergeConverter
import app.json.CityModelJsonConverter
import app.json.CommentsJsonSerializer
import app.json.CountiesJsonParser
import app.json.CreatedByJsonParser
import app.json.FolderTypeConverter
import app.json.NotificationBodyJsonParser
import app.json.NotifyToJsonParser
import app.json.PostJsonParser
import app.json.StringArrayConverter
import app.json.StringListJsonConverter
import app.json.UserTypeConverter
import app.json.VendorDetailConverter
import app.json.VendorListJsonParser
import app.location.LocationTable
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.CheckUserExistanceResponse
import com.melnerex.zalvarix.model.MoveAddressResponse.MoveAddressResponse
import com.melnerex.zalvarix.model.document.DocumentCategoryModel
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel
import com.melnerex.zalvarix.model.dravoLor.ProfileDetailsResponse
import com.melnerex.zalvarix.model.home.CategoryList
import com.melnerex.zalvarix.model.home.CurrentProject
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.melnerex.zalvarix.model.home.VendorList
import com.melnerex.zalvarix.model.is_user_exist_with_brand.GetFranchiseListResponse
import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse
import com.melnerex.zalvarix.model.reminder_new.NewReminderModel
import com.melnerex.zalvarix.model.selected_brand.SelectedBrandModel
import com.melnerex.zalvarix.model.vendor_category_list.GetVendorCategoryListResponse
import com.melnerex.zalvarix.model.vendor_type.GetVendorTyppe
import java.util.Locale

/**
 * With exportSchema false no schema file is written, so the SQL in the migrations below is the
 * only record of older versions. After migrating, Room checks every table against these entities
 * and refuses to open the database if a column or constraint differs. The two ResultsItem classes
 * are written in full because they share a simple name.
 */
@Database(
    entities = [CheckUserExistanceResponse::class,InsertRegistrationFormResponse::class,CategoryList::class,VendorList::class
        ,ProfileDetailsResponse::class,LocationTable::class,MoveVendorsList::class
        ,com.melnerex.zalvarix.model.notification.ResultsItem::class,com.melnerex.zalvarix.model.get_broadcasts.ResultsItem::class
        ,CurrentProject::class,GetVendorTyppe::class,GetFranchiseListResponse::class,SelectedBrandModel::class
        ,GetVendorCategoryListResponse::class,DocumentCategoryModel::class,DocumentResultModel::class
        ,MoveAddressResponse::class,NewReminderModel::class],
    version = 4, exportSchema = false
)@TypeConverters(StringListJsonConverter::class,VendorListJsonParser::class,CountiesJsonParser::class,VendorDetailConverter::class
    ,StringArrayConverter::class,UserTypeConverter::class,CommentsJsonSerializer::class,PostJsonParser::class
    ,NotificationBodyJsonParser::class,CreatedByJsonParser::class,NotifyToJsonParser::class,CityModelJsonConverter::class
    ,AssignedConciergeConverter::class,FolderTypeConverter::class)
/**
 * Room generates a subclass that implements only the abstract accessors; the non-abstract members
 * further down are ordinary delegating code.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * The return type, not the accessor's name, decides which DAO a caller gets; for example
     * reminderDao() yields a DocumentCategoryDao and moveDao() a ReminderDao.
     */
    abstract fun checkUserDao(): IsUserExistDao
    abstract fun vendorListDao(): VendorListDao
    abstract fun locationDao(): AddressRepositoryProvider
    abstract fun registrationFormDao(): LocalStore
    abstract fun deviceDao(): RecentDocumentDao
    abstract fun dravoLorDao(): DravoLorDao
    abstract fun moveVendorListDao(): LocalDataSource
    abstract fun categoryListDao(): CategoryDao
    abstract fun vendorType(): VendorTypeDao
    abstract fun moveDao(): ReminderDao
    abstract fun franchiseList(): FranchiseListDao
    abstract fun moveResponseDao(): MoveAddressResponseDao
    abstract fun vendorCategoryDao(): ConciergeDao
    abstract fun broadcastActivityDao(): BroadcastActivityDao
    abstract fun documentDao(): CurrentProjectDao
    abstract fun clearSelectedBrand(): AddressDao
    abstract fun notificationDao(): NotificationDao
    abstract fun reminderDao(): DocumentCategoryDao

    // The other forms callers reach the DAOs by; each returns the one DAO above.
    val checkUserDao: IsUserExistDao get() = checkUserDao()
    val isUserExistDao: IsUserExistDao get() = checkUserDao()
    fun userDAO(): IsUserExistDao = checkUserDao()
    val registrationFormDao: LocalStore get() = registrationFormDao()
    fun localStore(): LocalStore = registrationFormDao()
    fun getCategoryDao(): CategoryDao = categoryListDao()
    fun getVendorDao(): VendorListDao = vendorListDao()
    fun vendorDao(): LocalDataSource = moveVendorListDao()
    fun localDataSource(): LocalDataSource = moveVendorListDao()
    fun getLocationDao(): AddressRepositoryProvider = locationDao()
    fun getAddressRepositoryProvider(): AddressRepositoryProvider = locationDao()
    val locationDao2: AddressRepositoryProvider get() = locationDao()
    fun getNotificationDao(): NotificationDao = notificationDao()
    fun currentProjectDao(): CurrentProjectDao = documentDao()
    fun vendorTypeDao(): VendorTypeDao = vendorType()
    fun franchiseDao(): FranchiseListDao = franchiseList()
    fun getFranchiseListDao(): FranchiseListDao = franchiseList()
    fun clearSelectedBrandDao(): AddressDao = clearSelectedBrand()
    fun selectedBrandDao(): AddressDao = clearSelectedBrand()
    /**
     * The getter is renamed for the JVM because its default name, getMoveResponseDao, would
     * collide with the getMoveResponseDao() function on the next line.
     */
    val moveResponseDao: MoveAddressResponseDao @JvmName("moveResponseDaoProperty") get() = moveResponseDao()
    fun getMoveResponseDao(): MoveAddressResponseDao = moveResponseDao()
    fun addressDao(): MoveAddressResponseDao = moveResponseDao()
    val addressDao: MoveAddressResponseDao get() = moveResponseDao()
    val moveDao: ReminderDao get() = moveDao()
    fun categoryDao(): DocumentCategoryDao = reminderDao()

    companion object
    {
        // Stays null until the first getInstance call and is never reset, so every later call
        // returns the same database object.
        private var INSTANCE: AppDatabase? = null

        // Room runs this when it opens a version-1 file. ALTER TABLE ADD COLUMN keeps existing
        // rows and leaves the new column null, while each DROP followed by CREATE discards that
        // table's rows and rebuilds it with version-2 columns.
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'CheckUserExistanceResponse' ADD COLUMN 'first_name' TEXT")
                database.execSQL("ALTER TABLE 'CheckUserExistanceResponse' ADD COLUMN 'last_name' TEXT")
                // Move_Response is rebuilt rather than altered, so stored move rows do not survive
                // the upgrade from version 1.
                database.execSQL("DROP TABLE IF EXISTS 'Move_Response'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Move_Response` (`id` INTEGER, `moveSize` TEXT, `sourceFullAddress` TEXT, `movingDate` TEXT, `sourceStreet` TEXT, `destinationFullAddress` TEXT, `hashCode` TEXT, `utilityMissing` INTEGER, `destinationHome` INTEGER, `sourceHome` INTEGER, `destinationDetail` TEXT, `destinationStreet` TEXT, `sourceDetail` TEXT, `documentUrl` TEXT, `status` TEXT, `full_service_scheduler_url` TEXT, `source` TEXT, `destination` TEXT, `assigned_concierge` TEXT NOT NULL, `concierge_reference_field` TEXT, `home_security_scheduler_url` TEXT, PRIMARY KEY(`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`str` TEXT,`id` TEXT,PRIMARY KEY (`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Document_Category` (`name` TEXT,`id` INTEGER NOT NULL,PRIMARY KEY (`id`))")
                // CREATE TABLE IF NOT EXISTS leaves a table that already exists untouched, so
                // these lines only add the tables a version-1 file lacks.
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Recent_Document` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `document` TEXT NOT NULL, `description` TEXT NOT NULL, `move_id` TEXT NOT NULL, `folders_id` TEXT, `created_date` TEXT NOT NULL, `folders` TEXT, PRIMARY KEY(`id`))")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `ReminderModel` (`time` TEXT NOT NULL, `outer_time` TEXT, `date` TEXT NOT NULL, `service_type` TEXT NOT NULL, `guide_url` TEXT, `description` TEXT NOT NULL, `trigger_type` TEXT NOT NULL, `name` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("DROP TABLE IF EXISTS 'DravoLor'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `DravoLor` (`id` TEXT NOT NULL, `created` TEXT, `modified` TEXT, `name` TEXT, `slug` TEXT, `hash` TEXT, `phone` TEXT, `primary_color` TEXT, `secondary_color` TEXT, `primary_font` TEXT, `secondary_font` TEXT, `office_name` TEXT, `primary_font_color` TEXT, `secondary_font_color` TEXT, `custom_primary_font` TEXT, `user` TEXT, `custom_secondary_font` TEXT, `custom_font_link` TEXT, `logo` TEXT, `logo_thumbnail` TEXT, `contact_name` TEXT, `contact_logo` TEXT, `type` TEXT, `website_url` TEXT, `installation_url` TEXT, `is_iframe` TEXT, `embed_url` TEXT, `embed_active` TEXT, `deactivated_on` TEXT, `site_created` TEXT, `theme` TEXT, `is_brokerage` TEXT, `allow_add_vendor` INTEGER, `allow_add_vendor_brokerage_level` TEXT, `address` TEXT, `user_flow_url` TEXT, `migrated_from_old_platform` TEXT, `restrict_push_to_closeio` TEXT, `ab_choice` TEXT, `secondary_realtor_email` TEXT, `realtor_email` TEXT, `brokerage_link` TEXT, `api_user` TEXT, `first_name` TEXT, `site_name` TEXT, `last_name` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("DROP TABLE IF EXISTS 'Franchise_List'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `Franchise_List` (`id` INTEGER NOT NULL, `name` TEXT, `slug` TEXT, `hash` TEXT, `is_brokerage` INTEGER, `logo` TEXT, PRIMARY KEY(`id`))")
                // This removes the VendorCategoryList created above, whichever form it had, so the
                // table ends in the id NOT NULL form on the next line.
                database.execSQL("DROP TABLE IF EXISTS 'VendorCategoryList'")
                database?.execSQL("CREATE TABLE IF NOT EXISTS `VendorCategoryList` (`str` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // These ALTERs need Notification and CategoryList to exist without these columns.
                // SQLite raises an error on a missing table or a duplicate column, and that failed
                // migration stops the database from opening.
                database.execSQL("ALTER TABLE 'Notification' ADD COLUMN 'comments_count' TEXT")
                database.execSQL("ALTER TABLE 'Notification' ADD COLUMN 'date' TEXT")
                database.execSQL("ALTER TABLE 'CategoryList' ADD COLUMN 'vendors' TEXT")

            }
        }
        // A version-2 file runs this and then MIGRATION_3_4; a version-1 file runs all three in
        // order, 1→2→3→4.
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'CategoryList' ADD COLUMN 'category' TEXT")
                database.execSQL("ALTER TABLE 'MoveVendorList' ADD COLUMN 'vendor' TEXT")
            }
        }
        // The only step for a version-3 file; rows already in MoveVendorList get null for created.
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE 'MoveVendorList' ADD COLUMN 'created' TEXT")
            }
        }


        // Room's build() does not open the file, so the migrations run later, at the first access
        // that needs the database.
        fun getInstance(context: Context): AppDatabase? {
            if (INSTANCE == null)
            {
                synchronized(AppDatabase::class)
                {
                    // The application context is used so the stored database does not keep a
                    // reference to the Context passed in, which may be an activity.
                    val ctx = context.applicationContext
                    var dbName = ""
                    // For this exact app name the fixed file name AcmeWest Relocation Desk_db is
                    // used, keeping its capitals and dropping the slash. Any other name is
                    // lowercased with the device's default locale and given a _db suffix, so an
                    // app_name of Foo App gives foo app_db.
                    if(context.getString(R.string.app_name) == "Acme/West Relocation Desk"){
                        dbName = "AcmeWest Relocation Desk_db"
                    }else{
                        dbName = "${context.getString(R.string.app_name).toLowerCase(Locale.getDefault())}_db"
                    }
                    // No destructive fallback is set, so a file with no migration chain to version
                    // 4, such as one newer than 4, fails to open rather than being wiped.
                    INSTANCE =
                        Room.databaseBuilder(ctx, AppDatabase::class.java, dbName)
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)

                            .build()
                }
            }
            // Once the block above has run this is non-null, though the return type still allows
            // null; AppApplication asserts it with !!.
            return INSTANCE
        }


    }




}
