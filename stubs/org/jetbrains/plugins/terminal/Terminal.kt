// Stands in for the host's terminal plugin and its terminal emulator.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.project.Project
import com.jediterm.terminal.ProcessTtyConnector
import com.jediterm.terminal.TtyConnector
import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import javax.swing.JTextArea
import javax.swing.SwingUtilities
import kotlin.concurrent.thread

class ShellStartupOptions(val workingDirectory: String?)

fun shellStartupOptions(workingDirectory: String?) = ShellStartupOptions(workingDirectory)

class TerminalTabState(val myWorkingDirectory: String?)

abstract class AbstractTerminalRunner<T : Process>(protected val myProject: Project) {
  abstract fun createProcess(options: ShellStartupOptions): T

  abstract fun createTtyConnector(process: T): TtyConnector

  abstract fun getDefaultTabTitle(): String

  fun startShellTerminalWidget(parent: Any, options: ShellStartupOptions, deferSessionStartUntilUiShown: Boolean) =
    ShellTerminalWidget(createTtyConnector(createProcess(options)))
}

/**
 * Output is appended as plain text to a read-only JTextArea, unlike the real widget, which
 * emulates a terminal and interprets escape sequences.
 */
class ShellTerminalWidget(private val connector: TtyConnector) {
  val component = JTextArea()
  val ttyConnectorAccessor = this

  init {
    component.isEditable = false
    component.addKeyListener(object : KeyAdapter() {
      override fun keyTyped(e: KeyEvent) = connector.write(e.keyChar.toString())
    })
    thread(isDaemon = true) {
      val buffer = CharArray(4096)
      generateSequence { connector.read(buffer) }.takeWhile { it >= 0 }.forEach {
        val text = String(buffer, 0, it)
        SwingUtilities.invokeLater { component.append(text) }
      }
    }
  }

  fun executeWithTtyConnector(block: (TtyConnector) -> Unit) = block(connector)

  companion object {
    fun getProcessTtyConnector(connector: TtyConnector): ProcessTtyConnector? = connector
  }
}
