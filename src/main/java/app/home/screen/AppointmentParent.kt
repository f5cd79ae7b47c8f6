package app.home.screen

import com.melnerex.zalvarix.presentation.home.new_home_screen.NewHomeFragment

/**
 * What UpdateAppointmentViewsRunnable reads from the consumer that received the appointment: its
 * fragment.
 */
interface AppointmentParent {
    /**
     * This is declared non-null, so every implementer has to supply a fragment.
     */
    val fragment: NewHomeFragment
}
