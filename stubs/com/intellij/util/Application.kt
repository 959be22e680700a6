// Stands in for the host's application.
package com.intellij.util

import com.intellij.openapi.application.ModalityState
import javax.swing.SwingUtilities

object Application {
  /**
   * The modality state is ignored here.
   */
  fun invokeLater(runnable: Runnable, modalityState: ModalityState) = SwingUtilities.invokeLater(runnable)
}

fun getApplication() = Application
