package app.dialog

/**
 * The two kinds of user.
 */
enum class UserType2 {
    Client,
    Realtor
}
