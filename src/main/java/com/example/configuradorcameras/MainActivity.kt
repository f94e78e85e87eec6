/*
 * Starts the Compose interface, passing the launch intent's manifest_url extra as the update
 * manifest address, or the build default when the extra is absent.
 */
package com.example.configuradorcameras

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UnifiedFratarApp(intent.getStringExtra("manifest_url") ?: BuildConfig.APK_MANIFEST_URL) }
    }
}
