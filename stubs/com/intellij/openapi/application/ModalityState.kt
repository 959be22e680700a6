// Stands in for the host's modality states.
package com.intellij.openapi.application

import java.awt.Component

object ModalityState {
  fun stateForComponent(component: Component) = this
}
