/*
 * Reads the first-launch and logged-in flags from preferences into the view model, then pushes
 * exactly one navigation code onto its navigationSubject.
 */
package app.splash.loader

import app.dialog.getBooleanPreference

class FirstLaunchCheckTask (private val viewModel: SplashViewModel):Runnable{

    override fun run() {

        getBooleanPreference("appInstalledFirstTime", true)

        viewModel.firstLaunch = getBooleanPreference("appInstalledFirstTime", true)

        getBooleanPreference("isLoggedIn", false)


        viewModel.loggedIn = getBooleanPreference("isLoggedIn", false)
        // 1: first launch, 2: not logged in, 3: logged in
        if (viewModel.firstLaunch) {
            viewModel.navigationSubject.onNext(1)
        } else {
            if (!viewModel.loggedIn) {
                viewModel.navigationSubject.onNext(2)
            } else {
                viewModel.navigationSubject.onNext(3)
            }
        }
    }

}
