// Stands in for the host's dialogs.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import javax.swing.Action
import javax.swing.JComponent
import javax.swing.JDialog

abstract class DialogWrapper(project: Project?, parent: Component?, canBeParent: Boolean, modality: IdeModalityType,
    createSouth: Boolean) : JDialog() {
  enum class IdeModalityType { IDE }

  val disposable: Any get() = this

  init {
    isModal = true
  }

  protected abstract fun createCenterPanel(): JComponent

  protected open fun createTitlePane(): JComponent? = null

  protected open fun createActions(): Array<Action> = arrayOf()

  protected fun init() {
    contentPane.add(createCenterPanel())
  }

  /**
   * The exit code is ignored in this stub, unlike DialogWrapper, which stores it.
   */
  fun close(exitCode: Int) = dispose()
}
