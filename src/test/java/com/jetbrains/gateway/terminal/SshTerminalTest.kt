/*
 * Integration tests run against an Apache SSHD server started in-process with a generated host
 * key. Its shell factory runs an interactive local shell, and it accepts a login whenever the
 * password equals the user name. Each test loops until a condition holds, so the 20-second timeout
 * is what turns a hang into a failure.
 */
package com.jetbrains.gateway.terminal

import com.intellij.openapi.project.ProjectManager
import com.intellij.ssh.config.unified.SshConfig
import java.nio.file.Files
import javax.swing.SwingUtilities
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.server.shell.InteractiveProcessShellFactory
import org.jetbrains.plugins.terminal.shellStartupOptions
import org.junit.Test

class SshTerminalTest {
  private val server = SshServer.setUpDefaultServer().apply {
    keyPairProvider = SimpleGeneratorHostKeyProvider()
    setPasswordAuthenticator { user, password, _ -> user == password }
    shellFactory = InteractiveProcessShellFactory.INSTANCE
    start()
  }
  private val config = SshConfig("localhost", server.port, "tester", "tester")

  @Test(timeout = 20000)
  fun `the shell starts in the quoted working directory`() {
    // The apostrophe in the prefix means the path cannot reach the remote shell unquoted without
    // breaking the command.
    val directory = Files.createTempDirectory("it's a").toString()
    val project = ProjectManager.getInstance().defaultProject
    val runner = SshTerminalDirectRunner(project, config.copyToCredentials(), Charsets.UTF_8)
    val connector = runner.createTtyConnector(runner.createProcess(shellStartupOptions(directory)))
    connector.write("pwd\n")
    val output = StringBuilder()
    val buffer = CharArray(1024)
    while (directory !in output) output.append(buffer, 0, connector.read(buffer))
  }

  @Test(timeout = 20000)
  fun `the dialog closes when the shell ends`() {
    val dialog = SshTerminalDialog(config, "shell")
    SwingUtilities.invokeLater { dialog.isVisible = true }
    // Waits on the test thread until the event thread has shown the dialog, so the server is
    // stopped only after it is on screen.
    while (!dialog.isShowing) Thread.sleep(50)
    server.stop(true)
    while (dialog.isDisplayable) Thread.sleep(50)
  }
}
