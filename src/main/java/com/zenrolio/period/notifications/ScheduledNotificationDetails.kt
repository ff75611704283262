/*
 * Holds one scheduled reminder and converts it to and from the forms the scheduler uses. toJson
 * and fromJson handle the string saved in shared preferences and passed in alarm intents.
 * fromArguments builds an entry from a loosely typed map, and for repeating reminders it moves the
 * start date onto a repeat boundary at the requested time of day.
 */
package com.zenrolio.period.notifications

import android.app.Notification
import android.graphics.Color

import app.calendar.DateMath

import analytics.params.AnalyticsLogger

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class ScheduledNotificationDetails(
    val id: Int,
    val title: String?,
    val body: String,
    val notes: Map<String, String>?,
    val isBigText: Boolean?,
    val payload: String?,
    val date: Long,
    val priority: Int,
    val icon: String?,
    val color: Int,    
    val repeat: Boolean,
    val repeatPeriod: Int,
    val logText: String?,
) {
    fun toJson(): String {
        val json = JSONObject().apply {
            try {
                put("id", id)
                put("title", title)
                put("body", body)
                // JSONObject.put with a null value removes the key, so null fields are absent from
                // the output instead of stored as null.
                put("notes", if (notes != null) JSONObject(notes) else null)
                put("isBigText", isBigText)
                put("payload", payload)
                put("date", date)
                put("repeat", repeat)
                put("repeatPeriod", repeatPeriod)
                put("logText", logText)
                put("priority", priority)
                put("icon", icon)
                put("color", color)
            } catch (e: JSONException) {
                AnalyticsLogger.logException(e)
            }
        }
        return json.toString()
    }

    companion object {
        private fun getColorArgb(map: Map<String, Any?>): Int {
            // All four channels must be present as Ints. Otherwise Color.WHITE is returned, which
            // is the int -1, the same value createNotification treats as no color.
            val a = map["colorAlpha"] as Int?
            val r = map["colorRed"] as Int?
            val g = map["colorGreen"] as Int?
            val b = map["colorBlue"] as Int?
            return if (a == null || r == null || g == null || b == null) {
                Color.WHITE
            } else {
                Color.argb(a, r, g, b)
            }
        }

        fun fromJson(jsonString: String): ScheduledNotificationDetails? {
            try {
                val json = JSONObject(jsonString)
                val id = json.getInt("id")
                // Absent optional strings come back from optString as empty strings, not null.
                // createNotification's empty-title check on older versions handles the title case.
                val title = json.optString("title")
                val body = json.getString("body")
                val notesJson = json.optJSONObject("notes")
                val notes = notesJson?.let {
                    HashMap<String, String>().also { map ->
                        val keys = it.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Every note value is read as a string, and a non-string value throws
                            // a JSONException, which rejects the whole entry.
                            map[key] = it.getString(key)
                        }
                    }
                }
                // Missing isBigText reads as false, missing repeatPeriod reads as 1, and missing
                // color reads as -1. A missing id, body, date, repeat or priority makes fromJson
                // return null.
                val isBigText = json.optBoolean("isBigText", false)
                val payload = json.optString("payload")
                val date = json.getLong("date")
                val repeat = json.getBoolean("repeat")
                val repeatPeriod = json.optInt("repeatPeriod", 1)
                val logText = json.optString("logText")
                val priority = json.getInt("priority")
                val icon = json.optString("icon")
                val color = if (json.has("color")) json.getInt("color") else -1
                return ScheduledNotificationDetails(
                    id, title, body, notes, isBigText, payload, date, priority, icon, color, repeat, repeatPeriod, logText
                )
            } catch (e: JSONException) {
                AnalyticsLogger.logException(e)
                return null
            }
        }

        fun fromArguments(arguments: Map<String, Any?>): ScheduledNotificationDetails {
            // A required key that is missing or of another type throws here. For example, date
            // must already be a Long, not an Int.
            val id = arguments["id"] as Int
            val title = arguments["title"] as String?
            val body = arguments["body"] as String
            val notes = (arguments["notes"] as Map<String, String>?)
            val isBigText = arguments["isBigText"] as Boolean?
            val payload = (arguments["payload"] as String?)
            var date = arguments["date"] as Long
            val repeat = arguments["repeat"] as Boolean
            val repeatPeriod = (arguments["repeatPeriod"] as Int?) ?: 1
            if (repeat) {
                val time = arguments["time"] as Map<String, Any?>
                val hour = time["hour"] as Int
                val minute = time["minute"] as Int
                val second = time["second"] as Int
                val datetime = Date(date)
                // Snap the date to a whole number of repeat periods from the reference date
                val iday = DateMath.daysBetween(datetime, DateMath.referenceDate())
                // Integer division keeps the largest whole number of periods within iday. For
                // example, iday 17 with repeatPeriod 7 adds 14 days.
                val date2 = DateMath.addDays(datetime, (iday / repeatPeriod) * repeatPeriod)
                date = Calendar.getInstance().run {
                    timeInMillis = date2.time
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, minute)
                    set(Calendar.SECOND, second)
                    timeInMillis
                }
                // If the requested time on the snapped day has already passed, the date moves one
                // period later, so the first alarm is in the future.
                if (date < System.currentTimeMillis()) {
                    date += TimeUnit.DAYS.toMillis(repeatPeriod.toLong())
                }
            }
            val logText = (arguments["logText"] as String?)
            var priority: Int
            var icon: String?
            var color: Int
            val androidSpecific = (arguments["androidSpecific"] as Map<String, Any?>?)
            if (androidSpecific != null) {
                // When androidSpecific is given, it must contain an Int priority. The icon may be
                // absent, and the color falls back as in getColorArgb.
                priority = androidSpecific["priority"] as Int
                icon = androidSpecific["icon"] as String?
                color = getColorArgb(androidSpecific)
            } else {
                priority = Notification.PRIORITY_DEFAULT
                icon = null
                color = -1
            }
            return ScheduledNotificationDetails(id, title, body, notes, isBigText, payload, date,
                priority, icon, color, repeat, repeatPeriod, logText
            )
        }
    }
}
