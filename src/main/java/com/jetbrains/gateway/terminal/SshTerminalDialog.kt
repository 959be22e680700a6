/*
 * Shows an interactive SSH shell in a dialog that has no buttons and no title pane. When
 * DialogWrapper builds its content, the centre panel starts a terminal session from the given SSH
 * config. The session's lifetime is bound to the dialog's disposable. The dialog closes itself
 * once the remote shell process exits.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.config.unified.SshConfig
import com.intellij.util.getApplication
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import org.jetbrains.plugins.terminal.shellStartupOptions
import java.awt.Component
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JComponent

class SshTerminalDialog(private val sshConfig: SshConfig, @NlsContexts.DialogTitle dialogTitle: String) :
    DialogWrapper(null as Project?, null as Component?, false, IdeModalityType.IDE, false) {
  init {
    title = dialogTitle
    // DialogWrapper.init() builds the content through createCenterPanel, so the SSH session starts
    // here, after the title is set.
    init()
    setSize(600, 400)
    isUndecorated = false
  }

  /**
   * An empty array leaves the dialog without OK or Cancel buttons; it closes only when the shell
   * exits or through the window frame.
   */
  override fun createActions(): Array<Action> = arrayOf()

  override fun createTitlePane(): JComponent? = null

  override fun createCenterPanel(): JComponent {
    // The dialog has no project of its own, so the application's default project backs the runner.
    val project = ProjectManager.getInstance().defaultProject
    val optionsProvider = SshConsoleOptionsProvider()
    val runner = SshTerminalDirectRunner(project, sshConfig.copyToCredentials(), optionsProvider.charset)
    // Passing the dialog's disposable means closing the dialog also disposes the terminal widget
    // and its session.
    val widget = runner.startShellTerminalWidget(disposable, shellStartupOptions(null), true)
    val terminal = widget.component
    terminal.requestFocus()
    // Close the dialog once the remote shell process exits
    widget.ttyConnectorAccessor.executeWithTtyConnector { ttyConnector ->
      ShellTerminalWidget.getProcessTtyConnector(ttyConnector)?.process?.onExit()?.whenComplete { _, _ ->
        getApplication().invokeLater({
          close(0)
        }, ModalityState.stateForComponent(terminal))
      }
    }
    // The empty border lets the terminal fill the dialog edge to edge.
    terminal.border = BorderFactory.createEmptyBorder()
    terminal.putClientProperty("isVisualPaddingCompensatedOnComponentLevel", false)
    return terminal
  }
}
