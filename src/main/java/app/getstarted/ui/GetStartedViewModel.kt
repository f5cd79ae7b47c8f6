/*
 * ViewModel with no state or behavior; the context argument is accepted but not stored.
 */
package app.getstarted.ui

import android.content.Context
import androidx.lifecycle.ViewModel

class GetStartedViewModel(

    _context: Context
) : ViewModel() {

}
