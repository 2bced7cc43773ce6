package ru.meltara.yol

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start here (tools/start.sh), not a test (its name keeps it out of the test run): YolApp
 * and MainActivity against the replacement server; the main looper runs until the first screen after
 * the splash has shown the same texts for a second, then a screenshot goes to target/screens/start.png
 * and the texts on screen are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YolStart : YolAppTest() {
    @Test
    fun start() {
        launch()
        compose.waitUntil(StartTimeoutMs) { graph != YolGraph.Splash }
        var texts = textsOnScreen()
        var since = System.currentTimeMillis()
        compose.waitUntil(StartTimeoutMs) {
            val now = textsOnScreen()
            if (now != texts) {
                texts = now
                since = System.currentTimeMillis()
            }
            System.currentTimeMillis() - since >= 1_000
        }
        val screen = File(System.getProperty("screenshotDir", "target/screens"), "start.png")
        screen.parentFile.mkdirs()
        screen.outputStream().use { out ->
            compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap()
                .compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        println("Screen: $graph, saved to $screen")
        texts.forEach { println("  $it") }
    }

    private companion object {
        const val StartTimeoutMs = 30_000L
    }
}
