// Stands in for the host's usage statistics; it records nothing.
package org.jetbrains.plugins.terminal.fus

import com.intellij.openapi.project.Project

object TerminalUsageTriggerCollector {
  fun triggerSshShellStarted(project: Project) {}
}
