package se.synenia.media.reader.activity

import android.app.Activity
import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.java.KoinJavaComponent
import org.koin.ksp.generated.module
import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import se.synenia.media.reader.device.DeviceUuidFactory
import se.synenia.media.reader.di.module.AppKoinModule
import unnamed.ApiModuleBuilder

/**
 * The app. Starting Koin builds its eager singletons, the launch flow among them, which starts at
 * once; WorkManager makes its workers through Koin.
 */
class SyneniaReaderApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@SyneniaReaderApplication)
            androidLogger(Level.ERROR)
            workManagerFactory()
            modules(ApiModuleBuilder().module, AppKoinModule().module)
        }
    }

    companion object {

        /**
         * The activity created last that is not destroyed yet.
         */
        @JvmStatic
        fun getCurrentActivity(): Activity? =
            KoinJavaComponent.get<GlobalContextTracker>(GlobalContextTracker::class.java).createdActivityFlow.value

        @JvmStatic
        val deviceUuidString: String
            get() = KoinJavaComponent.get<DeviceUuidFactory>(DeviceUuidFactory::class.java).deviceUuid.toString()
    }
}
