/*
 * Shows a dialog when run, but only if its activity is neither finishing nor destroyed.
 */
package app.dialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

internal class DialogShowTask(private val activity: AppCompatActivity, private val dialog: AlertDialog) : Runnable {
    override fun run() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            dialog.show()
        }
    }
}
