/*
 * Copies realtor_slug and user_id from the fragment's stored response into AppUtils; a null
 * response skips both.
 */
package app.home.screen

import app.base.AppUtils

class UserExistenceUpdateTask(
    val owner: UserExistenceConsumer
) : Runnable {

    override fun run() {
        owner.fragment.userExistenceResponse?.apply {
            AppUtils.realtorSlug = realtor_slug!!
            // If only user_id is null, the !! throws after realtorSlug has already been written.
            AppUtils.userId = owner.fragment.userExistenceResponse?.user_id!!
        }
    }
}
