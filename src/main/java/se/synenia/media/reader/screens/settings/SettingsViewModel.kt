package se.synenia.media.reader.screens.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.get
import se.synenia.media.reader.titlemanager.TitleManager
import unnamed.AppVariantConfig
import unnamed.NotificationsPermissionProvider

/**
 * The state of the settings screen: whether new issues of any title are downloaded automatically,
 * whether the app may post notifications and whether this variant has its own notification settings.
 */
class SettingsViewModel(private val titleManager: TitleManager) : ViewModel() {

    val automaticDownloadsEnabled: Flow<Boolean> = titleManager.automaticDownloadTitleIds.map { it.isNotEmpty() }

    val pushNotificationsEnabled: StateFlow<Boolean> =
        MutableStateFlow(get<NotificationsPermissionProvider>(NotificationsPermissionProvider::class.java).areNotificationsEnabled())

    val notificationSettingsEnabled: Boolean = get<AppVariantConfig>(AppVariantConfig::class.java).showNotificationSettings
}
