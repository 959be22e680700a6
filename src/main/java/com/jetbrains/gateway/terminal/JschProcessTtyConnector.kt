/*
 * Connects an SSH shell process to the terminal emulator, reading and writing in the given
 * charset.
 */
package com.jetbrains.gateway.terminal

import com.intellij.ssh.process.SshShellProcess
import com.jediterm.terminal.ProcessTtyConnector
import java.nio.charset.Charset

class JschProcessTtyConnector(process: SshShellProcess, charset: Charset) : ProcessTtyConnector(process, charset)
