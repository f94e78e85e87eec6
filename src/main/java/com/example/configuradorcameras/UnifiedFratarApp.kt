/*
 * Runs a one-activity interface for camera setup and field surveys. A screen string picks the
 * layout, and a dialog string picks which of three editing dialogs is open. The project list, the
 * active project and the selected point are remembered state that every screen and dialog reads
 * and writes, so the point chosen on the survey list is the one the map and the record dialog act
 * on. An update check fetches a JSON manifest for each manifest address, and if the manifest names
 * a higher version code it offers that URL in a separate dialog.
 */
package com.example.configuradorcameras

import android.webkit.WebView
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.net.URL
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.*
import org.json.JSONObject

/**
 * last is Compose state, so the list rows and the map text that show it redraw when record stores
 * a new event.
 */
private class Point(val name: String, val place: String) {
    var last by mutableStateOf("")

    fun record(event: String) {
        // The stored text is the event, the word em, then the current date and time in the default
        // locale's style, for example Retirada em followed by the timestamp.
        last = "$event em ${DateFormat.getDateTimeInstance().format(Date())}"
    }
}

/**
 * name is Compose state, so renaming the active project redraws the dialog list. points is a state
 * list, so adding a point redraws the survey.
 */
private class Project(name: String) {
    var name by mutableStateOf(name)
    val points = mutableStateListOf<Point>()
}

/**
 * The order must match the label lists on the map and in the record dialog. Button i records
 * events[i], so the fourth label records Ocorrência.
 */
private val events = listOf("Instalação", "Troca bateria", "Retirada", "Ocorrência")

