// Stand-in for com.google.firebase.remoteconfig.internal.DefaultsXmlParser of the Firebase Remote
// Config SDK, which the registry does not serve. Reads <defaultsMap><entry><key/><value/></entry>.
package com.google.firebase.remoteconfig.internal

import android.content.Context
import org.xmlpull.v1.XmlPullParser

object DefaultsXmlParser {

    @JvmStatic
    fun getDefaultsFromXml(context: Context, resourceId: Int): Map<String, String> {
        val defaults = HashMap<String, String>()
        try {
            val parser = context.resources.getXml(resourceId)
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            // An entry without both a key and a value is dropped silently; the SDK
                            // logs a warning.
                            if (key != null && value != null) defaults[key] = value
                            key = null
                            value = null
                        }
                        tag = null
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                }
                event = parser.next()
            }
        } catch (e: Exception) {
            // Every exception lands here, a missing resource too; the SDK catches only XML and I/O
            // errors.
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        return defaults
    }
}
