/*
 * Application class that sets up push messaging and chat at process start and lazily provides a
 * shared Moshi instance and RepositoryManager. onCreate initialises OneSignal first, then applies
 * the build-specific log setup, then configures the Sendbird UI kit and registers the Sendbird
 * push handler. It also supplies the app-wide Coil ImageLoader.
 */
package ch.garrenia.zeiterfassung

import android.util.Pair
import androidx.multidex.MultiDexApplication
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.onesignal.OneSignal
import com.sendbird.android.push.SendbirdPushHelper
import com.sendbird.uikit.SendbirdUIKit
import com.sendbird.uikit.model.UserMentionConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class IntranetApplication : MultiDexApplication(), ImageLoaderFactory {
    /**
     * KotlinJsonAdapterFactory is added last, so adapters registered earlier take precedence and
     * reflection is only the fallback for Kotlin classes.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()
    }

    val repositoryManager: RepositoryManager by lazy {
        // Built on first access; it shares the application's Moshi instance.
        RepositoryManager(this, moshi)
    }

    override fun onCreate() {
        super.onCreate()
        setupOneSignal()
        BuildSpecificSetup.setup()
        setupSendbird()
    }

    private fun setupOneSignal() {
        OneSignal.initWithContext(this)
        OneSignal.setAppId(getString(R.string.onesignal_app_id))

        OneSignal.setNotificationOpenedHandler(CustomNotificationOpenedHandler(applicationContext))

        OneSignal.setLocationShared(false)
    }

    private fun setupSendbird() {
        // For User Mention
        SendbirdUIKit.setUseUserMention(false) // disable user mention message
        SendbirdUIKit.setMentionConfig(
            UserMentionConfig.Builder()
                .setMaxMentionCount(10).setMaxSuggestionCount(15).build()
        )

        SendbirdUIKit.setUseImageCompression(false) // false disable image resize encoding
        SendbirdUIKit.setCompressQuality(100) // Set the image compression quality to 100%
        SendbirdUIKit.setResizingSize(Pair.create(1080, 1920)) // Defines maximum size for resized images

        SendbirdPushHelper.registerPushHandler(CustomSendbirdPushHandler())
    }

    /**
     * Coil asks this factory for its singleton loader, which here uses default settings.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .build()
    }
}
