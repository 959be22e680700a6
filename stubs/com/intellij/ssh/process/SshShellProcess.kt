// Stands in for the host's process over an SSH shell channel.
package com.intellij.ssh.process

import com.intellij.ssh.channels.ShellChannel
import java.io.InputStream

class SshShellProcess(private val channel: ShellChannel) : Process() {
  override fun getOutputStream() = channel.outputStream

  override fun getInputStream() = channel.inputStream

  override fun getErrorStream() = InputStream.nullInputStream()

  override fun waitFor(): Int {
    while (isAlive) Thread.sleep(100)
    return exitValue()
  }

  override fun exitValue(): Int {
    if (!channel.jschChannel.isClosed) throw IllegalThreadStateException()
    return channel.jschChannel.exitStatus
  }

  override fun destroy() = channel.jschChannel.session.disconnect()
}
