package com.melnerex.zalvarix.common

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.data.dao.AddressRepositoryProvider
import app.data.dao.BroadcastActivityDao
import app.data.dao.CategoryAdapter
import app.data.dao.CategoryDao
import app.data.dao.ConciergeDao
import app.data.dao.CurrentProjectDaoInterface
import app.data.dao.FranchiseDao
import app.data.dao.FranchiseListDaoInterface
import app.data.dao.IsUserExistDao
import app.data.dao.LocalDataSource
import app.data.dao.LocalStore
import app.data.dao.NotificationDao
import app.data.dao.DravoLorDao
import com.google.gson.Gson
import com.melnerex.zalvarix.app_database.AppDatabase
import com.melnerex.zalvarix.model.DeviceInfo

/**
 * Builds shared singletons once per process so any code can reach Gson, preferences and DAOs
 * through the companion object.
 */
class AppApplication: Application() {

    /**
     * These lateinit fields are filled only in onCreate; reading one before it runs throws
     * UninitializedPropertyAccessException.
     */
    public companion object{
        lateinit var gson: Gson
        lateinit var sharedPref: SharedPreferences
        lateinit var instance: AppApplication
        lateinit var deviceInfo: DeviceInfo

        lateinit var appDatabase: AppDatabase
        lateinit var isUserExistDao: IsUserExistDao
        lateinit var userInfoDao: LocalStore
        lateinit var categoryListDao: CategoryDao
        lateinit var vendorListDao: CategoryAdapter
        lateinit var dravoLorDao: DravoLorDao
        lateinit var locationDao: AddressRepositoryProvider
        lateinit var moveVendorListDao: LocalDataSource
        lateinit var documentDao: CurrentProjectDaoInterface
        lateinit var notificationDao: NotificationDao
        lateinit var broadcastActivityDao: BroadcastActivityDao
        lateinit var franchiseDao:FranchiseDao
        lateinit var moveResponseDao:FranchiseListDaoInterface
        lateinit var conciergeDao:ConciergeDao


    }
    override fun onCreate() {
        super.onCreate()
        sharedPref =
            PreferenceManager.getDefaultSharedPreferences(this)
        gson = Gson()
        instance = this
        deviceInfo = DeviceInfo(this)

        // The non-null assertion holds because getInstance always assigns INSTANCE before
        // returning on a first call.
        appDatabase = AppDatabase.getInstance(applicationContext)!!
        isUserExistDao = appDatabase.isUserExistDao()
        userInfoDao = appDatabase.userInfoDao()
        categoryListDao = appDatabase.categoryListDao()
        vendorListDao = appDatabase.vendorListDao()
        dravoLorDao = appDatabase.dravoLorDao()
        locationDao = appDatabase.locationDao()
        moveVendorListDao = appDatabase.moveVendorListDao()
        moveVendorListDao = appDatabase.moveVendorListDao()
        documentDao = appDatabase.documentDao()
        notificationDao = appDatabase.notificationDao()
        broadcastActivityDao = appDatabase.broadcastActivityDao()
        franchiseDao = appDatabase.franchiseDao()
        moveResponseDao = appDatabase.moveResponseDao()
        // The address DAO is created here but not stored, so no companion field exposes it.
        appDatabase.addressDao()
        conciergeDao = appDatabase.conciergeDao()

    }

}
