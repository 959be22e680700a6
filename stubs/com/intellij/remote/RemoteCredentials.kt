// Stands in for the host's remote credentials.
package com.intellij.remote

class RemoteCredentials(val host: String, val port: Int, val userName: String, val password: String?) {
  fun getLiteralPort() = port.toString()
}

class RemoteSdkException(message: String?, cause: Throwable) : Exception(message, cause)
