// Stands in for the host's localization annotations.
package com.intellij.openapi.util

object NlsContexts {
  annotation class DialogTitle
}
