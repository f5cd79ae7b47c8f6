/*
 * Pairs the fragment with its failing Throwable for BaseFragment's error callback.
 */
package app.home.vendors

import app.base.BaseFragment

class ErrorRetryListener(
    private val fragment: ServiceConfirmationFragment,
    private val t: Throwable
) :
    BaseFragment.ErrorListener
