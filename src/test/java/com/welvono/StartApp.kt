package com.welvono

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welvono.stub.TravelApiStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app under Robolectric as a user would: launches the launcher activity, prints the
 * texts on its screen and saves a screenshot to target/screenshot.png. The travel API stand-in
 * (stubs/server) answers its requests.
 * Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        TravelApiStub.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fixed 50 rounds of idling 20 ms apart, about 1 s, give the API answers time to arrive
        // before the screen is read.
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName} shows:")
        texts(root).forEach { println("  $it") }
        // createBitmap throws on a zero width or height, which a view not yet laid out has;
        // coerceAtLeast(1) avoids that.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, resolved against the working directory; opening the stream throws if
        // target does not exist.
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Unlike texts in Screens.kt, hidden views and blank texts are left out, so only what a
        // user would see is printed.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
