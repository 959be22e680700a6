/*
 * Asks the user for an SSH password in a modal OK/Cancel dialog; returns the typed text on OK,
 * otherwise null.
 */
package com.jetbrains.gateway.ssh.dialogs

import com.intellij.ssh.SshPasswordPrompt
import javax.swing.JOptionPane
import javax.swing.JPasswordField

class GatewaySshPasswordPrompt : SshPasswordPrompt {
  override fun askPassword(): String? {
    val field = JPasswordField(20)
    val answer = JOptionPane.showConfirmDialog(null, field, "Password", JOptionPane.OK_CANCEL_OPTION)
    return String(field.password).takeIf { answer == JOptionPane.OK_OPTION }
  }
}
