package ru.meltara.yol

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

import ru.meltara.data.push.PostNotificationsPermissionHost
import ru.meltara.data.push.PushIntentReader

/**
 * The only activity: hosts [App]. A push tap or an aspan-yol://job/{id} link reaches it in
 * onCreate or, while it runs (singleTop), in onNewIntent; the order it names opens once main shows.
 */
class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before any screen asks for POST_NOTIFICATIONS.
        PostNotificationsPermissionHost.attach(this)
        PushIntentReader.consume(intent)
        setContent { App() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        PushIntentReader.consume(intent)
    }

    override fun onDestroy() {
        PostNotificationsPermissionHost.detach(this)
        super.onDestroy()
    }
}
