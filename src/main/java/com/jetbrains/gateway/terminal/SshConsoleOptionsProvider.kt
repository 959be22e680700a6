/*
 * Supplies the charset for SSH console text, always UTF-8.
 */
package com.jetbrains.gateway.terminal

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class SshConsoleOptionsProvider {
  val charset: Charset = StandardCharsets.UTF_8
}
