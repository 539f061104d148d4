/*
 * Abstract serializable key identified by a name and a project; two keys are equal only with equal
 * names and the very same project instance, and the hash combines both as 31 times the name hash
 * plus the project hash.
 */
package com.belrorix.camerakit.support.media.recording.internal

import app.recording.BreadcrumbKey
import java.io.Serializable

public abstract class ProjectKey(public val name: String, public val project: Project) : Serializable {

    public fun withTag(tag: String): BreadcrumbKey = BreadcrumbKey(this, listOf(tag), emptySet())

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectKey) return false
        return name == other.name && project === other.project
    }

    final override fun hashCode(): Int = 31 * name.hashCode() + project.hashCode()

}
