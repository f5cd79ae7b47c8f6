/*
 * On the UI thread, copies realtor_slug into AppUtils.sessionToken and user_id into
 * AppUtils.userName from the activity's stored response; it does nothing when that response is
 * null.
 */
package app.splash.loader

import app.base.AppUtils

class RealtorInfoCopier(private val consumer: UserExistenceConsumer) : Runnable {
    override fun run() {
        if (consumer.activity.checkUserExistanceResponse != null) {
            AppUtils.sessionToken = consumer.activity.checkUserExistanceResponse.realtor_slug
            AppUtils.userName = consumer.activity.checkUserExistanceResponse.user_id
        }
    }
}
