// Stands in for the host's SSH shell channel.
package com.intellij.ssh.channels

import com.jcraft.jsch.ChannelShell

class ShellChannel(val jschChannel: ChannelShell) {
  val outputStream = jschChannel.outputStream
  val inputStream = jschChannel.inputStream
}
