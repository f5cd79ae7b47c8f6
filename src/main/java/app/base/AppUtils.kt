/*
 * Keeps the signed-in user's details in process memory and supplies stateless helpers for creating
 * image files, reformatting timestamp strings, masking emails, checking connectivity, parsing
 * colors and grouping vendor records by day. The user fields are plain mutable properties with
 * empty-string defaults, and three alias properties share their storage, so writing an alias
 * overwrites the original field. Every date helper builds its own SimpleDateFormat on each call,
 * so no formatter is shared between callers.
 */
package app.base

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.home.MoveVendorsList
import com.zalvarix.api.CollectionUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

object AppUtils {


    /**
     * Defaults to empty rather than null; because realtorSlug reads and writes this same field,
     * assigning either one replaces the other's value.
     */
    var sessionToken: String = ""
    var userName: String = ""
    var phoneNumber: String = ""
    var emailAddress: String = ""
    var cityName: String = ""
    var countryName: String = ""
    var postalCode: String = ""
    @JvmField var isLoggedIn: Boolean = false
    @JvmField var deviceId: String = ""

    // The realtor slug, user id and office name are also read and written under these names.
    var realtorSlug: String
        get() = sessionToken
        set(value) { sessionToken = value }
    var userId: String
        get() = userName
        set(value) { userName = value }
    var officeName: String
        get() = countryName
        set(value) { countryName = value }


    /**
     * Returns an empty file named IMG_yyyyMMdd_HHmmss_ plus the extension, in a fixed subfolder
     * under the app-name folder inside the external pictures directory.
     */
    fun createImageFile(context: Context, extension: String): File {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val str = "IMG_" + timeStamp + "_"
        var storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        storageDir = File(storageDir.toString() + File.separator + context.getString(R.string.app_name) + File.separator + "PackwiseImage")

        if (!storageDir.exists()) {
            try {
                storageDir.mkdirs()
            } catch (e: Exception) {
                Log.e("Packwise", e.message.toString())
            }
        }

        var image: File? = null
        // An empty extension falls back to .jpg; matching is exact and case-sensitive, so "PNG" or
        // "gif" leaves image null and the call ends in the NullPointerException below.
        if (TextUtils.isEmpty(extension)) {
            image = File(storageDir.absolutePath + File.separator + str + ".jpg")
        } else {
            if (extension.equals("jpg")) {
                image = File(storageDir.absolutePath + File.separator + str + ".jpg")
            } else if (extension.equals("jpeg")) {
                image = File(storageDir.absolutePath + File.separator + str + ".jpeg")
            } else if (extension.equals("png")) {
                image = File(storageDir.absolutePath + File.separator + str + ".png")
            } else if (extension.equals("bmp")) {
                image = File(storageDir.absolutePath + File.separator + str + ".bmp")
            }
        }
        if (image == null) {
            throw NullPointerException()
        } else {
            // Two calls within the same second with the same extension resolve to the same path,
            // so the later call deletes and recreates the earlier file.
            if (image.exists()) {
                image.delete()
            }
            // An IOException here is only logged and the File is still returned.
            try {
                image.createNewFile()
            } catch (e: IOException) {
                val msg = e.message
                if (msg != null) {
                    Log.e("Packwise", msg)
                }
            }
        }

        return image
    }

