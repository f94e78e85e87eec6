/*
 * Runs the activity under Robolectric against a local HTTP server that serves an update manifest,
 * and drives the UI through its semantics tree by visible text. The activity is built lazily on
 * first use, so a test can change versionCode before the manifest is first served. The helpers
 * find nodes by text, click, type and check enabled state. Each action idles the main looper
 * afterwards, so recomposition has run before the next check.
 */
package com.example.configuradorcameras

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.*
import androidx.compose.ui.text.AnnotatedString
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.*
import org.junit.Test
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UnifiedFratarAppTest {
    private val apk = "http://127.0.0.1/app.apk"
    /**
     * This is read on every request, so it must be set before the activity is first touched.
     */
    private var versionCode = BuildConfig.VERSION_CODE
    private val served = Semaphore(0)
    /**
     * Port 0 lets the system choose a free port, and the intent below reads that port back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") {
            // A length of 0 sends the body chunked, so the JSON needs no size worked out in
            // advance.
            it.sendResponseHeaders(200, 0)
            it.responseBody.use { body -> body.write("""{"versionCode":$versionCode,"url":"$apk"}""".toByteArray()) }
            served.release()
        }
        start()
    }
    /**
     * Every new compose root, including each dialog window, is kept in creation order.
     */
    private val roots = mutableListOf<ViewRootForTest>().also { ViewRootForTest.onViewCreatedCallback = it::add }
    private val activity by lazy {
        val intent = Intent().putExtra("manifest_url", "http://127.0.0.1:${server.address.port}/")
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also {
            // Waits up to five seconds for the manifest request, then about 500 ms of sleeps and
            // idles so the background result reaches the main thread and recomposes.
            served.tryAcquire(5, TimeUnit.SECONDS)
            repeat(20) { Thread.sleep(25); idle() }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The open dialog's merged nodes, else the activity's.
    private fun nodes() = activity.let { roots.last { it.view.isAttachedToWindow }.semanticsOwner.getAllSemanticsNodes(true) }

    /**
     * This is a substring match, so Adicionar also matches Adicionar Novo Ponto. Searching only
     * the topmost root keeps such matches inside the open dialog.
     */
    private fun find(text: String) = nodes().firstOrNull { n ->
        listOf(SemanticsProperties.Text, SemanticsProperties.ContentDescription).any { text in "${n.config.getOrNull(it)}" }
    }

    private fun enabled(text: String) = SemanticsProperties.Disabled !in find(text)!!.config
    private fun click(text: String) = find(text)!!.config[SemanticsActions.OnClick].action!!().also { idle() }
    /**
     * field counts the editable nodes in the current root, so 0 is the first text field.
     */
    private fun type(field: Int, text: String) = nodes().filter { SemanticsActions.SetText in it.config }[field]
        .config[SemanticsActions.SetText].action!!(AnnotatedString(text)).also { idle() }

    private fun addPoint(name: String) {
        click("Adicionar Novo Ponto")
        // A single space checks that a blank name keeps the add button disabled.
        type(0, " ")
        assertFalse(enabled("Adicionar"))
        type(0, name)
        type(1, "Rua $name")
        click("Adicionar")
    }

    @Test
    fun startsOnHomeWithoutOfferWhenNotNewer() {
        listOf("Conectar Camera", "Pesquisa CCV", "Gerenciar Projetos").forEach { assertNotNull(it, find(it)) }
        assertNull(find("Atualizar agora"))
    }

    @Test
    fun offersNewerUpdate() {
        versionCode++
        click("Atualizar agora")
        // Opening the URI starts a VIEW intent, which Robolectric records instead of launching.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to apk, opened.action to opened.dataString)
    }

    @Test
    fun opensCameraConfigurator() {
        click("Conectar Camera")
        click("Continuar")
        val webView = activity.window.decorView.getFocusables(View.FOCUS_FORWARD).filterIsInstance<WebView>().single()
        assertEquals(BuildConfig.CAMERA_API_URL, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun createsAndRenamesProject() {
        click("Gerenciar Projetos")
        type(0, "Norte")
        click("Validar")
        type(0, " ")
        // Blank text must disable both buttons.
        assertFalse(enabled("Validar") || enabled("Atualizar"))
        type(0, "Sul")
        click("Atualizar")
        assertNotNull(find("Sul"))
        assertNull(find("Norte"))
    }

    @Test
    fun listsPointsAndRecordsEventsFromRowAndMap() {
        click("Pesquisa CCV")
        type(0, "Norte")
        click("Validar")
        // The first survey tap opened the project dialog because no project was active. After that
        // dialog closes, the card opens the survey.
        click("Cancelar")
        click("Pesquisa CCV")
        addPoint("P1")
        addPoint("P2")
        listOf("P1\nRua P1", "P2\nRua P2").forEach { assertNotNull(it, find(it)) }
        click("P1")
        click("Instalação")
        click("Fechar")
        assertNotNull(find("Instalação em"))
        click("Ver no mapa")
        click("Retirada")
        // The close icon returns to the survey list, where the row now shows the event recorded on
        // the map.
        click("Fechar mapa")
        assertNotNull(find("Retirada em"))
    }
}
