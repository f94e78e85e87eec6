/*
 * Holds ready-made composable lambdas that screens pass into content slots. Most are RowScope
 * labels for buttons. A few are plain () -> Unit slots for titles, text-field labels and icons,
 * and two fill card content. Each property is initialized once with the object, so every caller
 * reading it gets the same lambda instance. Nothing here keeps state or takes parameters: callers
 * supply modifiers, click handlers and layout, and decide which slot gets which value.
 */
package com.example.configuradorcameras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CloudSync
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable contents for buttons, titles and cards of the UnifiedFratarApp screens.
internal object UnifiedFratarAppContents {
    /**
     * The RowScope receiver limits this to Row-scoped slots, such as Material3 button content,
     * where the Text alone fills the row.
     */
    val updateNowLabel: @Composable RowScope.() -> Unit = {
        Text("Atualizar agora")
    }

    val laterLabel: @Composable RowScope.() -> Unit = {
        Text("Depois")
    }

    /**
     * It has no receiver scope, so it matches slots typed () -> Unit rather than button content.
     */
    val updateTitle: @Composable () -> Unit = {
        Text("Nova versão disponível", style = MaterialTheme.typography.titleMedium)
    }

    /**
     * The icon's contentDescription is null because the Text beside it already names the action.
     * The 8.dp Spacer keeps the two apart.
     */
    val manageProjectsLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.CloudSync, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Gerenciar Projetos")
    }

    /**
     * The receiver is ColumnScope, but the content opens its own Column with fillMaxSize. Centring
     * is therefore measured against the whole space the caller gives it, inset by 16.dp, not
     * against the caller's arrangement.
     */
    val cameraCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Conectar Camera", style = MaterialTheme.typography.titleLarge)
            // This is an 8.dp gap between the titleLarge heading and the muted bodyMedium
            // subtitle.
            Spacer(Modifier.height(8.dp))
            Text(
                "Acesso direto ao configurador",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    /**
     * The layout is identical to cameraCardContent and only the texts differ, so a layout change
     * must be made in both to keep the cards matching.
     */
    val surveyCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("Pesquisa CCV", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            Text(
                "Gerenciar pontos de pesquisa",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }

    /**
     * surveyBackLabel and configuratorBackLabel repeat this exactly. Each is a separate value, so
     * editing one leaves the other back buttons unchanged.
     */
    val cameraBackLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text("Voltar")
    }

    val continueLabel: @Composable RowScope.() -> Unit = {
        Text("Continuar")
    }

    val surveyBackLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text("Voltar")
    }

    /**
     * Here the 4.dp gap comes from the icon's end padding instead of a Spacer.
     */
    val newPointLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.padding(end = 4.dp))
        Text("Adicionar Novo Ponto")
    }

    /**
     * Unlike the button labels, this icon carries a contentDescription because no text accompanies
     * it. It is drawn at 32.dp in the primary color.
     */
    val mapIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.LocationOn,
            contentDescription = "Ver no mapa",
            modifier = Modifier.size(32.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }

    /**
     * The lambda$922211599 group further down repeats these five texts. There, lambda$-40010123
     * and lambda$640736492 add maxLines = 1.
     */
    val `lambda$-1298867800`: @Composable RowScope.() -> Unit = {
        Text("Instalação")
    }

    val `lambda$75502827`: @Composable RowScope.() -> Unit = {
        Text("Troca bateria")
    }

    val `lambda$-1524329644`: @Composable RowScope.() -> Unit = {
        Text("Retirada")
    }

    val `lambda$-1016012058`: @Composable RowScope.() -> Unit = {
        Text("Registrar ocorrência")
    }

    val `lambda$-282556704`: @Composable RowScope.() -> Unit = {
        Text("Fechar")
    }

    val pointNameLabel: @Composable () -> Unit = {
        Text("Nome do Ponto")
    }

    val pointPlaceLabel: @Composable () -> Unit = {
        Text("Local")
    }

    val cancelPointLabel: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }

    val addPointLabel: @Composable RowScope.() -> Unit = {
        Text("Adicionar")
    }

    /**
     * This is read only by lambda$-1298511344, which places it as Surface content with 8.dp of
     * padding around the icon.
     */
    val `lambda$-1047284053`: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, contentDescription = "Fechar mapa", modifier = Modifier.padding(8.dp))
    }

    /**
     * Setting tonalElevation to 2.dp over colorScheme.surface makes Material3 tint the surface
     * slightly toward primary. The small shape from the theme clips it.
     */
    val `lambda$-1298511344`: @Composable () -> Unit = {
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 2.dp,
            content = `lambda$-1047284053`
        )
    }

    val `lambda$922211599`: @Composable RowScope.() -> Unit = {
        Text("Instalação")
    }

    /**
     * maxLines = 1 keeps this label on a single line when the button is narrow, whereas
     * lambda$75502827 with the same text may wrap.
     */
    val `lambda$-40010123`: @Composable RowScope.() -> Unit = {
        Text("Troca bateria", maxLines = 1)
    }

    val `lambda$640736492`: @Composable RowScope.() -> Unit = {
        Text("Retirada", maxLines = 1)
    }

    val `lambda$-799131759`: @Composable RowScope.() -> Unit = {
        Text("Registrar ocorrência")
    }

    val `lambda$-1448554660`: @Composable RowScope.() -> Unit = {
        Text("Fechar")
    }

    val configuratorBackLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        Spacer(Modifier.width(4.dp))
        Text("Voltar")
    }

    val doneLabel: @Composable RowScope.() -> Unit = {
        Text("Concluído")
    }

    val updateProjectLabel: @Composable RowScope.() -> Unit = {
        Text("Atualizar")
    }

    /**
     * This shows the same text as cancelPointLabel but is a separate value, so either can be
     * changed alone.
     */
    val cancelProjectLabel: @Composable RowScope.() -> Unit = {
        Text("Cancelar")
    }

    val validateProjectLabel: @Composable RowScope.() -> Unit = {
        Text("Validar")
    }
}
