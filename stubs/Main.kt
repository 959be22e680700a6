// Stands in for the host program.
import com.intellij.ssh.config.unified.SshConfig
import com.jetbrains.gateway.terminal.SshTerminalDialog
import javax.swing.SwingUtilities
import kotlin.system.exitProcess

fun main(args: Array<String>) {
  val config = SshConfig(args[0], args[1].toInt(), args[2], args.getOrNull(3))
  SwingUtilities.invokeAndWait { SshTerminalDialog(config, args[0]).isVisible = true }
  exitProcess(0)
}
