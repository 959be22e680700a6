// Stands in for the host's command line helpers.
package com.intellij.execution

object CommandLineUtil {
  fun posixQuote(argument: String) = "'" + argument.replace("'", "'\\''") + "'"
}
