/*
 * Two-value enum: Client has ordinal 0 and Realtor has ordinal 1.
 */
package com.zalvarix.common

enum class UserType {
    Client,
    Realtor
}
