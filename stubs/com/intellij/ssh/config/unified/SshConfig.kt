// Stands in for the host's SSH configurations.
package com.intellij.ssh.config.unified

import com.intellij.remote.RemoteCredentials

class SshConfig(val host: String, val port: Int, val username: String, val password: String?) {
  fun copyToCredentials() = RemoteCredentials(host, port, username, password)
}
