/*
 * When a user-existence response is present, copies its realtor slug and user id into AppUtils,
 * where the email update request reads them.
 */
package app.settings.editemail

import app.base.AppUtils

internal class UserInfoUpdater(private val owner: CheckUserResponseConsumer) : Runnable {
    override fun run() {

        if (this.owner.activity.checkUserExistanceResponse != null) {
            AppUtils.realtorSlug = this.owner.activity.checkUserExistanceResponse.realtor_slug
            AppUtils.userId = this.owner.activity.checkUserExistanceResponse.user_id
        }
    }
}
