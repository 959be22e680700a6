// Stands in for the terminal emulator's connectors.
package com.jediterm.terminal

import java.nio.charset.Charset

/**
 * TtyConnector is an interface in JediTerm, not an alias.
 */
typealias TtyConnector = ProcessTtyConnector

open class ProcessTtyConnector(val process: Process, charset: Charset) {
  private val reader = process.inputStream.reader(charset)
  private val writer = process.outputStream.writer(charset)

  fun read(buffer: CharArray) = reader.read(buffer)

  fun write(string: String) = writer.append(string).flush()
}
