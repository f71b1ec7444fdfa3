// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.locale

import android.app.Application
import unnamed.PlatformLocaleHandler

class AndroidPlatformLocaleHandler(private val application: Application) : PlatformLocaleHandler