@Composable
fun UnifiedFratarApp(manifestUrl: String) = with(UnifiedFratarAppContents) {
    val uriHandler = LocalUriHandler.current
    var updateUrl by remember { mutableStateOf<String?>(null) }
    var screen by remember { mutableStateOf("home") }
    var dialog by remember { mutableStateOf("") }
    val projects = remember { mutableStateListOf<Project>() }
    var active by remember { mutableStateOf<Project?>(null) }
    var point by remember { mutableStateOf<Point?>(null) }

    // This runs again only when manifestUrl changes, and the network read happens off the main
    // thread.
    LaunchedEffect(manifestUrl) {
        updateUrl = withContext(Dispatchers.IO) {
            // Any failure, such as no connection, bad JSON or a missing key, gives null and so no
            // offer. A manifest with versionCode 5 against a build of 4 yields its url, while 4
            // against 4 yields null.
            runCatching {
                val manifest = JSONObject(URL(manifestUrl).readText())
                manifest.getString("url").takeIf { manifest.getInt("versionCode") > BuildConfig.VERSION_CODE }
            }.getOrNull()
        }
    }

    // An unknown screen value draws nothing here, but the dialogs below can still show.
    when (screen) {
        "home" -> Column {
            Button({ dialog = "projects" }, content = manageProjectsLabel)
            Card({ screen = "camera" }, Modifier.weight(1f), content = cameraCardContent)
            // With no active project, the survey card opens the project dialog instead, so the
            // survey screen always has a project to list.
            Card({ if (active == null) dialog = "projects" else screen = "survey" }, Modifier.weight(1f), content = surveyCardContent)
        }
        "camera" -> Column {
            Text(BuildConfig.CAMERA_API_URL)
            Row {
                TextButton({ screen = "home" }, content = cameraBackLabel)
                Button({ screen = "configurator" }, content = continueLabel)
            }
        }
        "configurator" -> Column {
            Row {
                TextButton({ screen = "camera" }, content = configuratorBackLabel)
                Button({ screen = "home" }, content = doneLabel)
            }
            // The factory runs once when the view enters composition, so the page loads once for
            // each visit to this screen.
            AndroidView({ WebView(it).apply { loadUrl(BuildConfig.CAMERA_API_URL) } }, Modifier.weight(1f))
        }
        "survey" -> Column(Modifier.verticalScroll(rememberScrollState())) {
            Row {
                TextButton({ screen = "home" }, content = surveyBackLabel)
                Button({ dialog = "point" }, content = newPointLabel)
            }
            // Tapping a row selects its point and opens the record dialog, while the icon selects
            // the point and opens the map.
            active?.points?.forEach {
                Row(Modifier.clickable { point = it; dialog = "record" }) {
                    Text("${it.name}\n${it.place}\n${it.last}", Modifier.weight(1f))
                    IconButton({ point = it; screen = "map" }, content = mapIcon)
                }
            }
        }
        // A stand-in for the map, as no map renderer is served here: the area shows the point's name and place.
        "map" -> Box(Modifier.fillMaxSize()) {
            Text("${point?.name}\n${point?.place}", Modifier.align(Alignment.Center))
            IconButton({ screen = "survey" }, content = `lambda$-1298511344`)
            // This is remembered inside the map branch, so leaving the map and coming back shows
            // the action row again.
            var actions by remember { mutableStateOf(true) }
            if (actions) Row(Modifier.align(Alignment.BottomCenter)) {
                listOf(`lambda$922211599`, `lambda$-40010123`, `lambda$640736492`, `lambda$-799131759`).forEachIndexed { i, label ->
                    Button({ point?.record(events[i]) }, Modifier.weight(1f), contentPadding = PaddingValues(4.dp), content = label)
                }
                TextButton({ actions = false }, content = `lambda$-1448554660`)
            }
        }
    }

    // Clearing dialog hides all three editing dialogs, because each one shows only for its own
    // value.
    val close = { dialog = "" }
    // This dialog depends on updateUrl rather than dialog, so it can show on top of an editing
    // dialog. Any choice clears it.
    updateUrl?.let { url ->
        AlertDialog(
            { updateUrl = null },
            confirmButton = { TextButton({ uriHandler.openUri(url); updateUrl = null }, content = updateNowLabel) },
            dismissButton = { TextButton({ updateUrl = null }, content = laterLabel) },
            title = updateTitle
        )
    }
    if (dialog == "projects") {
        // This is created when the dialog opens and starts with the active project's name, so it
        // resets each time the dialog opens.
        var name by remember { mutableStateOf(active?.name.orEmpty()) }
        // free is false for blank text or for an exact match with any existing name, so both
        // buttons stay off until the text differs.
        val free = name.isNotBlank() && projects.none { it.name == name }
        AlertDialog(
            close,
            confirmButton = {
                TextButton({ active = Project(name).also(projects::add) }, enabled = free, content = validateProjectLabel)
                TextButton({ active?.name = name }, enabled = free && active != null, content = updateProjectLabel)
            },
            dismissButton = { TextButton(close, content = cancelProjectLabel) },
            text = {
                Column {
                    OutlinedTextField(name, { name = it })
                    // Tapping a listed project makes it active without closing the dialog.
                    projects.forEach { Text(it.name, Modifier.clickable { active = it }) }
                }
            }
        )
    }
    if (dialog == "point") {
        var name by remember { mutableStateOf("") }
        var place by remember { mutableStateOf("") }
        // Confirm adds the point to the active project only and then closes the dialog. The place
        // may be left empty.
        AlertDialog(
            close,
            confirmButton = {
                TextButton({ active?.points?.add(Point(name, place)); close() }, enabled = name.isNotBlank(), content = addPointLabel)
            },
            dismissButton = { TextButton(close, content = cancelPointLabel) },
            text = {
                Column {
                    OutlinedTextField(name, { name = it }, label = pointNameLabel)
                    OutlinedTextField(place, { place = it }, label = pointPlaceLabel)
                }
            }
        )
    }
    // Each button stamps the selected point. The dialog stays open until its close button is
    // tapped, so several events can be recorded.
    if (dialog == "record") AlertDialog(
        close,
        confirmButton = { TextButton(close, content = `lambda$-282556704`) },
        text = {
            Column {
                listOf(`lambda$-1298867800`, `lambda$75502827`, `lambda$-1524329644`, `lambda$-1016012058`).forEachIndexed { i, label ->
                    Button({ point?.record(events[i]) }, content = label)
                }
            }
        }
    )
}
