// Stands in for the host's projects.
package com.intellij.openapi.project

class Project

object ProjectManager {
  val defaultProject = Project()

  fun getInstance() = this
}
