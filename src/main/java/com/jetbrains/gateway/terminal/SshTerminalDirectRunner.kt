/*
 * Opens an interactive SSH shell for the terminal framework from remote credentials. createProcess
 * opens a fresh shell channel with a PTY. If a working directory was requested, it types a cd
 * command into that channel, then wraps the channel as an SshShellProcess. createTtyConnector
 * decodes the process with the configured charset, and tabs are titled host:port. SSH failures
 * surface as RemoteSdkException and are rewrapped as ExecutionException for the caller.
 */
package com.jetbrains.gateway.terminal

import com.intellij.execution.CommandLineUtil
import com.intellij.openapi.project.Project
import com.intellij.remote.RemoteCredentials
import com.intellij.remote.RemoteSdkException
import com.intellij.ssh.SshException
import com.intellij.ssh.channels.ShellChannel
import com.intellij.ssh.connectionBuilder
import com.intellij.ssh.process.SshShellProcess
import com.jediterm.terminal.TtyConnector
import com.jetbrains.gateway.ssh.dialogs.GatewaySshPasswordPrompt
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutionException
import org.jetbrains.plugins.terminal.AbstractTerminalRunner
import org.jetbrains.plugins.terminal.ShellStartupOptions
import org.jetbrains.plugins.terminal.TerminalTabState
import org.jetbrains.plugins.terminal.fus.TerminalUsageTriggerCollector

@Suppress("HardCodedStringLiteral")
class SshTerminalDirectRunner(project: Project?,
                              private val myCredentials: RemoteCredentials,
                              private val myDefaultCharset: Charset)
  : AbstractTerminalRunner<SshShellProcess>(project!!) {
  override fun createProcess(options: ShellStartupOptions): SshShellProcess {
    try {
      // Each read of shellChannel opens a new channel, so it is read once and reused for the cd
      // command and the process.
      val remoteChannel = shellChannel
      options.workingDirectory?.let {
        // The cd is sent as typed input, so the shell runs it as its first command.
        issueCdCommand(remoteChannel, it)
      }
      TerminalUsageTriggerCollector.triggerSshShellStarted(myProject)
      return SshShellProcess(remoteChannel)
    }
    catch (e: Exception) {
      // Any failure, including the RemoteSdkException from createShellChannel, is rewrapped with
      // its message kept.
      throw ExecutionException(e.message, e)
    }
  }

  /**
   * There is no caching here; every access opens a new connection channel.
   */
  private val shellChannel: ShellChannel
    get() = createShellChannel()

  private fun createShellChannel(): ShellChannel {
    try {
      // The Gateway password prompt is handed to the connection builder for use during
      // authentication.
      return myCredentials.connectionBuilder(myProject, passwordPrompt = GatewaySshPasswordPrompt())
        .shellBuilder()
        .withAllocatePty(true)
        .openChannel()
    }
    catch (e: SshException) {
      throw RemoteSdkException(e.message, e)
    }
  }

  /**
   * Returns null when no tab state is given.
   */
  fun getCurrentWorkingDir(state: TerminalTabState?): String? = state?.myWorkingDirectory

  override fun createTtyConnector(process: SshShellProcess): TtyConnector {
    return JschProcessTtyConnector(process, myDefaultCharset)
  }

  /**
   * For example, host "server" on port 22 gives the title "server:22".
   */
  override fun getDefaultTabTitle(): String = "${myCredentials.host}:${myCredentials.getLiteralPort()}"

  companion object {
    private fun issueCdCommand(channel: ShellChannel, directory: String) {
      // The newline submits the command.
      val command = "cd ${CommandLineUtil.posixQuote(directory)}\n"
      // The command is always encoded as UTF-8, whatever charset the TTY connector uses. The flush
      // sends it immediately.
      channel.outputStream.write(command.toByteArray(StandardCharsets.UTF_8))
      channel.outputStream.flush()
    }
  }
}
