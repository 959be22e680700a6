// Stands in for the host's SSH connections.
package com.intellij.ssh

import com.intellij.openapi.project.Project
import com.intellij.remote.RemoteCredentials
import com.intellij.ssh.channels.ShellChannel
import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException

class SshException(message: String?, cause: Throwable) : Exception(message, cause)

interface SshPasswordPrompt {
  fun askPassword(): String?
}

class ConnectionBuilder(private val credentials: RemoteCredentials, private val passwordPrompt: SshPasswordPrompt) {
  private var allocatePty = false

  fun shellBuilder() = this

  fun withAllocatePty(allocatePty: Boolean) = apply { this.allocatePty = allocatePty }

  fun openChannel(): ShellChannel {
    try {
      val session = JSch().getSession(credentials.userName, credentials.host, credentials.port)
      session.setPassword(credentials.password ?: passwordPrompt.askPassword())
      session.setConfig("StrictHostKeyChecking", "no")
      session.connect()
      val channel = session.openChannel("shell") as ChannelShell
      channel.setPty(allocatePty)
      return ShellChannel(channel).also { channel.connect() }
    }
    catch (e: JSchException) {
      throw SshException(e.message, e)
    }
  }
}

fun RemoteCredentials.connectionBuilder(project: Project, passwordPrompt: SshPasswordPrompt) =
  ConnectionBuilder(this, passwordPrompt)
