/*
 * Sets up process-wide objects when the Android application starts. onCreate stores the default
 * SharedPreferences, one Gson, a DeviceInfo, the shared AppDatabase and one DAO from each of its
 * accessors in lateinit fields of the companion object. Other code reads these as static members,
 * either directly or through the @JvmStatic getters and alias properties, which return the same
 * fields. Android calls Application.onCreate before it creates any activity, service or receiver
 * of the app, so the fields are set by the time those components run.
 */
package com.melnerex.zalvarix.common

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.data.dao.MoveAddressResponseDao
import app.data.dao.AddressRepositoryProvider
import app.data.dao.BroadcastActivityDao
import app.data.dao.CategoryDao
import app.data.dao.ConciergeDao
import app.data.dao.CurrentProjectDao
import app.data.dao.FranchiseListDao
import app.data.dao.IsUserExistDao
import app.data.dao.LocalDataSource
import app.data.dao.LocalStore
import app.data.dao.NotificationDao
import app.data.dao.DravoLorDao
import app.data.dao.VendorListDao
import app.data.dao.VendorTypeDao
import com.google.gson.Gson
import com.melnerex.zalvarix.app_database.AppDatabase
import com.melnerex.zalvarix.model.DeviceInfo

class AppApplication: Application() {

    /**
     * These lateinit fields are filled only in onCreate; reading one before it runs throws
     * UninitializedPropertyAccessException. Callers also reach them through the get...()
     * functions and the other names below, which return the same objects.
     */
    public companion object{
        @get:JvmName("gsonValue") lateinit var gson: Gson
        @get:JvmName("sharedPrefValue") lateinit var sharedPref: SharedPreferences
        @get:JvmName("instanceValue") lateinit var instance: AppApplication
        lateinit var deviceInfo: DeviceInfo

        @get:JvmName("appDatabaseValue") lateinit var appDatabase: AppDatabase
        @get:JvmName("isUserExistDaoValue") lateinit var isUserExistDao: IsUserExistDao
        @get:JvmName("userInfoDaoValue") lateinit var userInfoDao: LocalStore
        @get:JvmName("categoryListDaoValue") lateinit var categoryListDao: CategoryDao
        @get:JvmName("vendorListDaoValue") lateinit var vendorListDao: VendorListDao
        @get:JvmName("dravoLorDaoValue") lateinit var dravoLorDao: DravoLorDao
        @get:JvmName("locationDaoValue") lateinit var locationDao: AddressRepositoryProvider
        @get:JvmName("moveVendorListDaoValue") lateinit var moveVendorListDao: LocalDataSource
        /**
         * Holds the CurrentProjectDao returned by appDatabase.documentDao(); currentProjectDao
         * below is another name for it.
         */
        lateinit var documentDao: CurrentProjectDao
        @get:JvmName("notificationDaoValue") lateinit var notificationDao: NotificationDao
        @get:JvmName("broadcastActivityDaoValue") lateinit var broadcastActivityDao: BroadcastActivityDao
        lateinit var franchiseDao:FranchiseListDao
        lateinit var moveResponseDao:MoveAddressResponseDao
        lateinit var conciergeDao:ConciergeDao
        /**
         * Filled from appDatabase.addressDao(), which calls moveResponseDao(), the same accessor
         * that fills moveResponseDao.
         */
        lateinit var addressDao: MoveAddressResponseDao
        lateinit var vendorTypeDao: VendorTypeDao

        @JvmStatic fun getGson(): Gson = gson
        @JvmStatic fun getSharedPref(): SharedPreferences = sharedPref
        @JvmStatic fun getPrefs(): SharedPreferences = sharedPref
        @JvmStatic fun getPreferences(): SharedPreferences = sharedPref
        @JvmStatic fun askSharedPreferences(): SharedPreferences = sharedPref
        val sharedPreferences: SharedPreferences get() = sharedPref
        @JvmStatic fun getInstance(): AppApplication = instance
        @JvmStatic fun getAppDatabase(): AppDatabase = appDatabase
        @JvmStatic fun getIsUserExistDao(): IsUserExistDao = isUserExistDao
        @JvmStatic fun getUserInfoDao(): LocalStore = userInfoDao
        @JvmStatic fun getRegistrationFormDao(): LocalStore = userInfoDao
        @JvmStatic fun getCategoryListDao(): CategoryDao = categoryListDao
        @JvmStatic fun getVendorListDao(): VendorListDao = vendorListDao
        @JvmStatic fun getDravoLorDao(): DravoLorDao = dravoLorDao
        @JvmStatic fun getLocationDao(): AddressRepositoryProvider = locationDao
        @JvmStatic fun getMoveVendorListDao(): LocalDataSource = moveVendorListDao
        @JvmStatic fun getNotificationDao(): NotificationDao = notificationDao
        @JvmStatic fun getBroadcastActivityDao(): BroadcastActivityDao = broadcastActivityDao
        val currentProjectDao: CurrentProjectDao get() = documentDao
        val franchiseListDao: FranchiseListDao get() = franchiseDao
        val getVendorCategoryListDao: ConciergeDao get() = conciergeDao
    }

    /**
     * Preferences reached as AppApplication.DataManager.sharedPref.
     */
    object DataManager {
        /**
         * This is a getter, not a stored copy, so each read fetches the companion field and fails
         * the same way if onCreate has not run yet.
         */
        val sharedPref: SharedPreferences get() = AppApplication.sharedPref
    }
    override fun onCreate() {
        super.onCreate()
        sharedPref =
            PreferenceManager.getDefaultSharedPreferences(this)
        gson = Gson()
        instance = this
        deviceInfo = DeviceInfo(this)

        // getInstance has a nullable return type, and !! turns an unexpected null into a
        // NullPointerException at startup. Getting the DAOs below does not open the database file,
        // so this block does no disk work on the main thread.
        appDatabase = AppDatabase.getInstance(applicationContext)!!
        isUserExistDao = appDatabase.checkUserDao()
        userInfoDao = appDatabase.registrationFormDao()
        categoryListDao = appDatabase.categoryListDao()
        vendorListDao = appDatabase.vendorListDao()
        dravoLorDao = appDatabase.dravoLorDao()
        locationDao = appDatabase.locationDao()
        moveVendorListDao = appDatabase.moveVendorListDao()
        // vendorTypeDao and addressDao are fetched through AppDatabase alias members, while the
        // others call the abstract accessors directly; both paths reach the same Room-generated
        // accessor.
        vendorTypeDao = appDatabase.vendorTypeDao()
        documentDao = appDatabase.documentDao()
        notificationDao = appDatabase.notificationDao()
        broadcastActivityDao = appDatabase.broadcastActivityDao()
        // franchiseDao and conciergeDao come from accessors whose names differ from the field
        // names: franchiseList() and vendorCategoryDao().
        franchiseDao = appDatabase.franchiseList()
        moveResponseDao = appDatabase.moveResponseDao()
        addressDao = appDatabase.addressDao()
        conciergeDao = appDatabase.vendorCategoryDao()

    }

}