    /**
     * Parses in the default zone and prints day, abbreviated month and year; DateFormat.parse may
     * stop early, so trailing text such as fractional seconds is ignored, while unparseable input
     * yields "".
     */
    fun formatDayMonthYear(inputDate: String): String {
        var parsed: Date? = null
            val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            try {
                parsed = outputFormat.parse(inputDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        if (parsed == null)
            return ""
        return SimpleDateFormat("dd MMM yyyy").format(parsed).toString()
    }

    fun formatLongDate(inputDate: String): String {
        var parsed: Date? = null
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        try {
            parsed = outputFormat.parse(inputDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (parsed == null)
            return ""
        // The pattern puts no space between the comma and the year.
        return SimpleDateFormat("EEEE, MMMM dd,yyyy").format(parsed).toString()
    }

    /**
     * Reads the input as UTC and formats it in the device zone, so "T23:30:00" on a UTC+2 device
     * prints the following day.
     */
    fun formatUtcDate(inputDate: String, context: Context): String {
        var parsed: Date? = null
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val df = SimpleDateFormat("dd MMMM yyyy" , Locale.getDefault())
        outputFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        try {
            parsed = outputFormat.parse(inputDate)
            outputFormat.setTimeZone(TimeZone.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (parsed == null)
            return ""
        return df.format(parsed).toString()
    }

    fun maskEmail(email: String): String {
        try {
            val parts = email.split("@")
            val first = parts.get(0)[0]
            val second = if (parts.get(0).length > 1) parts.get(0)[parts.get(0).length - 1].toString() else ""
            val domainParts = parts.get(1).split(".")
            val domainFirst = domainParts.get(0)[0]
            val domainLast = if (domainParts.get(0).length > 1) domainParts.get(0)[domainParts.get(0).length - 1].toString() else ""
            return first + "***" + second + "@" + domainFirst + "***" + domainLast + ".com"
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    @SuppressLint("ResourceAsColor")
    // True when the device has a connected network; requests are not started otherwise.
    fun isNetworkConnected(context: Context): Boolean {
        // activeNetworkInfo is null with no active network, which makes the comparison false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name; anything else
     * throws and the dark grey resource is returned instead.
     */
    fun parseColorOrDefault(strColor:String): Int {
        var colorInt:Int
        try {
            colorInt = Color.parseColor(strColor)
        }catch (e:Exception){
            e.printStackTrace()
            colorInt =  ContextCompat.getColor(AppApplication.instance, R.color.color_dark_grey)
        }
        return colorInt
    }

    @SuppressLint("ResourceAsColor")
    fun parseColorOrPrimary(strColor:String): Int {
        var retColor:Int? = null
        try {
            // An empty string uses colorPrimary; the resulting int and 10 go to
            // CollectionUtils.colorWithAlpha, and its string result is parsed back into a color.
            retColor = Color.parseColor(CollectionUtils.colorWithAlpha(if(!TextUtils.isEmpty(strColor)) Color.parseColor(strColor) else ContextCompat.getColor(AppApplication.instance, R.color.colorPrimary), 10))
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Any exception above leaves retColor null, so the caller receives a NullPointerException
        // rather than the original error.
        if(retColor == null){
            throw NullPointerException()
        }
        return retColor
    }

    /**
     * Prints in the default locale, so "T14:05:00" gives "02:05" followed by that locale's
     * afternoon marker.
     */
    fun formatTime12Hour(inputDate:String):String{
        var parsed: Date? = null
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        try {
            parsed = outputFormat.parse(inputDate)
            outputFormat.setTimeZone(TimeZone.getDefault())
        }catch (e: Exception){
            e.printStackTrace()
        }
        if(parsed == null)
            return ""
        return SimpleDateFormat("hh:mm aa").format(parsed).toString()
    }

    /**
     * Keys are the creation day at local midnight; vendors created at T08:00 and T20:15 on the
     * same day land in one list. HashMap keeps no key order, though each list keeps input order.
     */
    fun groupVendorsByDate(moveVendorList: List<MoveVendorsList>): HashMap<Date, ArrayList<MoveVendorsList>> {

        var input: String? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)

        // Group vendors by creation date
        var date: Date? = null
        // Used only to label log lines.
        var index = 0
        val groupedAppointments: HashMap<Date, ArrayList<MoveVendorsList>> = HashMap()
        for (movevendorList in moveVendorList) {
            input = movevendorList.created
            if (input != null) {
                Log.e("Packwise", "sortAndFilterVendorList::createdDate::$index::$input")
                // Formatting to yyyy-MM-dd and parsing back drops the time of day; a malformed
                // created string throws ParseException out of this method.
                date = sdf.parse(input)?.let { dayFormat.parse(dayFormat.format(it)) }
                if (date != null) {
                    Log.e("Packwise", "sortAndFilterVendorList::createdDate::$index::$date")
                    if (!groupedAppointments.containsKey(date)) {
                        val vendors = ArrayList<MoveVendorsList>()
                        vendors.add(movevendorList)
                        groupedAppointments[date] = vendors
                    } else {
                        groupedAppointments.get(date)!!.add(movevendorList)
                    }
                }
            }
            index++
        }

        return groupedAppointments
    }
}
