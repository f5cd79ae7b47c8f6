package app.settings.editemail

import app.base.AppUtils

internal class UserInfoUpdater(private val owner: CheckUserResponseConsumer) : Runnable {
    override fun run() {

        // Copies slug and user id into AppUtils only when a user info response exists. Otherwise
        // the previous values stay.
        if (this.owner.activity.userInfoResponse != null) {
            AppUtils.realtorSlug = this.owner.activity.userInfoResponse.realtor_slug
            AppUtils.userId = this.owner.activity.userInfoResponse.user_id
        }
    }
}
